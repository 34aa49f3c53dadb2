/*
 * One blacklist page: message, status and the list of entries, each with getters and setters.
 */
package com.welsatec.app.bean;

import java.util.List;

/**
 * Response wrapper for one page of the blacklist; data may be null or empty.
 */
public class BlackNoteFriendBean {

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
     * One blocked user. blacklistid names the entry to remove.
     */
    public static class DataBean {
        /**
         * Names the blacklist entry itself, not the blocked user; no user id is kept in this bean.
         */
        private String blacklistid;
        private String usernick;
        private String userpic;

        public String getBlacklistid() {
            return blacklistid;
        }

        public void setBlacklistid(String blacklistid) {
            this.blacklistid = blacklistid;
        }

        public String getUsernick() {
            return usernick;
        }

        public void setUsernick(String usernick) {
            this.usernick = usernick;
        }

        public String getUserpic() {
            return userpic;
        }

        public void setUserpic(String userpic) {
            this.userpic = userpic;
        }
    }
}
