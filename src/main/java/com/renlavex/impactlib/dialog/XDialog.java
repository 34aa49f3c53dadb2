/*
 * Shared base for the app's dialogs. A subclass passes a layout to the constructor, which builds a
 * titleless window with a transparent backdrop around it. The subclass then sizes the window with
 * setWidthAndHeight or the 80%-width default and wires buttons by id. Only the window attributes
 * change, so sizing works whether it is called before or while the dialog shows.
 */
package com.renlavex.impactlib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

/**
 * Base of the app's dialogs: shows the given layout without a title on a transparent window
 * background; the layout's views can be looked up (or bound) right after the constructor.
 */
public class XDialog extends Dialog {

    /**
     * Share of the screen width taken by {@link #setDetaultSize()}.
     */
    private static final float DEFAULT_WIDTH_RATIO = 0.8f;

    public XDialog(Context context, int layoutRes) {
        super(context);
        // requestWindowFeature must come before setContentView; once content is set, the platform
        // rejects feature requests.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutRes);
        // With a transparent window background, the layout's own background and corners show
        // instead of the default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Sets the window size in pixels or as MATCH_PARENT / WRAP_CONTENT.
     */
    public void setWidthAndHeight(int width, int height) {
        // Reads the current window attributes, changes only the size, and writes them back so the
        // change takes effect.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = width;
        params.height = height;
        getWindow().setAttributes(params);
    }

    /**
     * The default size: 80% of the screen width, as high as the content.
     */
    public void setDetaultSize() {
        // Example: a 1080 px wide screen gives 1080 * 0.8 = 864 px; the cast truncates any
        // fraction.
        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        setWidthAndHeight((int) (screenWidth * DEFAULT_WIDTH_RATIO), WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public void toast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Sets the click listener of the layout's view with the given id.
     */
    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        // The id must belong to the dialog's layout; for any other id findViewById returns null
        // and this call throws.
        findViewById(viewId).setOnClickListener(listener);
    }
}
