/*
 * Stores the entries in the app-private SharedPreferences file named invite_messages, keyed by
 * sender; deleteMessage drops that key, and apply writes the change to disk in the background.
 */
package com.hyphenate.chatuidemo.db;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The invitation messages kept on this device, one entry for each user or group they came from.
 */
public class InviteMessgeDao {

    private final SharedPreferences preferences;

    public InviteMessgeDao(Context context) {
        preferences = context.getSharedPreferences("invite_messages", Context.MODE_PRIVATE);
    }

    public void deleteMessage(String from) {
        preferences.edit().remove(from).apply();
    }
}
