/*
 * Confirmation dialog whose cancel view dismisses it and whose confirm view calls the
 * SureOnClickListener handed to getSureOnClickListener. The dialog never dismisses itself on
 * confirm, so any closing is left to the listener.
 */
package com.welsatec.app.windows;

import android.content.Context;

import com.renlavex.impactlib.dialog.XDialog;
import com.welsatec.app.R;

/**
 * 删除紧急联系人前的确认框，确认由 SureOnClickListener 处理
 */
public class DeleteEmergencyContactDialog extends XDialog {

    private SureOnClickListener sureOnClickListener;

    public DeleteEmergencyContactDialog(Context context) {
        super(context, R.layout.dialog_delete_emergency_contact);
        setDetaultSize();
        setOnClickListener(R.id.tv_cancel, v -> dismiss());
        // Reads the field at click time, so the listener can be set after construction.
        setOnClickListener(R.id.tv_sure, v -> sureOnClickListener.sure());
    }

    public interface SureOnClickListener {
        void sure();
    }

    public void getSureOnClickListener(SureOnClickListener sureOnClickListener) {
        this.sureOnClickListener = sureOnClickListener;
    }
}
