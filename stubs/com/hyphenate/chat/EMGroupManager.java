// Stand-in for the Hyphenate chat SDK (com.hyphenate): only the members this app calls; no server behind it.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.HashSet;
import java.util.Set;

/**
 * The groups' settings on this device: the messages of a blocked group are not received.
 */
public class EMGroupManager {

    private final Set<String> blockedGroups = new HashSet<>();

    /** The real SDK reads the groups from its database into memory; these are in memory already. */
    public void loadAllGroups() {
    }

    public synchronized void blockGroupMessage(String groupId) throws HyphenateException {
        // This is kept only on this device; the real SDK tells the chat server.
        blockedGroups.add(groupId);
    }

    public synchronized void unblockGroupMessage(String groupId) throws HyphenateException {
        blockedGroups.remove(groupId);
    }

    synchronized boolean isBlocked(String groupId) {
        return blockedGroups.contains(groupId);
    }
}
