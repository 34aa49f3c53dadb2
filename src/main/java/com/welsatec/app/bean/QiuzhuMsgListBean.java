/*
 * Holds the unread-help-messages reply and lets each comment be shown as a reply through
 * ReplyBean. The fields have only getters; no method here assigns them. DataBean answers the
 * ReplyBean methods from its own fields: a fixed type 1, usernick as the first name, no second
 * name and commentcontent as the text.
 */
package com.welsatec.app.bean;

import com.quaribex.reply.ReplyBean;

import java.util.List;

/**
 * Reply of the unread help messages: the comments on my running help requests that I have not read.
 */
public class QiuzhuMsgListBean {

    private String message;
    private int status;
    private List<DataBean> data;

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends ReplyBean {
        private String commentid;
        private String commentcontent;
        private long commenttime;
        private String releaseid;
        private String releasename;
        private String userid;
        private String usernick;
        private String userpic;

        public String getCommentid() {
            return commentid;
        }

        public long getCommenttime() {
            return commenttime;
        }

        public String getReleaseid() {
            return releaseid;
        }

        public String getReleasename() {
            return releasename;
        }

        public String getUserid() {
            return userid;
        }

        public String getUsernick() {
            return usernick;
        }

        public String getUserpic() {
            return userpic;
        }

        @Override
        public int getReplyType() {
            // Constant for every item, so all of these comments take the same reply type.
            return 1;
        }

        @Override
        public String getUserName1() {
            return usernick;
        }

        @Override
        public String getUserName2() {
            // Null because a comment names only its writer; there is no second user.
            return null;
        }

        @Override
        public String getReplyContent() {
            return commentcontent;
        }
    }
}
