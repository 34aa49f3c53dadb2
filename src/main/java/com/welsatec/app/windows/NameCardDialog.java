/*
 * Shows a dialog from the dialog_mingpian layout and exposes its nickname, picture, message-type,
 * cancel and send views as public fields for callers to fill and wire.
 */
package com.welsatec.app.windows;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlavex.impactlib.dialog.XDialog;
import com.welsatec.app.R;

public class NameCardDialog extends XDialog implements View.OnClickListener {
    public TextView tvNickName;
    public ImageView ivPic;
    public TextView tvCancal;
    public TextView tvType;

    public TextView tvSend;

    public NameCardDialog(Context context) {
        super(context, R.layout.dialog_mingpian);
        // Views are found with findViewById rather than ButterKnife, so no binding step is
        // involved.
        this.tvNickName = (TextView) findViewById(R.id.tv_nick);
        this.ivPic = (ImageView) findViewById(R.id.iv_icon);
        this.tvCancal = (TextView) findViewById(R.id.tv_cancel);
        this.tvSend = (TextView) findViewById(R.id.tv_send);
        this.tvType = (TextView) findViewById(R.id.tv_messagetype);
        // Only the cancel view gets this listener; the send view gets none here, so a caller must
        // attach one before it reacts to clicks.
        this.tvCancal.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }
}
