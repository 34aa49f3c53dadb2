/*
 * Checks by reflection that ImageUtils has getScaledImage(Context, String); if it does not, the
 * stack trace is printed and the method carries on.
 */
package com.hyphenate.easeui;

import android.content.Context;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.util.ImageUtils;

public class CustomChatManager {

    public void sendMessage(EMMessage message) {
        try {
            ImageUtils.class.getMethod("getScaledImage", Context.class, String.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        ImageUtils imageUtils = null;
        imageUtils.getScaledImage(null,null);
    }
}
