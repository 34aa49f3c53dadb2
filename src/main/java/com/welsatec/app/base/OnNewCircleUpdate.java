/*
 * Listener told of a new user picture, given as a string.
 */
package com.welsatec.app.base;

public interface OnNewCircleUpdate {
    void onUserPic(String pic);
}
