/*
 * Wraps the lzy ImagePicker's ImageGridActivity as a start-then-deliver pair. Every start path
 * goes through start, which saves the request code and callback and calls startActivityForResult
 * on the given activity. The host must forward its onActivityResult arguments to handResult, which
 * matches the request code, clears the callback and hands it the returned ImageItem list.
 */
package com.library.image;

import android.app.Activity;
import android.content.Intent;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.util.List;

/**
 * Starts the lzy picker screen and hands the picked images to a callback. One request is pending
 * at a time: a new start replaces the earlier request code and callback.
 */
public class ImagePickerUtil {

    private int requestCode;
    private OnImageCallback callback;

    public interface OnImageCallback {
        void callBack(List<ImageItem> files);
    }

    /**
     * Picks with the current ImagePicker settings (multi mode, select limit, crop).
     */
    public void selectPic(Activity activity, int requestCode, OnImageCallback callback) {
        start(activity, requestCode, callback, new Intent(activity, ImageGridActivity.class));
    }

    public void selectPic(Activity activity, int requestCode, OnImageCallback callback, boolean crop) {
        // Crop is set on the shared ImagePicker.getInstance(), not per call, so it stays in effect
        // for later picks made with the other selectPic.
        ImagePicker.getInstance().setCrop(crop);
        selectPic(activity, requestCode, callback);
    }

    public void takePhoto(Activity activity, int requestCode, OnImageCallback callback) {
        Intent intent = new Intent(activity, ImageGridActivity.class);
        intent.putExtra(ImageGridActivity.EXTRA_TAKE, true);
        start(activity, requestCode, callback, intent);
    }

    private void start(Activity activity, int requestCode, OnImageCallback callback, Intent intent) {
        this.requestCode = requestCode;
        this.callback = callback;
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Gets every result of the host activity. Results for other request codes are ignored; a
     * cancel or a result without images ends the request without calling back.
     */
    @SuppressWarnings("unchecked")
    public void handResult(int requestCode, int resultCode, Intent data) {
        if (callback == null || requestCode != this.requestCode) {
            return;
        }
        OnImageCallback cb = callback;
        // Cleared before the result code is checked, so a cancelled pick still ends the request,
        // and a second result with the same code is ignored.
        callback = null;
        if (resultCode != ImagePicker.RESULT_CODE_ITEMS || data == null) {
            return;
        }
        List<ImageItem> items = (List<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
        if (items != null) {
            cb.callBack(items);
        }
    }
}
