// Stand-in for the Toasty library (es.dmoral.toasty): only the members this app calls.
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

/**
 * Every kind returns a short plain toast with the text; the caller shows it.
 */
public class Toasty {

    public static Toast error(Context context, CharSequence message) {
        return make(context, message);
    }

    public static Toast normal(Context context, CharSequence message) {
        return make(context, message);
    }

    public static Toast warning(Context context, CharSequence message) {
        return make(context, message);
    }

    public static Toast info(Context context, CharSequence message) {
        return make(context, message);
    }

    public static Toast success(Context context, CharSequence message) {
        return make(context, message);
    }

    /**
     * Unlike Toasty, which gives each kind its own colour and icon, every kind here gets this same
     * plain toast.
     */
    private static Toast make(Context context, CharSequence message) {
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }
}
