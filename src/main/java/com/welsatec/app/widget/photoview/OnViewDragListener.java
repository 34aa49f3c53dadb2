package com.welsatec.app.widget.photoview;

/**
 * Interface definition for a callback to be invoked when attached
 * {@link android.view.View} is being dragged by a user.
 *
 */
public interface OnViewDragListener {

    /**
     * Callback for when the attached {@link android.view.View} is being dragged by a user.
     *
     * @param dx - The change of the coordinates in the x-direction
     * @param dy - The change of the coordinates in the y-direction
     */
    void onDrag(float dx, float dy);

}
