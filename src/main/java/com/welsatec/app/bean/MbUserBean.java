/*
 * Plain holder of three strings for one member, each with a getter and setter. Nothing is
 * validated, so any field never set stays null. usergrade is a string, not a number.
 */
package com.welsatec.app.bean;

/**
 * The member nearest to a help event, as carried in the event detail.
 */
public class MbUserBean {

    private String userpic;
    private String usernick;
    private String usergrade;

    public String getUserpic() {
        return userpic;
    }

    public void setUserpic(String userpic) {
        this.userpic = userpic;
    }

    public String getUsernick() {
        return usernick;
    }

    public void setUsernick(String usernick) {
        this.usernick = usernick;
    }

    public String getUsergrade() {
        return usergrade;
    }

    public void setUsergrade(String usergrade) {
        this.usergrade = usergrade;
    }
}
