/*
 * Models a tag-list reply: message and status wrap a list of DataBean tags. Each tag has an id, a
 * display name and a link id. The same shape serves one friend's tags and all of the user's tags,
 * and the classes define only plain accessors.
 */
package com.welsatec.app.bean;

import java.util.List;

/**
 * Reply of a tag list (one friend's tags, or all of the user's tags).
 */
public class TagBean {

    private String message;
    private int status;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One tag entry, holding two distinct ids: labelid for the tag itself and labelfriendshipid
     * for its link to one friendship.
     */
    public static class DataBean {
        private String labelid;
        private String labelname;
        /**
         * Links the tag to one friendship; needed to remove it.
         */
        private String labelfriendshipid;

        public String getLabelid() {
            return labelid;
        }

        public void setLabelid(String labelid) {
            this.labelid = labelid;
        }

        public String getLabelname() {
            return labelname;
        }

        public void setLabelname(String labelname) {
            this.labelname = labelname;
        }

        public String getLabelfriendshipid() {
            return labelfriendshipid;
        }

        public void setLabelfriendshipid(String labelfriendshipid) {
            this.labelfriendshipid = labelfriendshipid;
        }
    }
}
