/*
 * Adapts a comment to ReplyBean: getReplyType is fixed at 1, the commenter's nick is the first
 * name, there is no second name, and the text is the content.
 */
package com.welsatec.app.bean;

import com.quaribex.reply.ReplyBean;

/**
 * A comment on a circle post, shown as "nick:content" in the post's reply list.
 */
public class CircleCommentBean extends ReplyBean {

    /**
     * Has a setter but no getter here, so nothing in this bean reads it back.
     */
    private String momentnewsid;
    private String usernick;
    private String commentcontent;

    public void setMomentnewsid(String momentnewsid) {
        this.momentnewsid = momentnewsid;
    }

    public void setUsernick(String usernick) {
        this.usernick = usernick;
    }

    public void setCommentcontent(String commentcontent) {
        this.commentcontent = commentcontent;
    }

    @Override
    public int getReplyType() {
        // Every comment reports the same type, 1.
        return 1;
    }

    @Override
    public String getUserName1() {
        return usernick;
    }

    @Override
    public String getUserName2() {
        // Null because a plain comment names only its author, not a second user.
        return null;
    }

    @Override
    public String getReplyContent() {
        return commentcontent;
    }
}
