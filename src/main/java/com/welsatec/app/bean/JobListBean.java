/*
 * Reads the occupation list reply: status and message wrap a list of DataBean, each an occupation
 * id and name, read-only through getters.
 */
package com.welsatec.app.bean;

import java.util.List;

/**
 * 职业列表 (mbOccupation/getList.json)
 */
public class JobListBean {

    private int status;
    private String message;
    /**
     * Returned as held; null when the reply has no data.
     */
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String occupationid;
        private String occupationname;

        public String getOccupationid() {
            return occupationid;
        }

        public String getOccupationname() {
            return occupationname;
        }
    }
}
