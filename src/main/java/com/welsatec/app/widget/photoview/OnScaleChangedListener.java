/*
 * Callback receiving each scale change with its factor and focus point.
 */
package com.welsatec.app.widget.photoview;

public interface OnScaleChangedListener {
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
