/*
 * Holds three String values, majordataid, majordataurl and userid, with plain accessors and no
 * checks.
 */
package com.welsatec.app.bean;

public class MajorUrlBean {
    private String majordataid;
    private String      majordataurl             ;
    private String      userid                ;


    public String getMajordataid() {
        return majordataid;
    }

    public void setMajordataid(String majordataid) {
        this.majordataid = majordataid;
    }

    /**
     * Returns the String field through an Object return type, so a caller that wants a String must
     * cast it or call toString.
     */
    public Object getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getMajordataurl() {
        return majordataurl;
    }

    public void setMajordataurl(String majordataurl) {
        this.majordataurl = majordataurl;
    }
}
