/*
 * Holds one page of replies to a comment as QiuZhuReplyBean items, with message and status. The
 * list keeps the given order and stays null until setData is called.
 */
package com.welsatec.app.bean;

import java.util.List;

/**
 * Reply with one page of replies to a comment.
 */
public class ReplyListBean {

    private String message;
    private int status;
    private List<QiuZhuReplyBean> data;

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

    public List<QiuZhuReplyBean> getData() {
        return data;
    }

    public void setData(List<QiuZhuReplyBean> data) {
        this.data = data;
    }
}
