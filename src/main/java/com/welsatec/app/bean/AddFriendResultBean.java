/*
 * Plain getters and setters over the reply. data stays a raw string and is not parsed here.
 */
package com.welsatec.app.bean;

/**
 * Reply of the add-friend request; data is the new friendship id, which the follow-up
 * message request needs.
 */
public class AddFriendResultBean {

    private String message;
    private int status;
    private String data;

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
