/*
 * Holds the message-centre reply: message and status at the top, and a DataBean with two separate
 * lists of the same item shape. Msg1Bean adds nothing to MsgBean, so both lists carry status,
 * content and time and can be read through the same accessors. No field is initialized here, so a
 * missing list stays null rather than empty.
 */
package com.welsatec.app.bean;

import java.util.List;

/**
 * Reply of the message centre overview: msg = system messages, msg1 = app (千应) messages, newest first.
 */
public class MessageCenterBean {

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
        private List<MsgBean> msg;
        private List<Msg1Bean> msg1;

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

        /**
         * Static nested type, so list items are created without an enclosing DataBean instance.
         */
        public static class MsgBean {
            /**
             * 0 = unread, any other value = read.
             */
            private int msgstatus;
            private String msgcontent;
            /**
             * Send time in milliseconds.
             */
            private long msgtime;

            public int getMsgstatus() {
                return msgstatus;
            }

            public void setMsgstatus(int msgstatus) {
                this.msgstatus = msgstatus;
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
        }

        /**
         * Empty subclass that inherits msgstatus, msgcontent and msgtime with their accessors. It
         * gives the msg1 list a distinct element type.
         */
        public static class Msg1Bean extends MsgBean {
        }
    }
}
