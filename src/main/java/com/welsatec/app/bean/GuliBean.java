/*
 * Wraps the encouragement reply: status and message give the outcome and DataBean.encouragecontent
 * holds the text, which getters and setters pass through unchanged.
 */
package com.welsatec.app.bean;

/**
 * Reply carrying a random encouragement text shown after rating.
 */
public class GuliBean {

    private String message;
    private int status;
    /**
     * Null when the reply has no data, so read encouragecontent only after checking it.
     */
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
        private String encouragecontent;

        public String getEncouragecontent() {
            return encouragecontent;
        }

        public void setEncouragecontent(String encouragecontent) {
            this.encouragecontent = encouragecontent;
        }
    }
}
