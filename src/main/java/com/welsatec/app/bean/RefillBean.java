/*
 * Holds one refill record with an id, a user id, an amount, a time, an isdel mark, a type and a
 * way. Fields are declared between their accessors, and the class has no logic.
 */
package com.welsatec.app.bean;

public class RefillBean {
    private String    refillid            ;//充值id
    public String getRefillid() {
        return refillid;
    }

    public void setRefillid(String refillid) {
        this.refillid = refillid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    private String  userid             ;//用户id

    public String getRefillnum() {
        return refillnum;
    }

    public void setRefillnum(String refillnum) {
        this.refillnum = refillnum;
    }

    /**
     * The amount is a String, not a number, so any arithmetic on it needs parsing first, for
     * example "50" to 50.
     */
    private String   refillnum           ;//充值数量
    private long    createtime         ;//充值时间
    private int     isdel              ;
    /**
     * refilltype and refillway are ints whose values this class never checks; an unset one reads
     * 0.
     */
    private int  refilltype         ;//充值类型
    private int  refillway          ;//充值方式

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }
    public int getIsdel() {
        return isdel;
    }

    public void setIsdel(int isdel) {
        this.isdel = isdel;
    }

    public int getRefilltype() {
        return refilltype;
    }

    public void setRefilltype(int refilltype) {
        this.refilltype = refilltype;
    }



    public int getRefillway() {
        return refillway;
    }

    public void setRefillway(int refillway) {
        this.refillway = refillway;
    }
}
