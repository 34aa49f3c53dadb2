/*
 * Single static check against Environment's external-storage state; any state other than
 * MEDIA_MOUNTED, including a read-only mount, gives false.
 */
package com.hyphenate.easeui.utils;

import android.os.Environment;

/**
 * Helpers of the chat UI that other screens share.
 */
public class EaseCommonUtils {

    /**
     * Whether the external storage is mounted and can be written.
     */
    public static boolean isSdcardExist() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
