/*
 * A lazily created process-wide instance holds one map from chat id to contact; both access
 * methods lock the map, so saves and lookups from different threads never interleave.
 */
package com.hyphenate.chatuidemo;

import com.hyphenate.easeui.domain.EaseUser;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the nick and avatar of friends and groups in memory, keyed by chat id ("qyjz" + user id
 * for a friend, the group number for a group), so chat screens can show them.
 */
public class DemoHelper {

    private static DemoHelper instance;

    private final Map<String, EaseUser> contactList = new HashMap<>();

    private DemoHelper() {
    }

    public static synchronized DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    /**
     * Stores the contact, replacing any earlier one with the same chat id.
     */
    public void saveContact(EaseUser user) {
        synchronized (contactList) {
            contactList.put(user.getUsername(), user);
        }
    }

    /**
     * Never returns null: an unknown id gives a contact with only the id set.
     */
    public EaseUser getUserInfo(String username) {
        synchronized (contactList) {
            EaseUser user = contactList.get(username);
            if (user == null) {
                // The placeholder is not put into the map, so each lookup of an unknown id builds
                // a fresh one and changes to it are not kept.
                user = new EaseUser(username);
            }
            return user;
        }
    }
}
