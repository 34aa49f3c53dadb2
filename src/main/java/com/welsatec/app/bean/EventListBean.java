/*
 * Holds a list-shaped response: message and status next to a List of DataBean records, each a flat
 * holder reached only through plain getters and setters with no defaults or copying. The record
 * shares many field names with EventDetailBean.DataBean, but toExamineStatus, occupationId,
 * reputationValue, userid, mbUser, releaseurl and the location fields have different types here.
 * Values therefore cannot be moved between the two records without conversion. Until setters run,
 * object fields are null and numeric fields are 0.
 */
package com.welsatec.app.bean;

import java.util.List;

public class EventListBean {
    private String message;
    private int status;
    /**
     * Null until setData runs, so null and an empty list are separate states that callers must
     * handle; getData returns this same list, so edits made through it change this bean.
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
     * Static nested and distinct from EventDetailBean.DataBean despite the same simple name, so
     * code that uses both must qualify which outer class it means.
     */
    public static class DataBean {

        /**
         * Reads 0 until set; EventDetailBean.DataBean has no such field, so this value is lost
         * when converting a list record to the detail shape.
         */
        private int countNum;
        private String occupationName;
        /**
         * A String here, so comparisons need equals rather than == and must allow for null.
         */
        private String toExamineStatus;
        private String groupchatnoId;
        private int memberCount;
        private String releaseid;
        private int releasemode;
        private String releasename;
        private int releasestatus;
        private long releasetime;
        private int releasetype;
        /**
         * No default is applied on read, unlike EventDetailBean.DataBean.getUserGrade, so null
         * passes straight through to callers.
         */
        private String userGrade;
        private String userNick;
        private String userPic;
        /**
         * An int here, while the detail record stores reputation as a String; an unset value reads
         * as 0.
         */
        private int reputationValue;
        private Object cryforhelptype;
        /**
         * Both this field and userid are typed Object, so they accept any runtime type and must be
         * type-checked before casting.
         */
        private Object mbUser;
        private Object userid;
        private String releasedoc;
        private String groupchatid;
        private String occupationId;
        /**
         * Coordinates and address are Strings in this record but Object in the detail record, so
         * moving them across needs a cast or a conversion.
         */
        private String releaselat;
        private String releaselog;
        private String releaseaddress;
        /**
         * Typed Object here but String in EventDetailBean.DataBean.
         */
        private Object releaseurl;
        /**
         * Uses the same PicBean element type as the detail record, so picture entries can be
         * shared without conversion; null until set.
         */
        private List<PicBean> releasepicList;

        public int getCountNum() {
            return countNum;
        }

        public void setCountNum(int countNum) {
            this.countNum = countNum;
        }

        public String getOccupationName() {
            return occupationName;
        }

        public void setOccupationName(String occupationName) {
            this.occupationName = occupationName;
        }

        public String getToExamineStatus() {
            return toExamineStatus;
        }

        public void setToExamineStatus(String toExamineStatus) {
            this.toExamineStatus = toExamineStatus;
        }

        public String getOccupationId() {
            return occupationId;
        }

        public void setOccupationId(String occupationId) {
            this.occupationId = occupationId;
        }

        public String getGroupchatnoId() {
            return groupchatnoId;
        }

        public void setGroupchatnoId(String groupchatnoId) {
            this.groupchatnoId = groupchatnoId;
        }

        public String getReleaseid() {
            return releaseid;
        }

        public void setReleaseid(String releaseid) {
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

        public Object getReleaseurl() {
            return releaseurl;
        }

        public void setReleaseurl(Object releaseurl) {
            this.releaseurl = releaseurl;
        }

        public int getReleasestatus() {
            return releasestatus;
        }

        public void setReleasestatus(int releasestatus) {
            this.releasestatus = releasestatus;
        }

        public Object getCryforhelptype() {
            return cryforhelptype;
        }

        public void setCryforhelptype(Object cryforhelptype) {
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

        public Object getUserid() {
            return userid;
        }

        public void setUserid(Object userid) {
            this.userid = userid;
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

        /**
         * Returns null when nothing was set, so callers that expect the detail record's "0"
         * fallback must supply it themselves.
         */
        public String getUserGrade() {
            return userGrade;
        }

        public void setUserGrade(String userGrade) {
            this.userGrade = userGrade;
        }

        public int getReputationValue() {
            return reputationValue;
        }

        public void setReputationValue(int reputationValue) {
            this.reputationValue = reputationValue;
        }

        public Object getMbUser() {
            return mbUser;
        }

        public void setMbUser(Object mbUser) {
            this.mbUser = mbUser;
        }

        public List<PicBean> getReleasepicList() {
            return releasepicList;
        }

        public void setReleasepicList(List<PicBean> releasepicList) {
            this.releasepicList = releasepicList;
        }
    }
}
