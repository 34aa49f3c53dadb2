/*
 * Reads the credit record reply: the outer status and message wrap DataBean, which pairs the
 * credit value with the page of RefillBean records.
 */
package com.welsatec.app.bean;

import java.util.List;

/**
 * Reply of the credit record request: the user's credit value and one page of refill records.
 */
public class CreditRecordBean {

    private String message;
    private int status;
    private DataBean data;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Kept as a String, so any numeric use must parse it and handle null or non-numeric text.
         */
        private String reputationvalue;
        /**
         * Null unless the reply or setRefillList fills it; the setter keeps the list given, not a
         * copy.
         */
        private List<RefillBean> refillList;

        public String getReputationvalue() {
            return reputationvalue;
        }

        public void setReputationvalue(String reputationvalue) {
            this.reputationvalue = reputationvalue;
        }

        public List<RefillBean> getRefillList() {
            return refillList;
        }

        public void setRefillList(List<RefillBean> refillList) {
            this.refillList = refillList;
        }
    }
}
