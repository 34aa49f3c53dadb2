/*
 * Dialog for entering or displaying one emergency contact. Confirm checks the phone, note and
 * relationship in order and hands the three strings to the registered callback. setContant fills
 * and locks the fields for read-only display.
 */
package com.welsatec.app.windows;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renlavex.impactlib.dialog.XDialog;
import com.renlavex.utils.CommonUtils;
import com.welsatec.app.R;

public class EmergencyContactDialog extends XDialog {


    @Bind(R.id.edit_tel)
    EditText editTel;
    @Bind(R.id.edit_mark)
    EditText editMark;
    @Bind(R.id.edit_guanxi)
    EditText editGuanxi;
    @Bind(R.id.tv_cancel)
    TextView tvCancel;
    @Bind(R.id.tv_sure)
    TextView tvSure;
    @Bind(R.id.iv_cancel)
    ImageView ivCancel;
    @Bind(R.id.tv_title)
    TextView tvTiltle;
    private Context context;
    /**
     * These three fields hold the last values read by saveContact and are overwritten on each
     * confirm tap.
     */
    String telephone;
    String memoname;
    String relationshop;
    /**
     * Set through getSureOnClickListener; saveContact calls it once all checks pass.
     */
    SureOnClickListener sureOnClickListener;

    public EmergencyContactDialog(Context context) {
        super(context, R.layout.dialog_emergency_contact_info);
        ButterKnife.bind(this);
        this.context = context;

    }

    @OnClick({R.id.tv_cancel, R.id.tv_sure, R.id.iv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_sure:
                // Confirm does not close the dialog; after a valid entry, the callback decides
                // whether to dismiss.
                saveContact();
                break;
            case R.id.iv_cancel:
                dismiss();
                break;
        }
    }

    /**
     * 显示联系人信息（不可编辑）并设置标题
     */
    public void setContant(String tel, String remind, String guanxi) {
        editTel.setText(tel);
        editMark.setText(remind);
        editGuanxi.setText(guanxi);
        // Disabling all three inputs makes the dialog display-only; confirm still runs the checks
        // on the shown values.
        editTel.setEnabled(false);
        editMark.setEnabled(false);
        editGuanxi.setEnabled(false);
        tvTiltle.setText("紧急联系人信息");
    }

    /**
     * Both overrides only delegate to the superclass, leaving show and dismiss behavior unchanged.
     */
    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


    private void saveContact() {
        telephone = editTel.getText().toString();//手机号码
        memoname = editMark.getText().toString();//备注
        relationshop = editGuanxi.getText().toString();//关系

        // Checks run in a fixed order and stop at the first failure, so each tap shows only one
        // toast. For example, an empty phone with an empty note reports only the phone.
        if (CommonUtils.isStringNull(telephone)) {
            toast("请输入联系人电话号码");
        } else {
            if (!CommonUtils.isChinaPhoneLegal(telephone)) {
                toast("请输入正确的电话号码");
            } else if (CommonUtils.isStringNull(memoname)) {
                toast("请输入联系人备注");
            } else if (CommonUtils.isStringNull(relationshop)) {
                toast("请输入您与联系人的关系");
            } else {
                sureOnClickListener.sure(telephone, memoname, relationshop);
            }
        }
    }

    //回调接口   确定按钮的监听
    public interface SureOnClickListener {
        void sure(String telephone, String memoname, String relationshop);

    }

    /**
     * Stores the callback that saveContact invokes on valid input.
     */
    public void getSureOnClickListener(SureOnClickListener sureOnClickListener) {
        this.sureOnClickListener = sureOnClickListener;
    }

}
