/*
 * Base for popup menus. A subclass passes a layout, which is inflated into a focusable popup the
 * size of its content that closes on outside touches or Back. Views are then looked up or wired by
 * id through getView and setOnClickListener.
 */
package com.renlavex.impactlib.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Base of the app's popup menus: shows the given layout, as large as its content, and closes on
 * a touch outside it or on Back. The layout's views can be looked up right after the constructor.
 */
public class XpopupWindow extends PopupWindow {

    public XpopupWindow(Context context, int layoutRes) {
        // Inflating with a null parent ignores the layout root's own size attributes, so the size
        // comes from the WRAP_CONTENT arguments. The final true makes the popup focusable, which
        // is what lets Back dismiss it.
        super(LayoutInflater.from(context).inflate(layoutRes, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background is needed for outside touches to dismiss the window.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }

    /**
     * The view with the given id in the popup's layout.
     */
    public View getView(int viewId) {
        // Returns null when the id is not in the layout, and setOnClickListener then throws.
        return getContentView().findViewById(viewId);
    }

    /**
     * Sets the click listener of the layout's view with the given id.
     */
    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
    }
}
