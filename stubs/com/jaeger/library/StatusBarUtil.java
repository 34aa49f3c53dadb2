// Stand-in for StatusBarUtil (com.jaeger.library): a small working replacement, only the members this app calls.
package com.jaeger.library;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.WindowManager;

public class StatusBarUtil {

    /**
     * Colours the status bar: the colour is darkened by statusBarAlpha (0 keeps it, 255 makes it
     * black) and drawn opaque.
     */
    public static void setColor(Activity activity, int color, int statusBarAlpha) {
        // Below API 21 this does nothing; the real library also colours API 19 through a
        // translucent status bar.
        if (Build.VERSION.SDK_INT < 21) {
            return;
        }
        float keep = 1 - statusBarAlpha / 255f;
        int shaded = Color.rgb((int) (Color.red(color) * keep + 0.5), (int) (Color.green(color) * keep + 0.5),
                (int) (Color.blue(color) * keep + 0.5));
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().setStatusBarColor(shaded);
    }
}
