/*
 * Holds one picture record as three Strings: its own id, its url and a releaseid.
 */
package com.welsatec.app.bean;

public class PicBean {
    private String      releasepicid             ;
    private String      releasepicurl            ;
    /**
     * Kept as a String, so matching a picture to a release compares Strings with equals rather
     * than numbers.
     */
    private String      releaseid                ;
    public String getReleasepicid() {
        return releasepicid;
    }

    public void setReleasepicid(String releasepicid) {
        this.releasepicid = releasepicid;
    }

    public String getReleasepicurl() {
        return releasepicurl;
    }

    public void setReleasepicurl(String releasepicurl) {
        this.releasepicurl = releasepicurl;
    }

    public String getReleaseid() {
        return releaseid;
    }

    public void setReleaseid(String releaseid) {
        this.releaseid = releaseid;
    }
}
