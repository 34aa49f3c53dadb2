/*
 * Holds a login reply: message and status describe the outcome, and the nested DataBean carries
 * the session values. Fields are set only through the plain setters, with no checks or defaults.
 * An absent string or object therefore stays null, and an absent status stays 0.
 */
package com.welsatec.app.bean;

/**
 * Reply of the login request (mbuser/login.json): the session token, the user id and nickname.
 */
public class LoginBean {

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

    /**
     * Static, so it can be created without a LoginBean. getData() returns null until setData is
     * called, so check it before reading token, uid or userNick.
     */
    public static class DataBean {
        private String token;
        private String uid;
        private String userNick;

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

        public String getUserNick() {
            return userNick;
        }

        public void setUserNick(String userNick) {
            this.userNick = userNick;
        }
    }
}
