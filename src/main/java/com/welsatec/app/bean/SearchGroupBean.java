/*
 * Holds the result of searching the current user's group chats: message, status and a list of
 * groups. Each group has its chat id, name, picture and type, plus the related release for
 * help-request groups.
 */
package com.welsatec.app.bean;

import java.util.List;

/**
 * Reply of searching the current user's group chats by name; data may be empty.
 */
public class SearchGroupBean {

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
         * The chat-server group id, used as the conversation id.
         */
        private String groupchatno;
        /**
         * Name as stored. groupchatno, not this, identifies the group.
         */
        private String groupchatname;
        /**
         * A picture reference, returned unchanged.
         */
        private String groupchatpic;
        /**
         * 1 for a group created by a help request.
         */
        private int groupchattype;
        /**
         * The help request behind a type 1 group.
         */
        private String releaseId;

        /**
         * Returned as stored. Because it serves as the conversation id, it must match the chat
         * server's group id exactly.
         */
        public String getGroupchatno() {
            return groupchatno;
        }

        public void setGroupchatno(String groupchatno) {
            this.groupchatno = groupchatno;
        }

        public String getGroupchatname() {
            return groupchatname;
        }

        public void setGroupchatname(String groupchatname) {
            this.groupchatname = groupchatname;
        }

        public String getGroupchatpic() {
            return groupchatpic;
        }

        public void setGroupchatpic(String groupchatpic) {
            this.groupchatpic = groupchatpic;
        }

        /**
         * Only 1 is defined here, and releaseId is read together with it. For example, type 1 with
         * releaseId "88" ties the group to help request 88.
         */
        public int getGroupchattype() {
            return groupchattype;
        }

        public void setGroupchattype(int groupchattype) {
            this.groupchattype = groupchattype;
        }

        public String getReleaseId() {
            return releaseId;
        }

        public void setReleaseId(String releaseId) {
            this.releaseId = releaseId;
        }
    }
}
