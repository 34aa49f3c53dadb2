/*
 * Shows a two-button confirmation whose title depends on the kind of group and whose message
 * depends on whether the user owns it; each button calls the listener and then dismisses the
 * dialog.
 */
package com.welsatec.app.widget;

import android.content.Context;
import android.widget.TextView;

import com.renlavex.impactlib.dialog.XDialog;
import com.welsatec.app.R;
import com.welsatec.app.windows.IDialogSureOrCancel;

/**
 * Asks before leaving a group (a help group or a plain one); for its owner leaving also
 * dissolves the group.
 */
public class QiutGroupDialog extends XDialog {

    public QiutGroupDialog(Context context, IDialogSureOrCancel listener, boolean isHelpGroup, boolean isOwner) {
        super(context, R.layout.dialog_quit_group);
        setDetaultSize();
        ((TextView) findViewById(R.id.tv_title)).setText(isHelpGroup ? "退出求救群组" : "退出群组");
        ((TextView) findViewById(R.id.tv_message)).setText(isOwner ? "删除并退出后，群组将被解散" : "退出后，将不再接收此群组的消息");
        // The listener runs before dismiss, so it is called while the dialog is still showing.
        setOnClickListener(R.id.tv_cancel, v -> {
            listener.cancel();
            dismiss();
        });
        setOnClickListener(R.id.tv_sure, v -> {
            listener.sure();
            dismiss();
        });
    }
}
