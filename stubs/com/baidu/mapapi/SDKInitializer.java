// Stand-in for the Baidu map SDK (com.baidu.mapapi): only the members this app calls.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    /**
     * Stores only the context here.
     */
    public static void initialize(Context context) {
        BMapManager.setContext(context);
    }
}
