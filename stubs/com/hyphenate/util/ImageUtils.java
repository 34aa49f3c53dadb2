// Stand-in for the Hyphenate chat SDK (com.hyphenate): only the members this app calls.
package com.hyphenate.util;

import android.content.Context;

public class ImageUtils {

    /** The real SDK scales a large picture down before sending it; this one sends it as it is. */
    public static String getScaledImage(Context context, String imagePath) {
        return imagePath;
    }
}
