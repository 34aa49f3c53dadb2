/*
 * Holds one page of user-search results. Each DataBean wraps the found user in UserBean and adds
 * flag, a relation code.
 */
package com.welsatec.app.bean;

import java.util.List;

/**
 * Reply of one page of the user search; data may be empty.
 */
public class SearchFriendResultBean {

    private String message;
    private int status;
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
         * The found user's identity sits one level down, so check getUser() for null before
         * reading its id, nick or picture.
         */
        private UserBean user;
        /**
         * The relation to the current user, passed on as FriendInfoActivity's "flag"
         * (1 and 4 are shown as 0).
         */
        private int flag;

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        /**
         * Returned raw; the mapping of 1 and 4 to 0 noted on the field is not done here. For
         * example, flag 4 must be turned into 0 by whoever reads it, while 2 stays 2.
         */
        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        /**
         * Static and separate from DataBean, so identity and relation stay apart.
         */
        public static class UserBean {
            private String userid;
            private String usernick;
            private String userpic;

            public String getUserid() {
                return userid;
            }

            public void setUserid(String userid) {
                this.userid = userid;
            }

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
        }
    }
}
