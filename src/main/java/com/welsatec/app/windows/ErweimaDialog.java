/*
 * Shows a dialog from the dialog_erweima layout. Its icon, name, gender, sign and image views are
 * public so callers can fill them, and its close view dismisses it.
 */
package com.welsatec.app.windows;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renlavex.impactlib.dialog.XDialog;
import com.welsatec.app.R;

public class ErweimaDialog extends XDialog {


    @Bind(R.id.iv_close)
    public ImageView ivClose;
    @Bind(R.id.iv_user_icon)
    public ImageView ivUserIcon;
    @Bind(R.id.tv_user_name)
    public TextView tvUserName;
    @Bind(R.id.iv_gender)
    public ImageView ivGender;
    @Bind(R.id.tv_sign)
    public TextView tvSign;
    @Bind(R.id.iv_erweima)
    public ImageView ivErweima;

    public ErweimaDialog(Context context) {
        super(context, R.layout.dialog_erweima);
        // Every bound field stays null until this call returns, so callers can fill the views only
        // after construction.
        ButterKnife.bind(this);

    }


    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        dismiss();
    }
}
