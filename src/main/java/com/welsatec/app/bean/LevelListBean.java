/*
 * Reads the level ranking reply: data is a page of DataBean ranks and content is one more DataBean
 * for the current user, so both share the same picture, nick, grade and rank fields. Setters store
 * values unchanged.
 */
package com.welsatec.app.bean;

import java.util.List;

/**
 * Reply of the level ranking: data is one page of the ranking, content the current user's own rank.
 */
public class LevelListBean {

    private String message;
    private int status;
    /**
     * One page, not the whole ranking; rownum keeps each entry's overall place.
     */
    private List<DataBean> data;
    /**
     * May be null when the reply omits it, so check before showing the user's own rank.
     */
    private DataBean content;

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

    public DataBean getContent() {
        return content;
    }

    public void setContent(DataBean content) {
        this.content = content;
    }

    public static class DataBean {
        private String userpic;
        private String usernick;
        /**
         * Star grade.
         */
        private int userGrade;
        /**
         * 1-based rank.
         */
        private int rownum;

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

        /**
         * Reads 0 when the reply omits the grade.
         */
        public int getUserGrade() {
            return userGrade;
        }

        public void setUserGrade(int userGrade) {
            this.userGrade = userGrade;
        }

        /**
         * Ranks are 1-based, so a value of 0 means the reply left the rank out.
         */
        public int getRownum() {
            return rownum;
        }

        public void setRownum(int rownum) {
            this.rownum = rownum;
        }
    }
}
