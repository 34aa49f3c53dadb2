/*
 * Every kind shares MsgBean's four fields. Each kind has its own list type so that a parser
 * building typed lists yields distinct classes, and getters return the lists as stored.
 */
package com.welsatec.app.bean;

import java.util.List;

/**
 * Reply with the newest notice of each push kind shown at the top of the conversation list:
 * msg = rescue requests (求救), msg1 = help requests (求助), msg2 = friends' rescue requests,
 * msg3 = replies about help requests.
 * The screen shows the first entry of each list; a list may be null or empty.
 */
public class ChatPushFirstBean {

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
         * Each list may be null or empty independently of the others, so each must be checked
         * before taking its first entry.
         */
        private List<MsgBean> msg;
        private List<Msg1Bean> msg1;
        private List<Msg2Bean> msg2;
        private List<Msg3Bean> msg3;

        public List<MsgBean> getMsg() {
            return msg;
        }

        public void setMsg(List<MsgBean> msg) {
            this.msg = msg;
        }

        public List<Msg1Bean> getMsg1() {
            return msg1;
        }

        public void setMsg1(List<Msg1Bean> msg1) {
            this.msg1 = msg1;
        }

        public List<Msg2Bean> getMsg2() {
            return msg2;
        }

        public void setMsg2(List<Msg2Bean> msg2) {
            this.msg2 = msg2;
        }

        public List<Msg3Bean> getMsg3() {
            return msg3;
        }

        public void setMsg3(List<Msg3Bean> msg3) {
            this.msg3 = msg3;
        }

        public static class MsgBean {
            private String usernick;
            private String msgcontent;
            /**
             * Send time in milliseconds.
             */
            private long msgtime;
            /**
             * Unread count of this kind; 0 hides the unread dot.
             */
            private int numner;

            public String getUsernick() {
                return usernick;
            }

            public void setUsernick(String usernick) {
                this.usernick = usernick;
            }

            public String getMsgcontent() {
                return msgcontent;
            }

            public void setMsgcontent(String msgcontent) {
                this.msgcontent = msgcontent;
            }

            public long getMsgtime() {
                return msgtime;
            }

            public void setMsgtime(long msgtime) {
                this.msgtime = msgtime;
            }

            public int getNumner() {
                return numner;
            }

            public void setNumner(int numner) {
                this.numner = numner;
            }
        }

        /**
         * Adds nothing to MsgBean; the same holds for Msg2Bean and Msg3Bean below.
         */
        public static class Msg1Bean extends MsgBean {
        }

        public static class Msg2Bean extends MsgBean {
        }

        public static class Msg3Bean extends MsgBean {
        }
    }
}
