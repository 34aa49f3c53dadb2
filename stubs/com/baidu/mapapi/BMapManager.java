// Stand-in for the Baidu map SDK (com.baidu.mapapi): only the members this app calls.
package com.baidu.mapapi;

import android.content.Context;

/**
 * Holds the application context for code that needs one without having a view or activity at hand.
 * SDKInitializer.initialize sets it once at start-up.
 */
public class BMapManager {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    static void setContext(Context context) {
        BMapManager.context = context.getApplicationContext();
    }
}
