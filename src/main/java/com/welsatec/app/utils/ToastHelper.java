/*
 * Shows Toasty-styled toasts and, before each new one, cancels the last toast it recorded, so
 * messages replace each other instead of queueing. Only the latest toast is held, through a weak
 * reference.
 */
package com.welsatec.app.utils;

import android.content.Context;
import android.widget.Toast;

import es.dmoral.toasty.Toasty;

import java.lang.ref.WeakReference;

public class ToastHelper {

    /**
     * Weak, so a held toast and the context inside it can still be garbage collected; cancel
     * handles both a null field and a cleared reference.
     */
    private static WeakReference<Toast> toastWeakReference = null;

    /**
     * A null context shows nothing and leaves the recorded toast untouched.
     */
    public  static void toastError(Context context, String text){
        if (context != null) {
            cancel();
            Toast t = Toasty.error(context, text);
            toastWeakReference = new WeakReference<>(t);
            t.show();
        }
    }

    public  static void toastNormal(Context context, String text){
        cancel();
        Toast t = Toasty.normal(context, text);
        t.show();
    }

    public  static void toastWarning(Context context, String text){
        cancel();
        Toast t = Toasty.warning(context, text);
        toastWeakReference = new WeakReference<>(t);
        t.show();
    }

    public  static void toastInfo(Context context, String text){
        cancel();
        Toast t = Toasty.info(context, text);
        toastWeakReference = new WeakReference<>(t);
        t.show();
    }

    public  static void toastSuccess(Context context, String text){
        cancel();
        Toast t = Toasty.success(context, text);
        toastWeakReference = new WeakReference<>(t);
        t.show();
    }

    private static void cancel() {
        if(toastWeakReference!=null){
            Toast toast = toastWeakReference.get();
            if(toast!=null){
                toast.cancel();
            }
        }
    }
}
