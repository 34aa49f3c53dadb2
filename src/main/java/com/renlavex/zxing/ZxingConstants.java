/*
 * Holds the intent action string for the capture screen and the key name for its result data.
 */
package com.renlavex.zxing;

public class ZxingConstants {
    public static final String ACTION = "com.renlavex.zxing.activity.CaptureActivity";
    public static final String RESULT = "result_data";
}
