/*
 * Holds the help-centre problem reply: message, status and a list of ProblemBean. The list keeps
 * the given order and stays null until setData is called.
 */
package com.welsatec.app.bean;

import java.util.List;

/**
 * Reply with a list of help-centre problems.
 */
public class ProblemListBean {

    private String message;
    private int status;
    private List<ProblemBean> data;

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

    public List<ProblemBean> getData() {
        return data;
    }

    public void setData(List<ProblemBean> data) {
        this.data = data;
    }
}
