/*
 * Wraps the credit rule reply: status and message give the outcome and DataBean.explaindoc holds
 * the explanation text. Setters store values unchanged.
 */
package com.welsatec.app.bean;

/**
 * Reply carrying the text that explains how credit is earned.
 */
public class CreditRuleBean {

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
         * Held as the reply sends it, with no formatting applied; null if absent.
         */
        private String explaindoc;

        public String getExplaindoc() {
            return explaindoc;
        }

        public void setExplaindoc(String explaindoc) {
            this.explaindoc = explaindoc;
        }
    }
}
