/*
 * Carries the reply of creating a group: status and message describe the outcome and DataBean
 * describes the new group. All fields have plain getters and setters that store values unchanged.
 */
package com.welsatec.app.bean;

/**
 * Reply of creating a group chat (or publishing a help request, which opens one); data
 * describes the new group.
 */
public class CreateGroupBean {

    private String message;
    private int status;
    /**
     * May be null when the reply carries no data object, so check it before reading the group id
     * or name.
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
         * The chat-server group id, used as the conversation id; kept as a String because
         * EaseUser and ChatActivity take it as one.
         */
        private String groupchatno;
        /**
         * Name and picture of the new group as the reply gives them; nothing here fills defaults
         * when they are missing.
         */
        private String groupchatname;
        private String groupchatpic;
        /**
         * The current user's nick in this group; may be empty.
         */
        private String groupmembersnick;

        public String getGroupchatno() {
            return groupchatno;
        }

        /**
         * Stores the id unchanged; as it doubles as the conversation id, a wrong value here names
         * a different conversation.
         */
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

        public String getGroupmembersnick() {
            return groupmembersnick;
        }

        public void setGroupmembersnick(String groupmembersnick) {
            this.groupmembersnick = groupmembersnick;
        }
    }
}
