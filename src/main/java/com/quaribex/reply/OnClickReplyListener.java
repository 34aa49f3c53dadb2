/*
 * Callbacks for a tap on a reply's content or on a user.
 */
package com.quaribex.reply;

public interface OnClickReplyListener<T> {
    void onClickContent(T t);

    void onClickUser(T t, int commentTV);
}
