// Stand-in for the Hyphenate chat SDK (com.hyphenate): only the members this app calls; no server behind it.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

/**
 * The chat SDK of this device. There is no chat server: signing in only names the user whose
 * conversations the chat manager shows, and it succeeds at once, on the calling thread.
 */
public class EMClient {

    private static EMClient instance;

    private final EMPushManager pushManager = new EMPushManager();
    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMContactManager contactManager = new EMContactManager();
    private String currentUser;

    public static synchronized EMClient getInstance() {
        if (instance == null) {
            instance = new EMClient();
        }
        return instance;
    }

    /**
     * The password is ignored and onError is never called; the real SDK checks the password with
     * the chat server and can fail.
     */
    public void login(String username, String password, EMCallBack callback) {
        currentUser = username;
        callback.onSuccess();
    }

    /** Signs out; the user's conversations stay on the device for the next sign-in. */
    public int logout(boolean unbindToken) {
        currentUser = null;
        // Always 0 here, and unbindToken is ignored.
        return 0;
    }

    /** The signed-in user's chat id, or null. */
    public String getCurrentUser() {
        return currentUser;
    }

    /** Connected while a user is signed in. */
    public boolean isConnected() {
        return currentUser != null;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    public EMPushManager pushManager() {
        return pushManager;
    }
}
