/*
 * Static shortcut that forwards a chat id to DemoHelper's shared instance, so chat UI code needs
 * no reference to that helper itself.
 */
package com.hyphenate.easeui.utils;

import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.easeui.domain.EaseUser;

/**
 * Looks up the nick and avatar saved for a chat id.
 */
public class EaseUserUtils {

    /**
     * Never returns null: an unknown id gives a contact with only the id set.
     */
    public static EaseUser getUserInfo(String username) {
        return DemoHelper.getInstance().getUserInfo(username);
    }
}
