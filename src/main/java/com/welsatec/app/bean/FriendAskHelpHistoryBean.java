/*
 * Holds another list-shaped response: message, status and a List of DataBean records, with getters
 * and setters only and no validation or defaults. Its record uses int for releaseid, userid,
 * userGrade, cryforhelptype and reputationValue. It keeps mbUser and releasepicList as plain
 * Strings rather than nested objects, so its types do not match the event records' types even
 * where the field names are the same.
 */
package com.welsatec.app.bean;

import java.util.List;

public class FriendAskHelpHistoryBean {

    private String message;
    private int status;
    /**
     * Null until setData runs; getData returns the stored list itself rather than a copy.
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
     * Static nested, so a record can be built and filled with no outer instance; each accessor
     * touches only its own field.
     */
    public static class DataBean {
        /**
         * Present only in this record; it is a String, so no numeric parsing happens here.
         */
        private String helpnumber;
        /**
         * An int here but a String in both event records, so ids must be converted when passed
         * between them; an unset id reads as 0.
         */
        private int releaseid;
        private String releasename;
        private String releaselog;
        private String releaselat;
        private String releaseaddress;
        private int releasetype;
        private int releasemode;
        private String releaseurl;
        private int releasestatus;
        /**
         * A primitive int here, so it can never be null; the event records store cryforhelptype as
         * Object.
         */
        private int cryforhelptype;
        /**
         * A long, so values above 2147483647 fit without overflow; no unit is fixed here.
         */
        private long releasetime;
        private String groupchatid;
        private int userid;
        /**
         * A plain int that reads 0 until set; the class attaches no meaning to any particular
         * value.
         */
        private int del;
        private String releasedoc;
        private int memberCount;
        private String userPic;
        private String userNick;
        /**
         * An int with no fallback, so an unset grade reads as the number 0 rather than the string
         * "0" returned by the detail record.
         */
        private int userGrade;
        private int reputationValue;
        /**
         * A plain String rather than a user object, so any structure inside it is left for the
         * caller to handle.
         */
        private String mbUser;
        /**
         * Holds whatever text was set instead of a List of PicBean; turning it into picture
         * entries happens outside this class.
         */
        private String releasepicList;

        public void setHelpnumber(String helpnumber) {
            this.helpnumber = helpnumber;
        }
        public String getHelpnumber() {
            return helpnumber;
        }

        public int getReleaseid() {
            return releaseid;
        }

        public void setReleaseid(int releaseid) {
            this.releaseid = releaseid;
        }

        public String getReleasename() {
            return releasename;
        }

        public void setReleasename(String releasename) {
            this.releasename = releasename;
        }

        public String getReleaselog() {
            return releaselog;
        }

        public void setReleaselog(String releaselog) {
            this.releaselog = releaselog;
        }

        public String getReleaselat() {
            return releaselat;
        }

        public void setReleaselat(String releaselat) {
            this.releaselat = releaselat;
        }

        public String getReleaseaddress() {
            return releaseaddress;
        }

        public void setReleaseaddress(String releaseaddress) {
            this.releaseaddress = releaseaddress;
        }

        public int getReleasetype() {
            return releasetype;
        }

        public void setReleasetype(int releasetype) {
            this.releasetype = releasetype;
        }

        public int getReleasemode() {
            return releasemode;
        }

        public void setReleasemode(int releasemode) {
            this.releasemode = releasemode;
        }

        public String getReleaseurl() {
            return releaseurl;
        }

        public void setReleaseurl(String releaseurl) {
            this.releaseurl = releaseurl;
        }

        public int getReleasestatus() {
            return releasestatus;
        }

        public void setReleasestatus(int releasestatus) {
            this.releasestatus = releasestatus;
        }

        public int getCryforhelptype() {
            return cryforhelptype;
        }

        public void setCryforhelptype(int cryforhelptype) {
            this.cryforhelptype = cryforhelptype;
        }

        public long getReleasetime() {
            return releasetime;
        }

        public void setReleasetime(long releasetime) {
            this.releasetime = releasetime;
        }

        public String getGroupchatid() {
            return groupchatid;
        }

        public void setGroupchatid(String groupchatid) {
            this.groupchatid = groupchatid;
        }

        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public int getDel() {
            return del;
        }

        public void setDel(int del) {
            this.del = del;
        }

        public String getReleasedoc() {
            return releasedoc;
        }

        public void setReleasedoc(String releasedoc) {
            this.releasedoc = releasedoc;
        }

        public int getMemberCount() {
            return memberCount;
        }

        public void setMemberCount(int memberCount) {
            this.memberCount = memberCount;
        }

        public String getUserPic() {
            return userPic;
        }

        public void setUserPic(String userPic) {
            this.userPic = userPic;
        }

        public String getUserNick() {
            return userNick;
        }

        public void setUserNick(String userNick) {
            this.userNick = userNick;
        }

        public int getUserGrade() {
            return userGrade;
        }

        public void setUserGrade(int userGrade) {
            this.userGrade = userGrade;
        }

        public int getReputationValue() {
            return reputationValue;
        }

        public void setReputationValue(int reputationValue) {
            this.reputationValue = reputationValue;
        }

        public String getMbUser() {
            return mbUser;
        }

        public void setMbUser(String mbUser) {
            this.mbUser = mbUser;
        }

        public String getReleasepicList() {
            return releasepicList;
        }

        public void setReleasepicList(String releasepicList) {
            this.releasepicList = releasepicList;
        }
    }
}
