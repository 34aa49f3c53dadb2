/*
 * Reads one page of activities: the outer class wraps a list of DataBean entries, each with an id,
 * name, picture, time and address, all read-only through getters.
 */
package com.welsatec.app.bean;

import java.util.List;

/**
 * Reply with one page of official activities.
 */
public class HuodongListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String activityid;
        private String activityname;
        /**
         * Picture of the activity.
         */
        private String activityurl;
        /**
         * A long, so time values beyond int range fit; the unit is whatever the reply uses.
         */
        private long activitytime;
        private String activityaddress;

        public String getActivityid() {
            return activityid;
        }

        public String getActivityname() {
            return activityname;
        }

        public String getActivityurl() {
            return activityurl;
        }

        public long getActivitytime() {
            return activitytime;
        }

        public String getActivityaddress() {
            return activityaddress;
        }
    }
}
