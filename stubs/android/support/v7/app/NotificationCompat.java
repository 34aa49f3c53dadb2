// Stand-in for the notification builder of appcompat-v7 before version 27 (android.support.v7.app), which
// support 28 dropped: it is the v4 builder under its old name.
package android.support.v7.app;

import android.content.Context;

public class NotificationCompat extends android.support.v4.app.NotificationCompat {

    public static class Builder extends android.support.v4.app.NotificationCompat.Builder {

        public Builder(Context context) {
            super(context);
        }
    }
}
