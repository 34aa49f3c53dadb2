/*
 * Models one page of answers to a question: message and status wrap a list of DataBean answers.
 * Each answer carries its ids, the writer's nick and picture, raw content, a creation time and a
 * star flag. spanContent is the only field not read from the reply. It is transient, which Java
 * serialization skips, and it stays unset on every freshly built item until the screen fills it.
 */
package com.welsatec.app.bean;

import java.util.List;

/**
 * Reply with one page of answers to a question.
 */
public class UserAnswerListBean {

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

    public static class DataBean {
        /**
         * replyid and answersid are two separate ids held side by side, so keep them distinct when
         * passing one on.
         */
        private String replyid;
        private String answersid;
        /**
         * The owner of the question.
         */
        private String userId;
        /**
         * The user who wrote this answer.
         */
        private String replyuserid;
        private String userNick;
        private String userPic;
        /**
         * Raw text, may contain emoji codes.
         */
        private String replycontent;
        /**
         * Answer time in milliseconds.
         */
        private long createtime;
        /**
         * 0 = no star given to this answer yet, 1 = given.
         */
        private int starsent;
        /**
         * replycontent with emoji spans, set by the screen before display; not part of the reply.
         */
        private transient CharSequence spanContent;

        public String getReplyid() {
            return replyid;
        }

        public void setReplyid(String replyid) {
            this.replyid = replyid;
        }

        public String getAnswersid() {
            return answersid;
        }

        public void setAnswersid(String answersid) {
            this.answersid = answersid;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getReplyuserid() {
            return replyuserid;
        }

        public void setReplyuserid(String replyuserid) {
            this.replyuserid = replyuserid;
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

        public String getReplycontent() {
            return replycontent;
        }

        public void setReplycontent(String replycontent) {
            this.replycontent = replycontent;
        }

        /**
         * Milliseconds, so divide by 1000 before any seconds-based formatting; for example, 90000
         * means 90 seconds after the epoch.
         */
        public long getCreatetime() {
            return createtime;
        }

        public void setCreatetime(long createtime) {
            this.createtime = createtime;
        }

        public int getStarsent() {
            return starsent;
        }

        /**
         * Stored as an int rather than a boolean, so a reply value other than 0 or 1 is kept
         * exactly as sent.
         */
        public void setStarsent(int starsent) {
            this.starsent = starsent;
        }

        /**
         * Returns null until setSpanContent is called, because the field has no initializer and is
         * not filled from the reply.
         */
        public CharSequence getSpanContent() {
            return spanContent;
        }

        /**
         * Takes any CharSequence, so a Spannable built from replycontent can be stored as is;
         * converting it with toString would drop its spans.
         */
        public void setSpanContent(CharSequence spanContent) {
            this.spanContent = spanContent;
        }
    }
}
