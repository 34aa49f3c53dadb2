/*
 * One page of push notices, each with its sender's nick and picture, a title and content, a send
 * time and a read flag.
 */
package com.welsatec.app.bean;

import java.util.List;

/**
 * Reply of the chat push list (one page of help, question and comment notices); data may be empty.
 */
public class ChatAskHelpListBean {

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

    public static class DataBean {
        /**
         * Identifies the notice itself, as distinct from postid, which points at the content.
         */
        private String msgid;
        /**
         * Id of the release or question the notice points to; null once the content has been removed.
         */
        private String postid;
        private String msgtitle;
        private String msgcontent;
        /**
         * Send time in milliseconds.
         */
        private long msgtime;
        /**
         * 0 = unread, any other value = read.
         */
        private int msgstatus;
        private String usernick;
        private String userpic;

        public String getMsgid() {
            return msgid;
        }

        public void setMsgid(String msgid) {
            this.msgid = msgid;
        }

        public String getPostid() {
            return postid;
        }

        public void setPostid(String postid) {
            this.postid = postid;
        }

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

        public long getMsgtime() {
            return msgtime;
        }

        public void setMsgtime(long msgtime) {
            this.msgtime = msgtime;
        }

        public int getMsgstatus() {
            return msgstatus;
        }

        public void setMsgstatus(int msgstatus) {
            this.msgstatus = msgstatus;
        }

        public String getUsernick() {
            return usernick;
        }

        public void setUsernick(String usernick) {
            this.usernick = usernick;
        }

        public String getUserpic() {
            return userpic;
        }

        public void setUserpic(String userpic) {
            this.userpic = userpic;
        }
    }
}
