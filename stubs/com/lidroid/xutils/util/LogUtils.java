// Stand-in for xUtils' LogUtils (com.lidroid.xutils.util): only the members this app calls.
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {

    /**
     * The tag is fixed here, while xUtils builds it from the calling class and method.
     */
    private static final String TAG = "LogUtils";

    public static void d(String content) {
        Log.d(TAG, String.valueOf(content));
    }

    public static void e(String content) {
        Log.e(TAG, String.valueOf(content));
    }
}
