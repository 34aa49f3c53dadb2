/*
 * Reads the current user's settings in one group: DataBean carries the group nick and the int
 * flags groupmembersnick, disturb, addressbook and memberrole. Setters store values unchanged, so
 * a flag can hold values other than 0 and 1.
 */
package com.welsatec.app.bean;

/**
 * Reply of the current user's settings in one group. The flags are ints; the settings screen
 * compares them with 1.
 */
public class GroupSettingInfoBean {

    private String message;
    private int status;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The user's nick in this group; empty when none is set.
         */
        private String groupnick;
        /**
         * Despite the name this is an int flag, not a nick; the nick itself is groupnick.
         */
        private int groupmembersnick;
        /**
         * Reads 0 when absent, which a comparison with 1 treats as off.
         */
        private int disturb;
        private int addressbook;
        /**
         * 1 for the group owner.
         */
        private int memberrole;

        public String getGroupnick() {
            return groupnick;
        }

        public void setGroupnick(String groupnick) {
            this.groupnick = groupnick;
        }

        public int getGroupmembersnick() {
            return groupmembersnick;
        }

        public void setGroupmembersnick(int groupmembersnick) {
            this.groupmembersnick = groupmembersnick;
        }

        public int getDisturb() {
            return disturb;
        }

        /**
         * Stores any int; callers changing a setting should write 1 or 0 so that the comparison
         * with 1 stays meaningful.
         */
        public void setDisturb(int disturb) {
            this.disturb = disturb;
        }

        public int getAddressbook() {
            return addressbook;
        }

        public void setAddressbook(int addressbook) {
            this.addressbook = addressbook;
        }

        public int getMemberrole() {
            return memberrole;
        }

        public void setMemberrole(int memberrole) {
            this.memberrole = memberrole;
        }
    }
}
