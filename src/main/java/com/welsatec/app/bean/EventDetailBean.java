/*
 * Holds one response as plain mutable state: a message string, an int status and a single nested
 * DataBean record. DataBean carries the record's own fields, including a nested MbUserBean and a
 * list of PicBean entries. Every accessor except DataBean.getUserGrade returns exactly what was
 * last stored, with no validation or copying. Nothing is set by a constructor, so until a setter
 * runs, object fields read as null and int and long fields read as 0. No accessor is synchronized,
 * so sharing one instance between threads needs outside coordination.
 */
package com.welsatec.app.bean;

import java.util.List;

public class EventDetailBean {

    private String message;
    /**
     * A single record rather than a list, unlike the list-shaped responses in the same package; it
     * stays null until setData runs, so callers must check it before reading any of its fields.
     */
    private DataBean data;
    /**
     * Defaults to 0 until setStatus runs, so this class alone cannot tell a stored 0 apart from a
     * status that was never set.
     */
    private int status;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Static nested, so it can be created without an outer EventDetailBean instance; the outer
     * class reaches it only through the data field.
     */
    public static class DataBean {

        /**
         * Kept as a String, so any unit or formatting is carried exactly as given and nothing is
         * computed from it here.
         */
        private String  distance ;
        private String groupchatnoId;
        private int memberCount;
        private String releaseid;
        private int releasemode;
        private String releasename;
        private int releasestatus;
        /**
         * A long rather than an int, so values past the int limit of 2147483647, such as
         * 3000000000, are stored without overflow; this class fixes no unit for it.
         */
        private long releasetime;
        private int releasetype;
        /**
         * This field itself may hold null; only the getter below hides that from readers.
         */
        private String userGrade;
        private String userNick;
        private String userPic;
        private String userid;
        private String releasedoc;
        private String groupchatid;
        /**
         * Null until setMbUser runs; the getter hands back the same object reference, so changes
         * made through it change this record too.
         */
        private MbUserBean mbUser;
        private int participateType;
        /**
         * This field, cryforhelptype, releaselat and releaselog are typed Object, so any value can
         * be stored and readers must check the runtime type before casting; EventListBean.DataBean
         * stores the three location fields as String instead.
         */
        private Object releaseaddress;
        private String releaseurl;
        /**
         * A plain int that reads 0 until set; nothing in this class interprets it.
         */
        private int del;
        private String reputationValue;
        private Object cryforhelptype;
        private Object releaselat;
        private Object releaselog;
        private String releasemediatime;
        private int occupationId;
        private String occupationName;
        /**
         * An int here while EventListBean.DataBean keeps toExamineStatus as a String, so code that
         * copies between the two records must convert the value.
         */
        private int toExamineStatus;
        private String latelyid;
        private String releasefmpic;
        /**
         * Can be null or empty; the getter returns the stored list itself, so a caller that adds
         * or removes pictures changes this record.
         */
        private List<PicBean> releasepicList;

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getLatelyid() {
            return latelyid;
        }

        public void setLatelyid(String latelyid) {
            this.latelyid = latelyid;
        }

        public String getReleasefmpic() {
            return releasefmpic;
        }

        public void setReleasefmpic(String releasefmpic) {
            this.releasefmpic = releasefmpic;
        }

        public int getToExamineStatus() {
            return toExamineStatus;
        }

        public void setToExamineStatus(int toExamineStatus) {
            this.toExamineStatus = toExamineStatus;
        }

        public int getOccupationId() {
            return occupationId;
        }

        public void setOccupationId(int occupationId) {
            this.occupationId = occupationId;
        }

        public String getOccupationName() {
            return occupationName;
        }

        public void setOccupationName(String occupationName) {
            this.occupationName = occupationName;
        }

        public int getDel() {
            return del;
        }

        public String getReleasemediatime() {
            return releasemediatime;
        }

        public void setReleasemediatime(String releasemediatime) {
            this.releasemediatime = releasemediatime;
        }

        public void setDel(int del) {
            this.del = del;
        }

        public int getParticipateType() {
            return participateType;
        }

        public void setParticipateType(int participateType) {
            this.participateType = participateType;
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

        public Object getReleaselog() {
            return releaselog;
        }

        public void setReleaselog(Object releaselog) {
            this.releaselog = releaselog;
        }

        public Object getReleaselat() {
            return releaselat;
        }

        public void setReleaselat(Object releaselat) {
            this.releaselat = releaselat;
        }

        public Object getReleaseaddress() {
            return releaseaddress;
        }

        public void setReleaseaddress(Object releaseaddress) {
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

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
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
         * Substitutes the string "0" whenever no grade is stored, so this getter never returns
         * null. Example: after setUserGrade(null) it returns "0"; after setUserGrade("3") it
         * returns "3".
         */
        public String getUserGrade() {
            return userGrade == null ? "0" : userGrade;
        }

        /**
         * Stores null unchanged; the "0" default is applied only on read, so the field itself can
         * still be null.
         */
        public void setUserGrade(String userGrade) {
            this.userGrade = userGrade;
        }

        public String getReputationValue() {
            return reputationValue;
        }

        public void setReputationValue(String reputationValue) {
            this.reputationValue = reputationValue;
        }

        public MbUserBean getMbUser() {
            return mbUser;
        }

        public void setMbUser(MbUserBean mbUser) {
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
