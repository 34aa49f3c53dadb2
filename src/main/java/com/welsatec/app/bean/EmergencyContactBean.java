/*
 * Reads the emergency contact reply: status and message wrap a list of DataBean entries, each
 * describing one contact. Every field has a getter and a setter that store the value unchanged.
 */
package com.welsatec.app.bean;

import java.util.List;

/**
 * Response wrapper for the emergency contact list; data may be empty.
 */
public class EmergencyContactBean {

    private String message;
    private int status;
    /**
     * getData returns this list itself, so callers that add or remove contacts change the bean;
     * check for null and empty before indexing.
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

    public static class DataBean {
        /**
         * An int, so an omitted id reads as 0 and can't be told apart from a real 0.
         */
        private int urgentcontactsid;
        /**
         * A String so long phone numbers survive, whether the reply sends text or a number.
         */
        private String telephone;
        private String memoname;
        private String relationship;
        private String userpic;

        public int getUrgentcontactsid() {
            return urgentcontactsid;
        }

        public void setUrgentcontactsid(int urgentcontactsid) {
            this.urgentcontactsid = urgentcontactsid;
        }

        public String getTelephone() {
            return telephone;
        }

        /**
         * Stores the number as text with no check of its format.
         */
        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getMemoname() {
            return memoname;
        }

        public void setMemoname(String memoname) {
            this.memoname = memoname;
        }

        public String getRelationship() {
            return relationship;
        }

        public void setRelationship(String relationship) {
            this.relationship = relationship;
        }

        public String getUserpic() {
            return userpic;
        }

        public void setUserpic(String userpic) {
            this.userpic = userpic;
        }
    }
}
