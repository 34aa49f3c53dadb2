/*
 * Shows short text toasts and keeps the latest one in a shared static field, so each new show
 * cancels the previous toast first. One overload also cancels its toast after a given delay.
 */
package com.syralio.oceans.uits;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

public class ToastUtils {
    public static Toast toast = null;

    public static void show(Context context, String info) {
        cancel();
        // Joining with "" turns a null info into the text "null" instead of failing.
        toast = Toast.makeText(context, "" + info, Toast.LENGTH_SHORT);
        toast.show();
    }

    private static void cancel() {
        if (toast != null) {
            toast.cancel();
        }
    }

    public static Toast getToast(View view) {
        Toast toast = new Toast(view.getContext());
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        return toast;
    }

    /**
     * 立即显示 Toast 短，经过指定时间后取消
     *
     * @param context  context
     * @param info     content
     * @param showTime 多长时间后取消,毫秒
     */
    public static void show(Context context, String info, long showTime) {
        cancel();

        if (context != null) {
            toast = Toast.makeText(context, info, Toast.LENGTH_SHORT);
            toast.show();
            // A Handler made this way binds to the calling thread's looper, so this overload must
            // run on a thread that has one, such as the main thread.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    toast.cancel();
                }
            }, showTime);
        }
    }
}
