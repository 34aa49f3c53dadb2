/*
 * Reply data contract: content, two user names, a type, and two level constants.
 */
package com.quaribex.reply;

public interface IReply {
    int REPLY_LEVEL_ONE = 1;
    int REPLY_LEVEL_TWO = 2;

    String getReplyContent();

    String getUserName1();

    String getUserName2();

    int getReplyType();
}
