/*
 * Reads a release's comment list: each DataBean is a QZCommentBean comment extended with its
 * replies and a display-only spanned copy of the content. spanContent is filled after parsing, so
 * it stays null until the screen sets it.
 */
package com.welsatec.app.bean;

import java.util.List;

/**
 * Reply of the comment list of a release; each comment carries its replies.
 */
public class ECommentListBean {

    private String message;
    private int status;
    /**
     * One entry per comment; the list is returned as held, so edits through getData change the
     * bean.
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

    /**
     * One comment with its replies; the comment's own fields are those of QZCommentBean.
     */
    public static class DataBean extends QZCommentBean {
        /**
         * May be null when the comment has no replies.
         */
        private List<QiuZhuReplyBean> replyList;
        /**
         * commentcontent with emoji spans, set by the screen before display; not part of the reply.
         */
        private transient CharSequence spanContent;

        public List<QiuZhuReplyBean> getReplyList() {
            return replyList;
        }

        public void setReplyList(List<QiuZhuReplyBean> replyList) {
            this.replyList = replyList;
        }

        public CharSequence getSpanContent() {
            return spanContent;
        }

        /**
         * The field is transient, so serialisers that honour that modifier skip it, and a freshly
         * built bean holds null.
         */
        public void setSpanContent(CharSequence spanContent) {
            this.spanContent = spanContent;
        }
    }
}
