/*
 * Holds a register reply: message and status at the top, and a DataBean with the new user's uid
 * and token plus hxid for the chat service. Like the login reply it carries token and uid, but it
 * adds hxid and has no nickname field.
 */
package com.welsatec.app.bean;

/**
 * Reply of the register request (mbuser/regSetPassword.json): the new user's id, token and chat id.
 */
public class RegisterBean {

    private String message;
    private DataBean data;
    private int status;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class DataBean {
        /**
         * Chat (Hyphenate) user name, "qyjz" followed by the uid.
         */
        private String hxid;
        private String token;
        /**
         * For example, uid "1025" pairs with hxid "qyjz1025". The two are stored separately, and
         * nothing here checks that they agree.
         */
        private String uid;

        public String getHxid() {
            return hxid;
        }

        public void setHxid(String hxid) {
            this.hxid = hxid;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
