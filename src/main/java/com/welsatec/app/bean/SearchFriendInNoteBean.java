/*
 * Holds the result of searching the current user's friends: message, status and a list of matches
 * with id, nick, picture and remark.
 */
package com.welsatec.app.bean;

import java.util.List;

/**
 * Reply of searching the current user's friends by nick; data may be empty.
 */
public class SearchFriendInNoteBean {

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
     * Unlike the friend-list item, a match carries no userName, so no index letter can be computed
     * from it.
     */
    public static class DataBean {
        private String userid;
        private String usernick;
        private String userpic;
        /**
         * The remark given to this friend; shown instead of usernick when set.
         */
        private String remind;

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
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

        /**
         * For example, remind "Mum" with usernick "lily" shows Mum, and a null remind shows lily.
         */
        public String getRemind() {
            return remind;
        }

        public void setRemind(String remind) {
            this.remind = remind;
        }
    }
}
