/*
 * Marks a message as a name card when its "mingpian" string attribute is non-empty; an absent or
 * empty attribute gives false.
 */
package com.hyphenate.chatuidemo.utils;

import android.text.TextUtils;

import com.hyphenate.chat.EMMessage;

public class CustomMessageUtil {
    public static boolean isNameCardMessage(EMMessage message) {
        return !TextUtils.isEmpty(message.getStringAttribute("mingpian",null));
    }
}
