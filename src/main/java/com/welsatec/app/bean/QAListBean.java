/*
 * Holds one page of questions as QABean items, with message and status. Nothing here tracks the
 * page number or whether more pages follow.
 */
package com.welsatec.app.bean;

import java.util.List;

/**
 * Reply with one page of questions.
 */
public class QAListBean {

    private String message;
    private int status;
    private List<QABean> data;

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

    public List<QABean> getData() {
        return data;
    }

    public void setData(List<QABean> data) {
        this.data = data;
    }
}
