/*
 * Gives every caller the same private preferences file, "sys", so all keys written through it
 * share one namespace.
 */
package com.renlavex.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings file.
 */
public class SPUtils {

    /**
     * The "sys" preferences file: settings written by the screens are read from it elsewhere
     * (SettingModel, MyPushIntentService).
     */
    public static SharedPreferences getDefaultSP(Context context) {
        return context.getSharedPreferences("sys", Context.MODE_PRIVATE);
    }
}
