/*
 * Models a text-page reply: message and status wrap one DataBean holding a title and a body. The
 * body is an HTML fragment of the kind WebViewUtil.loadHtmlCode wraps into a full page.
 */
package com.welsatec.app.bean;

/**
 * Reply of a text page (e.g. About): a title and an HTML body.
 */
public class TextInfoBean {

    private String message;
    private int status;
    /**
     * A single object rather than a list, since one reply describes one page.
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
        private String title;
        /**
         * HTML.
         */
        private String text;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
