/*
 * Adapts a reply record to the ReplyBean type from the reply library. Its own fields are filled
 * through setters, and the four overrides expose them under the names the base type reads.
 * getReplyType derives a reply kind from additionalmark, and getUserName1 and getUserName2 return
 * userName and youName.
 */
package com.welsatec.app.bean;

import com.quaribex.reply.ReplyBean;

public class QiuZhuReplyBean extends ReplyBean {
    private String replyid;

    private String replyuserid;
    private String berestoredid;
    private String commentid;
    private int additionalmark;
    private String replycontent;
    private String userName;
    private String youName;

    public String getReplyid() {
        return replyid;
    }

    public void setReplyid(String replyid) {
        this.replyid = replyid;
    }

    public String getReplyuserid() {
        return replyuserid;
    }

    public void setReplyuserid(String replyuserid) {
        this.replyuserid = replyuserid;
    }

    public String getBerestoredid() {
        return berestoredid;
    }

    public void setBerestoredid(String berestoredid) {
        this.berestoredid = berestoredid;
    }

    public String getCommentid() {
        return commentid;
    }

    public void setCommentid(String commentid) {
        this.commentid = commentid;
    }

    public int getAdditionalmark() {
        return additionalmark;
    }

    public void setAdditionalmark(int additionalmark) {
        this.additionalmark = additionalmark;
    }

    public String getReplycontent() {
        return replycontent;
    }

    public void setReplycontent(String replycontent) {
        this.replycontent = replycontent;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getYouName() {
        return youName;
    }

    public void setYouName(String youName) {
        this.youName = youName;
    }

    /**
     * An additionalmark of 0, which is also the default when it is never set, gives 1. Every other
     * value, for example 1 or -3, gives 2.
     */
    @Override
    public int getReplyType() {
        return additionalmark == 0 ? 1 : 2;
    }

    @Override
    public String getUserName1() {
        return userName;
    }

    @Override
    public String getUserName2() {
        return youName;
    }

    /**
     * Returns the same field as getReplycontent. Neither method copies it, so both always report
     * the current value.
     */
    @Override
    public String getReplyContent() {
        return replycontent;
    }


}
