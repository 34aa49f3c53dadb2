/*
 * Its DataBean inherits every field of a HuodongListBean item and adds only activitydoc, so code
 * reading list items can read a detail item as well.
 */
package com.welsatec.app.bean;

/**
 * Reply with one official activity; activitydoc is its HTML description.
 */
public class ActivityDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean extends HuodongListBean.DataBean {
        private String activitydoc;

        public String getActivitydoc() {
            return activitydoc;
        }
    }
}
