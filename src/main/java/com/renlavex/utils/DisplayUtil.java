/*
 * Converts dp to pixels and reads the screen width, both from the context's DisplayMetrics.
 */
package com.renlavex.utils;

import android.content.Context;

/**
 * Screen size and unit conversion.
 */
public class DisplayUtil {

    /**
     * dp to pixels for the device density, rounded.
     */
    public static int dip2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 is 27.5, which becomes 28.
        return (int) (dpValue * density + 0.5f);
    }

    /**
     * Width of the screen in pixels.
     */
    public static int getWindowWidth(Context context) {
        // Follows the current orientation, so the value changes when the screen rotates.
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
