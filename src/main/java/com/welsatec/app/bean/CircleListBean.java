/*
 * Holds one page of circle posts as read from a reply: the outer class wraps the list, DataBean is
 * one post whose inserttype decides which media fields carry values, and UserinfoBean and
 * PicListBean are the poster and the pictures nested inside it. Apart from setCommentList, every
 * field has only a getter, so once the bean is built only the comment list can be replaced from
 * Java.
 */
package com.welsatec.app.bean;

import java.util.List;

/**
 * Reply with one page of circle posts.
 */
public class CircleListBean {

    /**
     * May be null when the reply has no data; getData returns this same list, not a copy, so
     * changing it changes the bean.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A post: inserttype 0 text, 1 pictures (picList), 2 a voice clip and 3 a video (inserturl,
     * mediatime, videopic), 4 and 5 a shared help event (releaseid, its name as momenttitle and its
     * picture as remind).
     */
    public static class DataBean {
        private String momentnewsid;
        private String userid;
        /**
         * A list although it describes the one poster, so callers must pick an element and handle
         * an empty or null list.
         */
        private List<UserinfoBean> userinfo;
        private String momenttitle;
        private String momentnewscontent;
        /**
         * A long, so large time values that would overflow an int still fit.
         */
        private long releasetime;
        private String momentnewsaddress;
        private int del;
        private int inserttype;
        private List<PicListBean> picList;
        private String videopic;
        private String inserturl;
        private String mediatime;
        private String remind;
        private String releaseid;
        private List<CircleCommentBean> commentList;

        public String getMomentnewsid() {
            return momentnewsid;
        }

        public String getUserid() {
            return userid;
        }

        public List<UserinfoBean> getUserinfo() {
            return userinfo;
        }

        public String getMomenttitle() {
            return momenttitle;
        }

        public String getMomentnewscontent() {
            return momentnewscontent;
        }

        public long getReleasetime() {
            return releasetime;
        }

        public String getMomentnewsaddress() {
            return momentnewsaddress;
        }

        public int getDel() {
            return del;
        }

        public int getInserttype() {
            return inserttype;
        }

        public List<PicListBean> getPicList() {
            return picList;
        }

        public String getVideopic() {
            return videopic;
        }

        public String getInserturl() {
            return inserturl;
        }

        public String getMediatime() {
            return mediatime;
        }

        public String getRemind() {
            return remind;
        }

        public String getReleaseid() {
            return releaseid;
        }

        public List<CircleCommentBean> getCommentList() {
            return commentList;
        }

        /**
         * The only setter on a post; it stores the given list as is, so a caller that keeps and
         * edits that list changes the post too.
         */
        public void setCommentList(List<CircleCommentBean> commentList) {
            this.commentList = commentList;
        }

        /**
         * The poster.
         */
        public static class UserinfoBean {
            private String usernick;
            private String userpic;

            public String getUsernick() {
                return usernick;
            }

            public String getUserpic() {
                return userpic;
            }
        }

        /**
         * One picture of a post.
         */
        public static class PicListBean {
            private String inserturl;

            public String getInserturl() {
                return inserturl;
            }
        }
    }
}
