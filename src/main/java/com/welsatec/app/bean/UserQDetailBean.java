/*
 * Holds a response with a message, an integer status and a single DataBean record rather than a
 * list. DataBean nests its own AnswerPicBean list and an answersComment list whose element type is
 * left open. Every accessor reads or writes its field directly with no checks, so callers must
 * handle an error status or null data themselves.
 */
package com.welsatec.app.bean;

import java.util.List;

public class UserQDetailBean {

    private String message;
    /**
     * A single object, so a response that does not set it leaves it null, and getData then returns
     * null.
     */
    private DataBean data;
    private int status;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Uses the same field names as QABean but not the same types. Here answerstype is an int and
     * userid is a String; in QABean, answerstype is a String and userid is an int.
     */
    public static class DataBean {

        private int answerquantity;
        private long createtime;
        private String answersid;
        private int answerstype;
        private String answersname;
        private String userNick;
        private String answersdoc;
        private String userPic;
        private String userid;
        private int rewardstar;
        /**
         * Null until setAnswerPic runs, and the list given to it is stored without copying.
         */
        private List<AnswerPicBean> answerPic;
        /**
         * Typed List<?>, so callers can read its elements only as Object and cannot add anything
         * but null through this reference.
         */
        private List<?> answersComment;

        public String getAnswersid() {
            return answersid;
        }

        public void setAnswersid(String answersid) {
            this.answersid = answersid;
        }

        public String getAnswersname() {
            return answersname;
        }

        public void setAnswersname(String answersname) {
            this.answersname = answersname;
        }

        public long getCreatetime() {
            return createtime;
        }

        public void setCreatetime(long createtime) {
            this.createtime = createtime;
        }

        public int getAnswerstype() {
            return answerstype;
        }

        public void setAnswerstype(int answerstype) {
            this.answerstype = answerstype;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public int getAnswerquantity() {
            return answerquantity;
        }

        public void setAnswerquantity(int answerquantity) {
            this.answerquantity = answerquantity;
        }

        public int getRewardstar() {
            return rewardstar;
        }

        public void setRewardstar(int rewardstar) {
            this.rewardstar = rewardstar;
        }

        public String getAnswersdoc() {
            return answersdoc;
        }

        public void setAnswersdoc(String answersdoc) {
            this.answersdoc = answersdoc;
        }

        public String getUserNick() {
            return userNick;
        }

        public void setUserNick(String userNick) {
            this.userNick = userNick;
        }

        public String getUserPic() {
            return userPic;
        }

        public void setUserPic(String userPic) {
            this.userPic = userPic;
        }

        public List<AnswerPicBean> getAnswerPic() {
            return answerPic;
        }

        public void setAnswerPic(List<AnswerPicBean> answerPic) {
            this.answerPic = answerPic;
        }

        public List<?> getAnswersComment() {
            return answersComment;
        }

        public void setAnswersComment(List<?> answersComment) {
            this.answersComment = answersComment;
        }

        /**
         * Shares the simple name AnswerPicBean with the class nested in QABean, so code that uses
         * both must qualify one of them. Here answerspicid is an int, while QABean's version holds
         * a String.
         */
        public static class AnswerPicBean {

            private int answerspicid;
            private String answerspicurl;
            private int answersid;

            public int getAnswerspicid() {
                return answerspicid;
            }

            public void setAnswerspicid(int answerspicid) {
                this.answerspicid = answerspicid;
            }

            public String getAnswerspicurl() {
                return answerspicurl;
            }

            public void setAnswerspicurl(String answerspicurl) {
                this.answerspicurl = answerspicurl;
            }

            public int getAnswersid() {
                return answersid;
            }

            public void setAnswersid(int answersid) {
                this.answersid = answersid;
            }
        }
    }
}
