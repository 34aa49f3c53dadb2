/*
 * Holds the order reply. Unlike the other replies here, data is a single string rather than an
 * object, and it is returned exactly as set, with no parsing or checks.
 */
package com.welsatec.app.bean;

/**
 * Reply of order creation; data is the order information handed to the payment step.
 */
public class OrderBean {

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
