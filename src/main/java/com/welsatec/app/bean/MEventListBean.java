/*
 * Holds a response made of a message, an integer status and a list of DataBean entries. Each entry
 * is a flat release record with ids, text, a time, group chat references and a user picture. The
 * types carry no logic: every getter returns its field as stored and every setter overwrites it,
 * so any checking of status or data is left to callers. Fields that are never set keep Java
 * defaults, so status reads 0 and message and data read null.
 */
package com.welsatec.app.bean;

import java.util.List;

public class MEventListBean {

    private String message;
    private int status;

    /**
     * Stays null until setData is called, so callers of getData must handle null as well as an
     * empty list. The list passed in is stored as given and not copied, so later changes to it
     * show through here.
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
     * Static nested, so entries are created without an outer MEventListBean instance; each holds
     * one release record and nothing links it back to its list.
     */
    public static class DataBean {
        private String releasename;
        private String releaseurl;
        /**
         * The only long in this record, while the other numeric fields are int, so a value past
         * the int range such as 3000000000 fits here without overflow.
         */
        private long releasetime;
        private int cryforhelptype;
        private String releaseaddress;
        private String releasedoc;
        private int participatetype;
        private String groupchatid;
        private String releaselog;
        private int releasestatus;
        /**
         * Held as a String while userid below is an int, so comparing this id with the numeric ids
         * needs a conversion first.
         */
        private String releaseid;
        private int releasetype;
        private String releaselat;
        private int userid;
        private int releasemode;
        private int del;
        /**
         * A separate field from groupchatid; each has its own setter, so setting one leaves the
         * other unchanged.
         */
        private String groupchatno;
        public String getGroupchatno() {
            return groupchatno;
        }

        public void setGroupchatno(String groupchatno) {
            this.groupchatno = groupchatno;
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

        public String getReleaseaddress() {
            return releaseaddress;
        }

        public void setReleaseaddress(String releaseaddress) {
            this.releaseaddress = releaseaddress;
        }

        public String getReleaseurl() {
            return releaseurl;
        }

        public void setReleaseurl(String releaseurl) {
            this.releaseurl = releaseurl;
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

        public int getParticipatetype() {
            return participatetype;
        }

        public void setParticipatetype(int participatetype) {
            this.participatetype = participatetype;
        }
        /**
         * Declared after the accessors above, but still an ordinary instance field of DataBean;
         * its place in the class body has no effect on how it is read or written.
         */
        private String userpic;

        public String getUserpic() {
            return userpic;
        }

        public void setUserpic(String userpic) {
            this.userpic = userpic;
        }
    }
}
