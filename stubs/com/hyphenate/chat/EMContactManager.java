// Stand-in for the Hyphenate chat SDK (com.hyphenate): the contact manager, kept in memory with no chat server behind it.
package com.hyphenate.chat;

import com.hyphenate.EMContactListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The signed-in user's chat contacts and the invitations sent to others. An invitation that the
 * user accepts makes the inviter a contact; each added or deleted contact is told to the listeners.
 */
public class EMContactManager {

    private final Set<String> contacts = new HashSet<>();
    private final Map<String, String> sentInvitations = new HashMap<>();
    private final List<EMContactListener> listeners = new CopyOnWriteArrayList<>();

    /** Invites the user to be a contact, with the reason shown to them. */
    public synchronized void addContact(String username, String reason) throws HyphenateException {
        // The invitation is only kept in this map and reaches nobody; the real SDK sends it
        // through the chat server.
        sentInvitations.put(username, reason);
    }

    /** Accepts the user's invitation: the user becomes a contact. */
    public void acceptInvitation(String username) throws HyphenateException {
        synchronized (this) {
            contacts.add(username);
        }
        for (EMContactListener listener : listeners) {
            listener.onContactAdded(username);
        }
    }

    public void deleteContact(String username) throws HyphenateException {
        synchronized (this) {
            contacts.remove(username);
            sentInvitations.remove(username);
        }
        for (EMContactListener listener : listeners) {
            listener.onContactDeleted(username);
        }
    }

    /** Adds a listener; one already set, or null, is ignored. */
    public void setContactListener(EMContactListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeContactListener(EMContactListener listener) {
        listeners.remove(listener);
    }
}
