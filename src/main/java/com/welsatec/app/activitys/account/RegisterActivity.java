/*
 * Registration screen. The code button asks GetCodePresenter for a code for the typed phone
 * number. On success the button counts down, disabled and showing the remaining time, until it is
 * enabled again. The register button sends phone, code, password and ID card number to
 * RegisterPresenter, and a successful submission closes the screen. Countdown callbacks arrive
 * through OnCountListener, which onCreate registers on the button.
 */
package com.welsatec.app.activitys.account;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syralio.oceans.widget.CountDownButton;
import com.syralio.oceans.widget.TopBar;
import com.welsatec.app.R;
import com.welsatec.app.base.BaseActivity;
import com.welsatec.app.presenters.account.GetCodePresenter;
import com.welsatec.app.presenters.account.RegisterPresenter;
import com.welsatec.app.views.IGetCodeView;
import com.welsatec.app.views.ISubmitView;

/**
 * 注册页面
 */
public class RegisterActivity extends BaseActivity implements IGetCodeView, CountDownButton.OnCountListener, ISubmitView {

    @Bind(R.id.top_bar)
    TopBar topBar;
    @Bind(R.id.edt_phone)
    EditText edtPhone;
    @Bind(R.id.edt_id_card_no)
    EditText edtIdCardNo;
    @Bind(R.id.edt_password)
    EditText edtPassword;
    @Bind(R.id.edt_identify_code)
    EditText edtIdentifyCode;
    @Bind(R.id.btn_get_code)
    CountDownButton btnGetCode;
    @Bind(R.id.ll_ap)
    LinearLayout llAp;
    @Bind(R.id.tv_register)
    TextView tvRegister;

    private GetCodePresenter mGetCodePresenter;
    private RegisterPresenter mRegisterPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);

        mGetCodePresenter = new GetCodePresenter(this);
        // Registers this activity for onTick and onFinish. Without it the countdown would not
        // change the button's text or enabled state.
        btnGetCode.setOnCountListener(this);
        mRegisterPresenter = new RegisterPresenter(this);

        // The top bar's right-hand action closes the screen.
        topBar.setOnRightClickListener(v -> {
            finish();
        });

    }


    @OnClick({R.id.tv_register, R.id.btn_get_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_register:
                // Arguments go in the presenter's order: phone, code, password, ID card. This is
                // not the order in which the fields are declared.
                mRegisterPresenter.register(getText(edtPhone),
                        getText(edtIdentifyCode), getText(edtPassword), getText(edtIdCardNo));
                break;
            case R.id.btn_get_code:
                mGetCodePresenter.getCode(getText(edtPhone), "1");
                break;
        }
    }

    @Override
    public void onGetCodeSuccess() {
        // The countdown starts only after the code request succeeds, so a failed request leaves
        // the button usable.
        btnGetCode.startCountDown();
    }

    @Override
    public void onTick(CountDownButton view, String text) {
        btnGetCode.setEnabled(false);
        // Each tick keeps the button disabled and shows the countdown's text followed by a seconds
        // suffix.
        btnGetCode.setText(text + "S后重新获取");
    }

    @Override
    public void onFinish(CountDownButton view) {
        btnGetCode.setText("获取验证码");
        // Restores the original label and re-enables the button for another request.
        btnGetCode.setEnabled(true);
    }

    @Override
    public void onSubmitSuccess() {
        // Closing returns to whichever screen opened registration.
        finish();
    }

    @Override
    protected void disAllowEmoji() {

    }
}
