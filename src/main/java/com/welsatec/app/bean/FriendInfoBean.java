package com.welsatec.app.bean;

/**
 * Reply of the friend info request. No screen reads its content yet, so DataBean has no fields;
 * Gson skips the keys it does not know.
 */
public class FriendInfoBean {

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
    }
}
