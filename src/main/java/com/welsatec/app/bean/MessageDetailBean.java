/*
 * Holds one message-centre message: message and status at the top, and a DataBean with title,
 * content, send time, the id of the item it concerns and an area code. postid is only meaningful
 * together with areaid, which says whether postid names a help event or a question.
 */
package com.welsatec.app.bean;

/**
 * Reply with one message of the message centre.
 */
public class MessageDetailBean {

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
        private String msgtitle;
        private String msgcontent;
        /**
         * Send time in milliseconds.
         */
        private long msgtime;
        /**
         * Id of the release or question the message is about.
         */
        private String postid;
        /**
         * 0, 1, 3, 4 = about a help event; 2, 5 = about a question.
         */
        private int areaid;

        public String getMsgtitle() {
            return msgtitle;
        }

        public void setMsgtitle(String msgtitle) {
            this.msgtitle = msgtitle;
        }

        public String getMsgcontent() {
            return msgcontent;
        }

        public void setMsgcontent(String msgcontent) {
            this.msgcontent = msgcontent;
        }

        /**
         * The value is in milliseconds, so it converts directly with java.util.Date(long). It
         * stays 0 if the time was never set.
         */
        public long getMsgtime() {
            return msgtime;
        }

        public void setMsgtime(long msgtime) {
            this.msgtime = msgtime;
        }

        public String getPostid() {
            return postid;
        }

        public void setPostid(String postid) {
            this.postid = postid;
        }

        /**
         * Returned raw. Values other than those listed on the field fall in neither group, and
         * nothing here maps them.
         */
        public int getAreaid() {
            return areaid;
        }

        public void setAreaid(int areaid) {
            this.areaid = areaid;
        }
    }
}
