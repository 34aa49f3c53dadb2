// Stand-in for the Hyphenate chat SDK (com.hyphenate): only the members this app calls; no server behind it.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

public class EMPushManager {

    /**
     * The real SDK tells the chat server not to push offline messages between the two hours.
     */
    public void disableOfflinePush(int startHour, int endHour) throws HyphenateException {
    }

    /**
     * This does nothing; the real SDK tells the chat server.
     */
    public void enableOfflinePush() throws HyphenateException {
    }
}
