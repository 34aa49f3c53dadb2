// Stand-in for the Hyphenate chat SDK (com.hyphenate): only the members this app calls.
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

/**
 * Hears the messages that reach the signed-in user.
 */
public interface EMMessageListener {

    void onMessageReceived(List<EMMessage> messages);
}
