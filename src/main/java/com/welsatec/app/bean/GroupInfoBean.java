/*
 * Reads one group's details: DataBean holds the group's id, name, picture, QR code and type, and
 * content sits beside it at the top level as a list of ContentBean entries carrying release ids.
 * Getters and setters pass values through unchanged.
 */
package com.welsatec.app.bean;

import java.util.List;

/**
 * Reply of the group info request by chat-server id. content holds the help request behind
 * an ask-help group (groupchattype "1").
 */
public class GroupInfoBean {

    private String message;
    private int status;
    private DataBean data;
    /**
     * A list although a single help request sits behind a group, so a reader must pick an element
     * and handle null or empty when the group has none.
     */
    private List<ContentBean> content;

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

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public static class DataBean {
        private String groupchatno;
        private String groupchatname;
        private String groupchatpic;
        /**
         * QR code for the group as the reply sends it; nothing here generates one.
         */
        private String groupchatqrcode;
        /**
         * "1" for a group created by a help request.
         */
        private String groupchattype;

        public String getGroupchatno() {
            return groupchatno;
        }

        public void setGroupchatno(String groupchatno) {
            this.groupchatno = groupchatno;
        }

        public String getGroupchatname() {
            return groupchatname;
        }

        public void setGroupchatname(String groupchatname) {
            this.groupchatname = groupchatname;
        }

        public String getGroupchatpic() {
            return groupchatpic;
        }

        public void setGroupchatpic(String groupchatpic) {
            this.groupchatpic = groupchatpic;
        }

        public String getGroupchatqrcode() {
            return groupchatqrcode;
        }

        public void setGroupchatqrcode(String groupchatqrcode) {
            this.groupchatqrcode = groupchatqrcode;
        }

        /**
         * A String, so compare it with "1".equals(...) rather than ==, which checks identity.
         */
        public String getGroupchattype() {
            return groupchattype;
        }

        public void setGroupchattype(String groupchattype) {
            this.groupchattype = groupchattype;
        }
    }

    public static class ContentBean {
        /**
         * Id of the help request, kept as a String like the other ids.
         */
        private String releaseid;

        public String getReleaseid() {
            return releaseid;
        }

        public void setReleaseid(String releaseid) {
            this.releaseid = releaseid;
        }
    }
}
