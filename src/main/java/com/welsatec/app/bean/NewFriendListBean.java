/*
 * Holds the new-friends reply: a DataBean with list, the friend requests, and userList, the
 * contact matches. Each request records its state in friendshipstatus and its direction in
 * isinviter. One list can therefore hold both sent and received requests, told apart by these two
 * ints. Contact matches carry isadd instead, which shows whether the person is already a friend.
 * Both lists stay null when never set, since nothing here creates them.
 */
package com.welsatec.app.bean;

import java.util.List;

/**
 * Reply of the new friend requests, optionally with the registered users found in the phone's
 * contacts (userList).
 */
public class NewFriendListBean {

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
         * Requests of every direction and state, in one list.
         */
        private List<ListBean> list;
        private List<UserListBean> userList;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public List<UserListBean> getUserList() {
            return userList;
        }

        public void setUserList(List<UserListBean> userList) {
            this.userList = userList;
        }

        /**
         * One friend request, sent or received.
         */
        public static class ListBean {
            private String userid;
            private String usernick;
            private String userpic;
            /**
             * The message sent with the request.
             */
            private String addmsg;
            /**
             * 0 pending, 1 added, 2 refused.
             */
            private int friendshipstatus;
            /**
             * 0 when the request came from the other user.
             */
            private int isinviter;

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

            public String getAddmsg() {
                return addmsg;
            }

            public void setAddmsg(String addmsg) {
                this.addmsg = addmsg;
            }

            /**
             * Any value besides 0, 1 and 2 is passed through unchanged; nothing here limits the
             * range.
             */
            public int getFriendshipstatus() {
                return friendshipstatus;
            }

            public void setFriendshipstatus(int friendshipstatus) {
                this.friendshipstatus = friendshipstatus;
            }

            /**
             * Read together with friendshipstatus. For example, friendshipstatus 0 with isinviter
             * 0 is a pending request that came from the other user. friendshipstatus 2 with
             * isinviter 0 is such a request that was refused.
             */
            public int getIsinviter() {
                return isinviter;
            }

            public void setIsinviter(int isinviter) {
                this.isinviter = isinviter;
            }
        }

        /**
         * A user from the phone's contacts who has an account.
         */
        public static class UserListBean {
            /**
             * Same three identity fields as ListBean but a separate type, so the two lists cannot
             * be mixed.
             */
            private String userid;
            private String usernick;
            private String userpic;
            /**
             * 0 while the user is not yet a friend.
             */
            private int isadd;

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

            /**
             * 0 means not yet a friend. Nothing here narrows the non-zero values, so a test for 0
             * alone treats every other value alike.
             */
            public int getIsadd() {
                return isadd;
            }

            public void setIsadd(int isadd) {
                this.isadd = isadd;
            }
        }
    }
}
