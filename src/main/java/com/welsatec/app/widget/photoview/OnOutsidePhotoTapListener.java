package com.welsatec.app.widget.photoview;

import android.widget.ImageView;

/**
 * A callback to be invoked when the user taps outside of the photo.
 */
public interface OnOutsidePhotoTapListener {

    /**
     * Called when the user taps on the ImageView outside of the photo.
     *
     * @param imageView - ImageView that was tapped.
     */
    void onOutsidePhotoTap(ImageView imageView);
}
