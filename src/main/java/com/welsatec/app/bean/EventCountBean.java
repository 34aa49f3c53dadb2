/*
 * Read-only reply of two event counts: with no setters, the ints data and content are fixed once
 * the bean is built and read 0 when absent.
 */
package com.welsatec.app.bean;

/**
 * Reply of the event statistics: data counts the rescue requests (求救), content the help
 * requests (求助).
 */
public class EventCountBean {

    private String message;
    private int status;
    private int data;
    private int content;

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public int getData() {
        return data;
    }

    public int getContent() {
        return content;
    }
}
