/*
 * Lays translucent black over the image whenever the view is pressed and removes it otherwise.
 */
package com.syralio.oceans.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.widget.ImageView;

/**
 * ImageView that darkens its image while pressed, as touch feedback for clickable pictures.
 */
public class ColorFilterImageView extends ImageView {

    /**
     * Black at alpha 0x66, about 40%. SRC_ATOP paints it only over the image's own pixels, so
     * transparent areas stay clear.
     */
    private static final int PRESSED_FILTER = Color.argb(0x66, 0, 0, 0);

    public ColorFilterImageView(Context context) {
        super(context);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // drawableStateChanged runs on press and on release, so the filter follows the touch.
        if (isPressed()) {
            setColorFilter(PRESSED_FILTER, PorterDuff.Mode.SRC_ATOP);
        } else {
            clearColorFilter();
        }
    }
}
