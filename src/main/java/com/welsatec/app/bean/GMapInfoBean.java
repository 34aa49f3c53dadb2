/*
 * Reads the group map reply for one event: DataBean gives the publisher's id, picture, event types
 * and position, and its list gives each member's position and whether that member took the task.
 * Every value has only a getter, so the bean reflects the reply unchanged.
 */
package com.welsatec.app.bean;

import java.util.List;

/**
 * Reply of an event's group map: the publisher's event and position, and each member's position.
 */
public class GMapInfoBean {

    private String message;
    private int status;
    private DataBean data;

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String reuserid;
        private int releasetype;
        private int cryforhelptype;
        /**
         * Latitude and longitude are Strings, so map code must parse them and handle null or
         * non-numeric text.
         */
        private String relat;
        private String relng;
        private String releaseid;
        private String reuserpic;
        /**
         * Null or empty when no member positions are sent; returned without copying.
         */
        private List<ListBean> list;

        public String getReuserid() {
            return reuserid;
        }

        public int getReleasetype() {
            return releasetype;
        }

        public int getCryforhelptype() {
            return cryforhelptype;
        }

        public String getRelat() {
            return relat;
        }

        public String getRelng() {
            return relng;
        }

        public String getReleaseid() {
            return releaseid;
        }

        public String getReuserpic() {
            return reuserpic;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One member: type 0 has not taken the task, any other type has.
         */
        public static class ListBean {
            /**
             * Reads 0 when the reply omits it, which counts as not having taken the task.
             */
            private int type;
            private String userid;
            private String userpic;
            /**
             * Strings, like the publisher's position, so parse them before use.
             */
            private String userlat;
            private String userlng;

            public int getType() {
                return type;
            }

            public String getUserid() {
                return userid;
            }

            public String getUserpic() {
                return userpic;
            }

            public String getUserlat() {
                return userlat;
            }

            public String getUserlng() {
                return userlng;
            }
        }
    }
}
