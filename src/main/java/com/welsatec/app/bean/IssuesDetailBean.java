/*
 * Wraps one help-centre answer: status and message give the outcome and DataBean.problemdoc
 * carries the answer body.
 */
package com.welsatec.app.bean;

/**
 * Reply with the detail of one help-centre problem.
 */
public class IssuesDetailBean {

    private String message;
    private int status;
    /**
     * Null when the reply has no data.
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
        /**
         * HTML body of the answer.
         */
        private String problemdoc;

        /**
         * Returns the HTML text as sent; rendering or escaping is left to the caller.
         */
        public String getProblemdoc() {
            return problemdoc;
        }

        public void setProblemdoc(String problemdoc) {
            this.problemdoc = problemdoc;
        }
    }
}
