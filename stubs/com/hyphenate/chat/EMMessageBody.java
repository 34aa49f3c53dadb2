// Stand-in for the Hyphenate chat SDK (com.hyphenate): only the members this app calls.
package com.hyphenate.chat;

import android.os.Parcelable;

/**
 * The content of a message.
 */
public abstract class EMMessageBody implements Parcelable {
}
