/*
 * Reads another user's profile: the outer class gives status and message, and DataBean holds the
 * profile together with how it relates to the signed-in user, namely remark name, friendship id,
 * relation flag and labels. DataBean has getters only, so its values stay as the reply set them.
 */
package com.welsatec.app.bean;

import java.util.List;

/**
 * Reply of the friend info request: another user's profile as the signed-in user sees it.
 */
public class FriendInfoBean {

    private String message;
    private int status;
    /**
     * Null when the reply carries no data; setData stores the given bean as is.
     */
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
        private String userid;
        private String usernick;
        private String userpic;
        private String address;
        private String userdesc;
        /**
         * The remark name the signed-in user gave this user, or "".
         */
        private String remind;
        /**
         * Id of the friendship or friend request between the two, or "".
         */
        private String friendshipid;
        /**
         * The relation, as FriendInfoActivity's "flag" extra gives it.
         */
        private int flag;
        /**
         * The signed-in user's tags on this friend.
         */
        private List<String> labels;

        public String getUserid() {
            return userid;
        }

        public String getUsernick() {
            return usernick;
        }

        public String getUserpic() {
            return userpic;
        }

        public String getAddress() {
            return address;
        }

        public String getUserdesc() {
            return userdesc;
        }

        /**
         * An empty string means no remark name, which is distinct from null when the field is
         * absent.
         */
        public String getRemind() {
            return remind;
        }

        public String getFriendshipid() {
            return friendshipid;
        }

        /**
         * Returns 0 when the reply omits the flag.
         */
        public int getFlag() {
            return flag;
        }

        /**
         * Returns the stored list itself, or null when the reply sends no labels.
         */
        public List<String> getLabels() {
            return labels;
        }
    }
}
