/*
 * Lets a user unfreeze an account with a phone number and an SMS code. Tapping the countdown
 * button asks GetCodePresenter for a code, and the presenter answers through onGetCodeSuccess,
 * which starts the countdown. onTick and onFinish then disable and restore the button. The
 * next-step text checks the inputs, then calls AccountModel.changeFreezeState and closes the
 * screen on success.
 */
package com.welsatec.app.activitys.account;

import android.os.Bundle;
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

public class UnblockActivity extends BaseActivity implements IGetCodeView ,CountDownButton.OnCountListener{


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
    private AccountModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unblock);
        // Binding must follow setContentView, because the views are looked up in the layout just
        // set.
        ButterKnife.bind(this);
        getCodePresenter = new GetCodePresenter(this);
        model = new AccountModel(this);
        // Registering here lets each countdown tick rewrite the button, and the final tick
        // re-enable it.
        btnCountDown.setOnCountListener(this);

    }


    @OnClick({R.id.btn_count_down, R.id.tv_next_step})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_count_down:
                getCodePresenter.getCode(getText(edtPhone),"2");
                break;
            case R.id.tv_next_step:
                String phoneNum = getText(edtPhone);
                // The checks run in order: empty phone, phone format, empty code. Each break
                // leaves the switch after one toast, so only the first failing check is reported.
                if (TextUtils.isEmpty(phoneNum)) {
                    toastWarning("请输入手机号");
                    break;
                }

                if (!RegexUtils.checkMobile(phoneNum)) {
                    toastError("手机号不正确");
                    break;
                }


                if (TextUtils.isEmpty(getText(edtIdentifyCode))) {
                    toastWarning("请输入验证码");
                    break;
                }

                ublockAccount( );

                break;
        }
    }

    private void ublockAccount( ) {
        showLoading("解冻中...");
        // Passes "0" as the state argument. Both outcomes dismiss the loading dialog. Success also
        // closes the screen, while failure keeps it open with the inputs intact for another try.
        model.changeFreezeState(getText(edtPhone), "0", getText(edtIdentifyCode), new DataCallback<String>() {
            @Override
            public void onSuccess(String s) {
                dismissLoading();
                toastSuccess("解冻成功");
                finish();

            }

            @Override
            public void onFiled(int status, String message) {
                dismissLoading();
                toastError(message);
            }
        });
    }

    @Override
    public void onGetCodeSuccess() {
        btnCountDown.startCountDown();
    }

    @Override
    public void onTick( CountDownButton countDownButton, String second) {
        // The button is disabled on every tick, so it can't be tapped again until onFinish enables
        // it. For a second value "59", the text becomes "59" followed by the resend string.
        btnCountDown.setEnabled(false);
        String text = second + getString(R.string.re_send_identify_code);
        btnCountDown.setText(text);
    }

    @Override
    public void onFinish(CountDownButton countDownButton) {
        btnCountDown.setEnabled(true);
        btnCountDown.setText(R.string.get_identify_code);
    }
}
