/*
 * Lets a user freeze an account after proving control of its phone number with a verification
 * code. The count-down button asks GetCodePresenter for a code. Once onGetCodeSuccess is called, a
 * timer starts whose ticks relabel and disable the button until it finishes. The next-step button
 * checks the phone and code fields locally, then asks for confirmation in a dialog. Only
 * confirming calls freezeAccount, which sends the phone and code through AccountModel and closes
 * the screen on success.
 */
package com.welsatec.app.activitys.account;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renlavex.utils.RegexUtils;
import com.syralio.oceans.widget.CountDownButton;
import com.welsatec.app.R;
import com.welsatec.app.base.BaseActivity;
import com.welsatec.app.base.DataCallback;
import com.welsatec.app.models.AccountModel;
import com.welsatec.app.presenters.account.GetCodePresenter;
import com.welsatec.app.views.IGetCodeView;

/**
 * 冻结帐号
 */
public class BlockActivity extends BaseActivity implements IGetCodeView,CountDownButton.OnCountListener {
    @Bind(R.id.edt_phone)
    EditText edtPhone;
    @Bind(R.id.edt_identify_code)
    EditText edtIdentifyCode;
    @Bind(R.id.btn_count_down)
    CountDownButton btnCountDown;
    @Bind(R.id.ll_ap)
    LinearLayout llAp;
    @Bind(R.id.tv_next_step)
    TextView tvNextStep;
    private GetCodePresenter getCodePresenter;
    /**
     * Created on the first confirmation request and reused for later ones, so the dialog and its
     * listener are built once per activity.
     */
    private AlertDialog alertDialog;
    private AccountModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_block);
        // Binding must follow setContentView, since the views are looked up in the layout it
        // inflates. It must also come before the listener setup below, which uses btnCountDown.
        ButterKnife.bind(this);
        getCodePresenter=new GetCodePresenter(this);
        model=new AccountModel(this);
        btnCountDown.setOnCountListener(this);
    }

    @OnClick({R.id.btn_count_down, R.id.tv_next_step})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_count_down:
                // Requests a code for the current phone text with the fixed argument "2". The
                // countdown is not started here but in onGetCodeSuccess.
                getCodePresenter.getCode(getText(edtPhone),"2");
                break;
            case R.id.tv_next_step:
                String phoneNum=getText(edtPhone);
                // Checks run in order and stop at the first failure: an empty phone, then a phone
                // RegexUtils rejects, then an empty code. For example, a valid phone with an empty
                // code field shows only the code warning.
                if(TextUtils.isEmpty(phoneNum)){
                    toastWarning("请输入手机号");
                    return;
                }

                if (!RegexUtils.checkMobile(phoneNum)) {
                    toastError("手机号不正确");
                    return;
                }
                if (TextUtils.isEmpty(getText(edtIdentifyCode))) {
                    toastWarning("请输入验证码");
                    return;
                }
                // Passing the checks freezes nothing yet; the request waits for the dialog's
                // confirm button.
                showAlertDialog();
                break;
        }
    }

    private void showAlertDialog() {
        // The cancel button has no listener, so it only closes the dialog; the confirm button
        // triggers freezeAccount.
        if (alertDialog == null) {
            AlertDialog.Builder builder=new AlertDialog.Builder(this);
                builder.setTitle("确定冻结账号？")
                    .setMessage("选择冻结账号，你的千应账号将被暂停使用")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                           freezeAccount();
                        }
                    });
            alertDialog = builder.create();
        }

        alertDialog.show();
    }

    private void freezeAccount() {
        // The loading indicator is dismissed in both callback branches, so it stays up until the
        // model reports either outcome.
        showLoading("冻结中...");
        // The field texts are read at confirmation time and passed with the fixed state argument
        // "1".
        model.changeFreezeState(getText(edtPhone), "1", getText(edtIdentifyCode), new DataCallback<String>() {
            @Override
            public void onSuccess(String s) {
                dismissLoading();
                toastSuccess("冻结成功");
                // Finishing ends this screen once the freeze succeeds. On failure the activity
                // stays open so the user can try again.
                finish();
            }

            @Override
            public void onFiled(int status, String message) {
                dismissLoading();
                // The message comes from the failure callback and is shown as it is.
                toastError(message);
            }
        });
    }

    @Override
    public void onGetCodeSuccess() {

        btnCountDown.startCountDown();
    }
    @Override
    public void onTick(CountDownButton target, String strTick) {
        // Disabling the button on each tick stops another code request while the timer runs.
        // onFinish re-enables it and restores the original label.
        btnCountDown.setEnabled(false);
        // Example: a tick string of "59" becomes "59" followed by the re-send label.
        String countdown=strTick+getString(R.string.re_send_identify_code);
        btnCountDown.setText(countdown);
    }

    @Override
    public void onFinish(CountDownButton target) {
        btnCountDown.setEnabled(true);
        btnCountDown.setText(R.string.get_identify_code);
    }
}
