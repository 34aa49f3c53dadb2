/*
 * Holds the friend-list reply and, for each friend, ties the data to the indexed contact list
 * through IndexInfo. Each DataBean computes its index letter from userName through
 * Pinyin4jUtil.getFistLetter. The list therefore groups friends by that name, not by usernick or
 * remind. Changing which name is passed there changes both getIndexLetter and getFirstLetter.
 */
package com.welsatec.app.bean;

import com.renlavex.interfaces.IndexInfo;
import com.renlavex.utils.Pinyin4jUtil;

import java.util.List;

/**
 * Response wrapper for the current user's friend list; data may be empty.
 */
public class MyFriendBean {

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

    /**
     * One friend. IndexInfo lets the indexed contact lists group friends by the first letter
     * of userName.
     */
    public static class DataBean implements IndexInfo {
        /**
         * The chat-server account is "qyjz" plus this id.
         */
        private String userid;
        /**
         * The source of both index letters. A null or empty userName is passed straight to
         * getFistLetter, and the result then depends on that method.
         */
        private String userName;
        private String usernick;
        /**
         * The remark the current user gave this friend; shown instead of the name when set.
         */
        private String remind;
        private String remarks;
        private String userpic;

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUsernick() {
            return usernick;
        }

        public void setUsernick(String usernick) {
            this.usernick = usernick;
        }

        public String getRemind() {
            return remind;
        }

        public void setRemind(String remind) {
            this.remind = remind;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getUserpic() {
            return userpic;
        }

        public void setUserpic(String userpic) {
            this.userpic = userpic;
        }

        /**
         * Both letters come from userName, the same name the contact list sorts and heads by.
         */
        public String getFirstLetter() {
            // Same call as getIndexLetter, so the two always agree for one userName. The letter is
            // recomputed on every call, not cached.
            return Pinyin4jUtil.getFistLetter(userName);
        }

        /**
         * Required by IndexInfo; this is the letter the indexed list reads.
         */
        @Override
        public String getIndexLetter() {
            return Pinyin4jUtil.getFistLetter(userName);
        }
    }
}
