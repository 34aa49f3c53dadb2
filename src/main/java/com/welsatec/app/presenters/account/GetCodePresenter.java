/*
 * Requests a verification code for a phone number and tags the request with a purpose string. It
 * notifies the view when the code has been sent.
 */
package com.welsatec.app.presenters.account;

import android.text.TextUtils;

import com.renlavex.utils.RegexUtils;
import com.welsatec.app.base.DataCallback;
import com.welsatec.app.models.AccountModel;
import com.welsatec.app.views.IGetCodeView;

/**
 * 获取验证码presenter
 */

public class GetCodePresenter {
    /**
     * These are purpose values for the forWhat argument of getCode, which forwards it unchanged to
     * the model.
     */
    public static final String CODE_FOR_REGISTER = "1";
    public static final String CODE_FOR_CHANGE_PASSWORD = "2";

    private IGetCodeView baseView;
    private final AccountModel model;


    public void getCode(String phoneNum, String forWhat) {
        // An empty number gives a warning and a badly formed one gives an error toast. In either
        // case no request is made.
        if (TextUtils.isEmpty(phoneNum)) {
            baseView.toastWarning("请输入手机号");
        } else if (!RegexUtils.checkMobile(phoneNum)) {
            baseView.toastError("手机号不正确");
        } else {
            baseView.showLoading("获取验证码中...");
            model.getCode(phoneNum, forWhat, new DataCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    baseView.dismissLoading();
                    // The toast shows the string the model returned on success rather than a fixed
                    // message.
                    baseView.toastSuccess(s);
                    baseView.onGetCodeSuccess();
                }

                @Override
                public void onFiled(int status, String message) {
                    baseView.dismissLoading();
                    baseView.toastError(message);

                }
            });
        }
    }

    public GetCodePresenter(IGetCodeView baseView) {
        this.baseView = baseView;
        model = new AccountModel(baseView.getActivity());
    }
}
