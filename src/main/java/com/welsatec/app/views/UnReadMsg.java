/*
 * Callback that hands an unread message count, as an int, to its receiver.
 */
package com.welsatec.app.views;

public interface UnReadMsg {
    void msgCount(int count);
}
