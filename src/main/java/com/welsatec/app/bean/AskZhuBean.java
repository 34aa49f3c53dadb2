/*
 * Read-only wrapper; it holds no fields beyond message and status.
 */
package com.welsatec.app.bean;

/**
 * Reply of publishing a help request; nothing of it is read beyond the status.
 */
public class AskZhuBean {

    private String message;
    private int status;

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }
}
