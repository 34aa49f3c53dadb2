/*
 * Reads the group chat list reply: status and message wrap DataBean, whose list holds one ListBean
 * per group with its chat-server id, name, picture, the user's nick in it and, for ask-help
 * groups, the release id. All fields have getters and setters that store values unchanged.
 */
package com.welsatec.app.bean;

import java.util.List;

/**
 * Reply of the group chat list; data.list holds the groups of the requested type.
 */
public class GroupChatLsitBean {

    private String message;
    private int status;
    /**
     * May be null, and so may its list, so callers reading groups must check both levels.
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
        /**
         * Returned as held, not copied, so sorting or filtering it in place changes the bean.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            /**
             * The chat-server group id, used as the conversation id.
             */
            private String groupchatno;
            /**
             * Display name and picture as sent; nothing here supplies a default when they are
             * empty.
             */
            private String groupchatname;
            private String groupchatpic;
            /**
             * The current user's nick in this group; may be empty.
             */
            private String groupmembersnick;
            /**
             * The help request behind an ask-help group (type 1).
             */
            private String releaseId;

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

            public String getGroupmembersnick() {
                return groupmembersnick;
            }

            public void setGroupmembersnick(String groupmembersnick) {
                this.groupmembersnick = groupmembersnick;
            }

            /**
             * Returns whatever the reply or the setter stored, with no check that the group is of
             * type 1.
             */
            public String getReleaseId() {
                return releaseId;
            }

            public void setReleaseId(String releaseId) {
                this.releaseId = releaseId;
            }
        }
    }
}
