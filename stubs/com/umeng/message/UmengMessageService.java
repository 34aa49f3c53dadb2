// Stand-in for the Umeng push SDK (com.umeng.message): only the members this app calls; no push service behind it.
package com.umeng.message;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * The app's push handler, a service of its manifest. The push service starts it with an intent
 * whose "body" extra is the push's JSON; this hands the intent to onMessage, on the main thread.
 */
public abstract class UmengMessageService extends Service {

    public abstract void onMessage(Context context, Intent intent);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // This runs on the main thread; the real service, an IntentService, calls onMessage on a
        // worker thread.
        onMessage(this, intent);
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
