/*
 * Carries one server reply as three fields, each set and read through plain accessors: the reply's
 * message text, an int status and a one-value payload.
 */
package com.welsatec.app.bean;

/**
 * Reply whose data is a single value, e.g. whether new friend requests are waiting ("0" for
 * none). A String so a number in the reply reads back as written.
 */
public class SimpleBean {

    private String message;
    /**
     * Defaults to 0 until setStatus runs, so an unset status cannot be told apart from a reply
     * that sent 0.
     */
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
