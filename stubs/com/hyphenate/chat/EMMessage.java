// Stand-in for the Hyphenate chat SDK (com.hyphenate): only the members this app calls.
package com.hyphenate.chat;

/**
 * A chat message; the app only passes it around as a type.
 */
public class EMMessage {
}
