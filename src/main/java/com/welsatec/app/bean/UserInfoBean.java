/*
 * Models the signed-in user's profile reply: message and status wrap one DataBean with profile
 * fields and occupation-certificate fields. UserInfoPresenter reads usernick and userpic from it
 * and caches them in AccountHelper, then passes the whole bean to its view. Sex is a String code,
 * while the certificate review state and the mark visibility are ints. Each of these is compared
 * against its own literal rather than treated as a boolean.
 */
package com.welsatec.app.bean;

import java.util.List;

/**
 * Reply with the current user's profile and occupation certificate.
 */
public class UserInfoBean {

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
         * The request parameter names that UpdateUserInfoPresenter sends (usernick, userpic,
         * usersex, address, userdesc) match these field names, so an edit and a reload use the
         * same keys.
         */
        private String usernick;
        private String userpic;
        /**
         * Signature.
         */
        private String userdesc;
        /**
         * "2" = female, anything else = male.
         */
        private String usersex;
        /**
         * Free text; UpdateUserInfoPresenter sends a new value for it under the parameter name
         * "address".
         */
        private String address;
        /**
         * ID card number.
         */
        private String usernumber;
        /**
         * Picture of the user's QR code.
         */
        private String qrcode;
        /**
         * Kept as a String like usersex, so a numeric grade is shown exactly as the reply wrote
         * it.
         */
        private String usergrade;
        /**
         * Background picture of the user's circle.
         */
        private String coverpic;
        /**
         * 1 when an occupation certificate has been submitted.
         */
        private int toexaminestatus;
        private String occupationid;
        private String occupationName;
        /**
         * 0 = show the occupation mark, any other value = hide it.
         */
        private int occupationlog;
        /**
         * Certificate photo.
         */
        private String photo;
        /**
         * Has no initializer, so it is null until setMajorDataUrl is called; check it before
         * iterating.
         */
        private List<MajorUrlBean> majorDataUrl;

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

        public String getUserdesc() {
            return userdesc;
        }

        public void setUserdesc(String userdesc) {
            this.userdesc = userdesc;
        }

        public String getUsersex() {
            return usersex;
        }

        /**
         * Pass "2" for female; by the rule on usersex, any other string, including null, reads as
         * male.
         */
        public void setUsersex(String usersex) {
            this.usersex = usersex;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getUsernumber() {
            return usernumber;
        }

        public void setUsernumber(String usernumber) {
            this.usernumber = usernumber;
        }

        public String getQrcode() {
            return qrcode;
        }

        public void setQrcode(String qrcode) {
            this.qrcode = qrcode;
        }

        public String getUsergrade() {
            return usergrade;
        }

        public void setUsergrade(String usergrade) {
            this.usergrade = usergrade;
        }

        public String getCoverpic() {
            return coverpic;
        }

        public void setCoverpic(String coverpic) {
            this.coverpic = coverpic;
        }

        /**
         * Only 1 has a meaning (a certificate was submitted); 0 is also the int default when the
         * reply leaves the field out.
         */
        public int getToexaminestatus() {
            return toexaminestatus;
        }

        public void setToexaminestatus(int toexaminestatus) {
            this.toexaminestatus = toexaminestatus;
        }

        public String getOccupationid() {
            return occupationid;
        }

        public void setOccupationid(String occupationid) {
            this.occupationid = occupationid;
        }

        public String getOccupationName() {
            return occupationName;
        }

        public void setOccupationName(String occupationName) {
            this.occupationName = occupationName;
        }

        /**
         * The sense is inverted: 0 shows the mark, so a reply that omits the field, leaving it at
         * 0, also shows it.
         */
        public int getOccupationlog() {
            return occupationlog;
        }

        public void setOccupationlog(int occupationlog) {
            this.occupationlog = occupationlog;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public List<MajorUrlBean> getMajorDataUrl() {
            return majorDataUrl;
        }

        public void setMajorDataUrl(List<MajorUrlBean> majorDataUrl) {
            this.majorDataUrl = majorDataUrl;
        }
    }
}
