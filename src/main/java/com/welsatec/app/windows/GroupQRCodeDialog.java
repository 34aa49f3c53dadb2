/*
 * Shows a dialog from the dialog_qr_code_group layout with public icon, name, sign and image views
 * for callers to fill. Clicks on all five bound views go to one handler.
 */
package com.welsatec.app.windows;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renlavex.impactlib.dialog.XDialog;
import com.welsatec.app.R;

public class GroupQRCodeDialog extends XDialog {


    @Bind(R.id.iv_close)
    public ImageView ivClose;
    @Bind(R.id.iv_user_icon)
    public ImageView ivUserIcon;
    @Bind(R.id.tv_user_name)
    public TextView tvUserName;
    @Bind(R.id.tv_sign)
    public TextView tvSign;
    @Bind(R.id.iv_erweima)
    public ImageView ivErweima;

    public GroupQRCodeDialog(Context context) {
        super(context, R.layout.dialog_qr_code_group);
        ButterKnife.bind(this);

    }


    @OnClick({R.id.iv_close, R.id.iv_user_icon, R.id.tv_user_name, R.id.tv_sign, R.id.iv_erweima})
    public void onViewClicked(View view) {
        // Only the close id has a case, and it dismisses; clicks on the other four views match
        // nothing and leave the dialog open.
        switch (view.getId()) {
            case R.id.iv_close:
                this.dismiss();
                break;

        }
    }
}
