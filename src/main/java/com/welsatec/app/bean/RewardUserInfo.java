/*
 * Holds one ranking row: nick, picture, rank and amount.
 */
package com.welsatec.app.bean;

/**
 * One entry of the reward ranking.
 */
public class RewardUserInfo {

    private String usernick;
    private String userpic;
    /**
     * 1-based rank.
     */
    private int rownum;
    /**
     * Total amount rewarded.
     */
    private double useraccount;

    public String getUsernick() {
        return usernick;
    }

    public void setUsernick(String usernick) {
        this.usernick = usernick;
    }

    public String getUserpic() {
        return userpic;
    }

    public void setUserpic(String userpic) {
        this.userpic = userpic;
    }

    /**
     * Starts at 1, so when rows arrive in rank order, list index i has rownum i + 1.
     */
    public int getRownum() {
        return rownum;
    }

    public void setRownum(int rownum) {
        this.rownum = rownum;
    }

    /**
     * A double, so for example 0.1 + 0.2 is held as 0.30000000000000004; round it before display.
     */
    public double getUseraccount() {
        return useraccount;
    }

    public void setUseraccount(double useraccount) {
        this.useraccount = useraccount;
    }
}
