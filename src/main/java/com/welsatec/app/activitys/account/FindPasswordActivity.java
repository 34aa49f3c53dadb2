/*
 * Sets a new password for a phone number after a verification code is requested and entered. When
 * started with the isChange extra set to true, it shows a change-password title; otherwise the
 * title is left as the layout sets it. The count-down button asks GetCodePresenter for a code, and
 * its timer starts only from onGetCodeSuccess. The confirm button hands the phone, new password
 * and code to FindPwdPresenter and hides the keyboard. The activity closes when onSubmitSuccess is
 * called.
 */
package com.welsatec.app.activitys.account;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syralio.oceans.widget.CountDownButton;
import com.syralio.oceans.widget.TopBar;
import com.welsatec.app.R;
import com.welsatec.app.base.BaseActivity;
import com.welsatec.app.presenters.account.FindPwdPresenter;
import com.welsatec.app.presenters.account.GetCodePresenter;
import com.welsatec.app.views.IGetCodeView;
import com.welsatec.app.views.ISubmitView;

/**
 * 忘记密码界面
 */
public class FindPasswordActivity extends BaseActivity implements ISubmitView,IGetCodeView,
        CountDownButton.OnCountListener {

    @Bind(R.id.edt_phone)
    EditText edtPhone;
    @Bind(R.id.edt_new_password)
    EditText edtNewPassword;
    @Bind(R.id.edt_identify_code)
    EditText edtIdentifyCode;
    @Bind(R.id.btn_count_down)
    CountDownButton btnCountDown;
    @Bind(R.id.ll_ap)
    LinearLayout llAp;
    @Bind(R.id.tv_ensure)
    TextView tvEnsure;
    @Bind(R.id.rl_main)
    RelativeLayout rlMain;
    @Bind(R.id.top_bar)
    TopBar topBar;
    private FindPwdPresenter mPresenter;
    private GetCodePresenter getCodePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password);
        ButterKnife.bind(this);
        // The extra defaults to false, so a launch without it keeps the existing title.
        boolean isChange=getIntent().getBooleanExtra("isChange",false);
        if (isChange){
            topBar.setCenterText("更换密码");
        }
        mPresenter=new FindPwdPresenter(this);
        getCodePresenter=new GetCodePresenter(this);
        btnCountDown.setOnCountListener(this);
    }

    /**
     * This empty override does not call super, so this screen does none of the base class's work
     * in this hook.
     */
    @Override
    protected void disAllowEmoji() {

    }

    @Override
    public void onSubmitSuccess() {
        finish();
    }

    @OnClick({R.id.btn_count_down, R.id.tv_ensure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_count_down:
                getCodePresenter.getCode(getText(edtPhone),"2");
                break;
            case R.id.tv_ensure:
                // The three field texts are passed as they are; this activity checks none of them
                // before the call.
                mPresenter.setNewPassword(getText(edtPhone),getText(edtNewPassword),getText(edtIdentifyCode));
                // The keyboard is hidden after the call returns, whatever its result.
                hideSoftKeyBoard();
                break;
        }
    }

    @Override
    public void onGetCodeSuccess() {
        btnCountDown.startCountDown();
    }
    @Override
    public void onTick(CountDownButton target, String strTick) {
        // The button stays disabled for the whole countdown, so no second code can be requested
        // until onFinish re-enables it and restores the label. For example, a tick of "30" shows
        // "30" followed by the re-send text.
        btnCountDown.setEnabled(false);
        String countdown=strTick+getString(R.string.re_send_identify_code);
        btnCountDown.setText(countdown);
    }

    @Override
    public void onFinish(CountDownButton target) {
        btnCountDown.setEnabled(true);
        btnCountDown.setText(R.string.get_identify_code);
    }
}
