/*
 * Holds the reward ranking reply. DataBean keeps the ranked list and the current user's own entry
 * in the same RewardUserInfo type, so both carry nick, picture, rank and amount.
 */
package com.welsatec.app.bean;

import java.util.List;

/**
 * Reply of the reward ranking: mbUserList is the ranking, mbUserVo the current user's own entry.
 */
public class RewardListBean {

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
        private List<RewardUserInfo> mbUserList;
        /**
         * A single object, not a list. getMbUserVo returns it as set and is null when no entry for
         * the current user was set.
         */
        private RewardUserInfo mbUserVo;

        public List<RewardUserInfo> getMbUserList() {
            return mbUserList;
        }

        public void setMbUserList(List<RewardUserInfo> mbUserList) {
            this.mbUserList = mbUserList;
        }

        public RewardUserInfo getMbUserVo() {
            return mbUserVo;
        }

        public void setMbUserVo(RewardUserInfo mbUserVo) {
            this.mbUserVo = mbUserVo;
        }
    }
}
