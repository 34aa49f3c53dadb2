/*
 * Carries one comment between screens as a Parcelable. writeToParcel flattens the eight fields,
 * the protected Parcel constructor rebuilds them, and CREATOR links the two for Android. Seven
 * strings and one long are written and read in the same fixed order. That order is the only
 * contract, since a Parcel holds no field names, so adding or moving a field means changing both
 * methods the same way.
 */
package com.welsatec.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A copy of one comment of a release, passed to the reply list screen so it can show the comment
 * as its header without loading it again.
 */
public class QZCommentBean implements Parcelable {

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
    private String commentcontent;
    /**
     * Comment time in milliseconds.
     */
    private long commenttime;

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

    @Override
    public int describeContents() {
        // 0 because no field is a file descriptor.
        return 0;
    }

    /**
     * Writes the fields in the order QZCommentBean(Parcel) reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.commentid);
        dest.writeString(this.releaseid);
        dest.writeString(this.userid);
        dest.writeString(this.newsuserid);
        dest.writeString(this.usernick);
        dest.writeString(this.userPic);
        dest.writeString(this.commentcontent);
        // Written last and read last with readLong; a different read type or position would
        // misread it.
        dest.writeLong(this.commenttime);
    }

    /**
     * Lets the bean be created empty and filled through setters, since the Parcel constructor is
     * protected.
     */
    public QZCommentBean() {
    }

    /**
     * Reads in the write order. For example, swapping the first two reads would put releaseid into
     * commentid and commentid into releaseid without any error.
     */
    protected QZCommentBean(Parcel in) {
        this.commentid = in.readString();
        this.releaseid = in.readString();
        this.userid = in.readString();
        this.newsuserid = in.readString();
        this.usernick = in.readString();
        this.userPic = in.readString();
        this.commentcontent = in.readString();
        this.commenttime = in.readLong();
    }

    /**
     * Android finds this public static field by name to rebuild objects from a Parcel. newArray
     * only allocates, leaving every slot null.
     */
    public static final Creator<QZCommentBean> CREATOR = new Creator<QZCommentBean>() {
        @Override
        public QZCommentBean createFromParcel(Parcel source) {
            return new QZCommentBean(source);
        }

        @Override
        public QZCommentBean[] newArray(int size) {
            return new QZCommentBean[size];
        }
    };
}
