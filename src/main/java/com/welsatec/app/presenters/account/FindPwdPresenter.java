/*
 * Resets the password for a phone account. The phone and password checks are delegated to a
 * PhoneLoginType, the code must be non-empty, and AccountModel then performs the reset.
 */
package com.welsatec.app.presenters.account;

import android.text.TextUtils;

import com.renlavex.login.ILoginType;
import com.renlavex.login.PhoneLoginType;
import com.welsatec.app.base.DataCallback;
import com.welsatec.app.models.AccountModel;
import com.welsatec.app.views.ISubmitView;

/**
 * 设置登录密码presenter
 */

public class FindPwdPresenter {
    private ISubmitView view;
    private AccountModel model;
    /**
     * Used only for checkAccountPassword, which is given the view along with the phone and
     * password.
     */
    private ILoginType loginType;

    public FindPwdPresenter(ISubmitView view) {
        this.view = view;
        model = new AccountModel(view.getActivity());
        loginType = new PhoneLoginType();
    }

    public void setNewPassword(String phoneNum, String password, String identifyCode) {
        // When this check returns false, nothing further happens in this method, so any message
        // must come from the check itself.
        if (loginType.checkAccountPassword(phoneNum, password, view)){
            if (TextUtils.isEmpty(identifyCode)) {
                view.toastWarning("请输入验证码");
            } else {
                view.showLoading("设置中...");
                // Phone, new password and code are sent together, and the view learns of success
                // through onSubmitSuccess after the toast.
                model.reSetPassword(phoneNum, password, identifyCode, new DataCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        view.dismissLoading();
                        view.toastSuccess("新密码设置成功");
                        view.onSubmitSuccess();
                    }

                    @Override
                    public void onFiled(int status, String message) {
                        view.dismissLoading();
                        view.toastError(message);

                    }
                });
            }
        }
    }
}
