/*
 * Logs a user in with account and password, stores the session through AccountHelper and calls
 * EmAccountUtil's emLogin before telling the view. The validation and mLoginView both come from
 * BaseLoginPresenter.
 */
package com.welsatec.app.presenters.account;

import com.hyphenate.chatuidemo.em.EmAccountUtil;
import com.renlavex.login.BaseLoginPresenter;
import com.renlavex.login.ILoginView;
import com.welsatec.app.base.DataCallback;
import com.welsatec.app.bean.LoginBean;
import com.welsatec.app.models.AccountModel;
import com.welsatec.app.utils.AccountHelper;

/**
 * 登录P
 */

public class LoginPresenter extends BaseLoginPresenter {
    private final AccountModel model;

    public LoginPresenter(ILoginView loginView) {
        super(loginView);
        model = new AccountModel(loginView.getActivity());
    }

    @Override
    public void login(final String account, final String password) {
        // If the inherited check fails, nothing else happens in this method.
        if (checkAccountPassword(account, password)) {
            mLoginView.showLoading("登录中...");
            model.login(account, password, new DataCallback<LoginBean>() {
                @Override
                public void onSuccess(LoginBean loginBean) {
                    mLoginView.dismissLoading();
                    mLoginView.toastSuccess("登录成功");
                    LoginBean.DataBean data = loginBean.getData();
                    String token = data.getToken();
                    String uid = data.getUid();
                    // This id is the uid with a fixed prefix, so uid "42" becomes "qyjz42". The
                    // same value is stored through AccountHelper and passed to emLogin.
                    String hxid = "qyjz" + uid;
                    // The account string the user typed is passed here alongside the token and
                    // both ids.
                    AccountHelper.login(mLoginView.getActivity(), token, hxid, uid, account);
                    AccountHelper.setUserNick(mLoginView.getActivity(), data.getUserNick());
                    EmAccountUtil.inStances().emLogin(hxid, password);
                    // This is called last, after local state is stored and emLogin has been
                    // called.
                    mLoginView.onLoginSuccess();
                }

                @Override
                public void onFiled(int status, String message) {
                    mLoginView.dismissLoading();
                    mLoginView.toastError(message);

                }
            });
        }
    }
}
