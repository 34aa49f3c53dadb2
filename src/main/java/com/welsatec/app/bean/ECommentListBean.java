package com.welsatec.app.bean;

import java.util.List;

/**
 * Reply of the comment list of a release; each comment carries its replies.
 */
public class ECommentListBean {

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
        private String commentid;
        private String releaseid;
        /**
         * The commenter.
         */
        private String userid;
        /**
         * The publisher of the release.
         */
        private String newsuserid;
        private String usernick;
        private String userPic;
        /**
         * Raw text, may contain emoji codes.
         */
        private String commentcontent;
        /**
         * Comment time in milliseconds.
         */
        private long commenttime;
        /**
         * May be null when the comment has no replies.
         */
        private List<QiuZhuReplyBean> replyList;
        /**
         * commentcontent with emoji spans, set by the screen before display; not part of the reply.
         */
        private transient CharSequence spanContent;

        public String getCommentid() {
            return commentid;
        }

        public void setCommentid(String commentid) {
            this.commentid = commentid;
        }

        public String getReleaseid() {
            return releaseid;
        }

        public void setReleaseid(String releaseid) {
            this.releaseid = releaseid;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getNewsuserid() {
            return newsuserid;
        }

        public void setNewsuserid(String newsuserid) {
            this.newsuserid = newsuserid;
        }

        public String getUsernick() {
            return usernick;
        }

        public void setUsernick(String usernick) {
            this.usernick = usernick;
        }

        public String getUserPic() {
            return userPic;
        }

        public void setUserPic(String userPic) {
            this.userPic = userPic;
        }

        public String getCommentcontent() {
            return commentcontent;
        }

        public void setCommentcontent(String commentcontent) {
            this.commentcontent = commentcontent;
        }

        public long getCommenttime() {
            return commenttime;
        }

        public void setCommenttime(long commenttime) {
            this.commenttime = commenttime;
        }

        public List<QiuZhuReplyBean> getReplyList() {
            return replyList;
        }

        public void setReplyList(List<QiuZhuReplyBean> replyList) {
            this.replyList = replyList;
        }

        public CharSequence getSpanContent() {
            return spanContent;
        }

        public void setSpanContent(CharSequence spanContent) {
            this.spanContent = spanContent;
        }
    }
}
