/*
 * Holds the problem-type reply: message, status and a list of id-name pairs.
 */
package com.welsatec.app.bean;

import java.util.List;

/**
 * Reply with the list of problem types of the help centre.
 */
public class PTypeListBean {

    private String message;
    private int status;
    /**
     * Null until setData is called. The order is whatever the reply gives; nothing here sorts it.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Kept as a string, so ids are compared with equals. The id and the name travel together
         * in one DataBean, so one list position yields both.
         */
        private String problemtypeid;
        private String problemtypename;

        public String getProblemtypeid() {
            return problemtypeid;
        }

        public void setProblemtypeid(String problemtypeid) {
            this.problemtypeid = problemtypeid;
        }

        public String getProblemtypename() {
            return problemtypename;
        }

        public void setProblemtypename(String problemtypename) {
            this.problemtypename = problemtypename;
        }
    }
}
