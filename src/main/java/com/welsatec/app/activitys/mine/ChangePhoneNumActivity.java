/*
 * Changes the account's bound phone number. A code is requested for the number typed into the
 * new-phone field through GetCodePresenter, and its success starts the CountDownButton, whose tick
 * and finish callbacks disable and re-enable it. Confirming sends the old number, new number and
 * code to ChangePhonePresenter, and its success logs the current account out.
 */
package com.welsatec.app.activitys.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syralio.oceans.widget.CountDownButton;
import com.welsatec.app.R;
import com.welsatec.app.base.BaseActivity;
import com.welsatec.app.presenters.account.ChangePhonePresenter;
import com.welsatec.app.presenters.account.GetCodePresenter;
import com.welsatec.app.utils.AccountHelper;
import com.welsatec.app.views.IGetCodeView;
import com.welsatec.app.views.ISubmitView;

/**
 * 更换绑定的手机号：验证码发到新手机号，修改成功后重新登录
 */
public class ChangePhoneNumActivity extends BaseActivity implements ISubmitView, IGetCodeView,
        CountDownButton.OnCountListener {

    private EditText edtNewPhone;
    private EditText edtIdentifyCode;
    private CountDownButton btnCountDown;
    private ChangePhonePresenter mPresenter;
    private GetCodePresenter getCodePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone_num);
        TextView tvOldPhone = (TextView) findViewById(R.id.tv_old_phone);
        edtNewPhone = (EditText) findViewById(R.id.edt_new_phone);
        edtIdentifyCode = (EditText) findViewById(R.id.edt_identify_code);
        btnCountDown = (CountDownButton) findViewById(R.id.btn_count_down);
        tvOldPhone.setText(AccountHelper.getPhoneNum(this));
        mPresenter = new ChangePhonePresenter(this);
        getCodePresenter = new GetCodePresenter(this);
        btnCountDown.setOnCountListener(this);
        // The number is read at tap time, so editing the field after a send affects only the next
        // request; "2" is passed as the code type.
        btnCountDown.setOnClickListener(v -> getCodePresenter.getCode(getText(edtNewPhone), "2"));
        findViewById(R.id.tv_ensure).setOnClickListener(this::onEnsure);
    }

    private void onEnsure(View view) {
        // No field is checked here before the call; the old number comes from AccountHelper, not
        // from the screen.
        mPresenter.changePhoneNum(AccountHelper.getPhoneNum(this), getText(edtNewPhone), getText(edtIdentifyCode));
        hideSoftKeyBoard();
    }

    @Override
    public void onSubmitSuccess() {
        // The session ends right after success; nothing here updates the stored phone number.
        AccountHelper.logoutCurrentAccount(this);
    }

    @Override
    public void onGetCodeSuccess() {
        btnCountDown.startCountDown();
    }

    @Override
    public void onTick(CountDownButton target, String strTick) {
        // Disabled on every tick so taps during the countdown cannot request another code;
        // onFinish is the only place it is enabled again.
        btnCountDown.setEnabled(false);
        // The label is the remaining-time text followed by the resend string.
        btnCountDown.setText(strTick + getString(R.string.re_send_identify_code));
    }

    @Override
    public void onFinish(CountDownButton target) {
        btnCountDown.setEnabled(true);
        btnCountDown.setText(R.string.get_identify_code);
    }
}
