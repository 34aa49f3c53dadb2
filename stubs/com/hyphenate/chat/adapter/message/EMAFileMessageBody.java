// Stand-in for the Hyphenate chat SDK (com.hyphenate): only the members this app calls.
package com.hyphenate.chat.adapter.message;

/**
 * The SDK's native body of a file message: the file's path and its length.
 */
public class EMAFileMessageBody {

    private final String file;
    private final int length;

    public EMAFileMessageBody(String file, int length) {
        this.file = file;
        this.length = length;
    }
}
