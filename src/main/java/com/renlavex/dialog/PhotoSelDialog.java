/*
 * Builds the photo-source dialog from the photo_sel_dialog layout and wires its three text views
 * to the listener set through setClickListener.
 */
package com.renlavex.dialog;

import android.content.Context;
import android.view.ViewGroup;

import com.renlavex.impactlib.dialog.XDialog;
import com.welsatec.app.R;

/**
 * Asks where a photo should come from: "拍照" (camera), "从相册选择" (gallery) or "取消".
 * Each choice closes the dialog first, then reports to the listener.
 */
public class PhotoSelDialog extends XDialog {

    /**
     * Where the dialog sits on the screen.
     */
    public enum Gravity {
        /**
         * Full width along the bottom edge, like a bottom sheet.
         */
        BOTTOM
    }

    private OnSelectListener clickListener;

    public PhotoSelDialog(Context context, Gravity gravity) {
        super(context, R.layout.photo_sel_dialog);
        if (gravity == Gravity.BOTTOM) {
            // Bottom placement makes the window full width and as tall as its content, then pins
            // it to the bottom edge.
            setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getWindow().setGravity(android.view.Gravity.BOTTOM);
        }
        setOnClickListener(R.id.tv_photo_sel_take, v -> {
            // Dismissing first means the dialog is already closed when the listener starts its
            // camera or gallery flow.
            dismiss();
            // The listener is read at click time, so it may be set at any point before a tap; with
            // none set, a choice only closes the dialog.
            if (clickListener != null) {
                clickListener.takePhoto();
            }
        });
        setOnClickListener(R.id.tv_photo_sel_album, v -> {
            dismiss();
            if (clickListener != null) {
                clickListener.selectPhoto();
            }
        });
        // Cancel only closes the dialog and never reaches the listener.
        setOnClickListener(R.id.tv_photo_sel_cancel, v -> dismiss());
    }

    public void setClickListener(OnSelectListener listener) {
        this.clickListener = listener;
    }

    public interface OnSelectListener {
        void takePhoto();

        void selectPhoto();
    }
}
