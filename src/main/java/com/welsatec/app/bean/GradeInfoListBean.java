/*
 * Reads the ratings of a release: status and message wrap a list of DataBean, each pairing the
 * publisher who rated with the rated user, that user's name and picture, and the rating level.
 * Getters and setters hand values through unchanged.
 */
package com.welsatec.app.bean;

import java.util.List;

/**
 * Reply with the ratings given for a release.
 */
public class GradeInfoListBean {

    private String message;
    private int status;
    /**
     * getData returns this list itself, so changes made through it alter the bean; null when the
     * reply has none.
     */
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

    public static class DataBean {
        /**
         * The publisher of the release, who gave the rating.
         */
        private String newsuserid;
        /**
         * The rated user.
         */
        private String userid;
        private String userName;
        private String userPic;
        /**
         * Rating level: 1 = first, 2 = second, 3 = onlookers.
         */
        private int evaluatetype;

        public String getNewsuserid() {
            return newsuserid;
        }

        public void setNewsuserid(String newsuserid) {
            this.newsuserid = newsuserid;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserPic() {
            return userPic;
        }

        public void setUserPic(String userPic) {
            this.userPic = userPic;
        }

        /**
         * Reads 0 when the reply omits the level, a value outside 1 to 3.
         */
        public int getEvaluatetype() {
            return evaluatetype;
        }

        /**
         * Stores any int; nothing limits it to the levels 1 to 3.
         */
        public void setEvaluatetype(int evaluatetype) {
            this.evaluatetype = evaluatetype;
        }
    }
}
