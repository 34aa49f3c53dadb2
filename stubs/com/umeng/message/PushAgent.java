// Stand-in for the Umeng push SDK (com.umeng.message): only the members this app calls; no push service behind it.
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    private static PushAgent instance;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    /**
     * The real SDK records the app start for push statistics; there is nothing to record here.
     */
    public void onAppStart() {
    }
}
