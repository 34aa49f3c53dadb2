/*
 * Registers a phone account after local checks. It then either just reports success or also logs
 * the user in and opens MainActivity. The justRejister flag picks the mode, and the success
 * callback reads it when the response arrives.
 */
package com.welsatec.app.presenters.account;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.hyphenate.chatuidemo.em.EmAccountUtil;
import com.renlavex.utils.RegexUtils;
import com.welsatec.app.MainActivity;
import com.welsatec.app.base.DataCallback;
import com.welsatec.app.bean.RegisterBean;
import com.welsatec.app.models.AccountModel;
import com.welsatec.app.utils.AccountHelper;
import com.welsatec.app.utils.HistoryUtil;
import com.welsatec.app.views.ISubmitView;

/**
 * 注册P
 */

public class RegisterPresenter {
    private final AccountModel model;
    private ISubmitView view;
    /**
     * Defaults to true, which means register only. False makes a successful registration also log
     * in, save the credentials and open MainActivity.
     */
    private boolean justRejister = true;

    public RegisterPresenter(ISubmitView view) {
        this.view = view;
        model = new AccountModel(view.getActivity());
    }

    /**
     * The flag is read inside the success callback, so a change made while a request is pending
     * applies to that request's outcome.
     */
    public void setJustRejister(boolean justRejister) {
        this.justRejister = justRejister;
    }

    public void register(final String phoneNum, String code, final String password, String userNumber) {
        // The checks run in order: phone presence and format, password, code, then ID number
        // presence and format. The first failure shows a single toast and no request is sent.
        // Missing values give warnings and bad formats give errors.
        if (TextUtils.isEmpty(phoneNum)) {
            view.toastWarning("请输入手机号");
        } else if (!RegexUtils.checkMobile(phoneNum)) {
            view.toastError("手机号不正确");
        } else if (TextUtils.isEmpty(password)) {
            view.toastWarning("请输入密码");
        } else if (TextUtils.isEmpty(code)) {
            view.toastWarning("请输入验证码");
        } else if (TextUtils.isEmpty(userNumber)) {
            view.toastWarning("请填写身份证号码");
        } else if (!RegexUtils.checkIdCard(userNumber)) {
            view.toastError("身份证号不正确");
        } else {
            view.showLoading("注册中...");
            model.registerAccount(phoneNum, code,  password, userNumber, new DataCallback<RegisterBean>() {
                @Override
                public void onSuccess(RegisterBean registerBean) {
                    view.dismissLoading();
                    view.toastSuccess("注册成功");
                    RegisterBean.DataBean data = registerBean.getData();
                    // Unlike in LoginPresenter, the hxid comes from the response and is not built
                    // from the uid.
                    String hxid = data.getHxid();
                    String token = data.getToken();
                    String uid = data.getUid();
                    if (justRejister) {
                        view.onSubmitSuccess();
                    } else {
                        Activity context = view.getActivity();
                        AccountHelper.login(context, token, hxid, uid, phoneNum);
                        EmAccountUtil.inStances().emLogin(hxid, password);
                        // Credentials are saved only in this mode, after the session and emLogin
                        // are set up.
                        HistoryUtil historyUtil = new HistoryUtil(context, "LOGIN_ACCOUNTS");
                        historyUtil.saveHistory(phoneNum, password);
                        context.startActivity(new Intent(context, MainActivity.class));
                        // onSubmitSuccess is reached on both branches, and in this branch it comes
                        // after MainActivity has been started.
                        view.onSubmitSuccess();
                    }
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
