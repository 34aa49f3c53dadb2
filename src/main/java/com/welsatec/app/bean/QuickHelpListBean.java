/*
 * Holds one page of quick-help entries with message and status. Each DataBean pairs a title with a
 * picture and an HTML body.
 */
package com.welsatec.app.bean;

import java.util.List;

/**
 * Reply with one page of quick help entries.
 */
public class QuickHelpListBean {

    private String message;
    private int status;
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

    /**
     * Three strings, all null until set.
     */
    public static class DataBean {
        /**
         * Picture of the entry.
         */
        private String quickhelpurl;
        private String problemname;
        /**
         * HTML body shown when the entry is opened.
         */
        private String problemdoc;

        /**
         * Returned as stored, with no check that it is a valid address.
         */
        public String getQuickhelpurl() {
            return quickhelpurl;
        }

        public void setQuickhelpurl(String quickhelpurl) {
            this.quickhelpurl = quickhelpurl;
        }

        public String getProblemname() {
            return problemname;
        }

        public void setProblemname(String problemname) {
            this.problemname = problemname;
        }

        /**
         * Returned as raw markup. Shown as plain text, its tags would appear, so it needs an
         * HTML-capable view.
         */
        public String getProblemdoc() {
            return problemdoc;
        }

        public void setProblemdoc(String problemdoc) {
            this.problemdoc = problemdoc;
        }
    }
}
