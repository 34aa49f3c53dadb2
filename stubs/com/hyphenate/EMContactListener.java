// Stand-in for the Hyphenate chat SDK (com.hyphenate): only the members this app calls.
package com.hyphenate;

/**
 * Told when a chat contact of the signed-in user is added or deleted, on the thread that made the
 * change.
 */
public interface EMContactListener {

    void onContactAdded(String username);

    void onContactDeleted(String username);
}
