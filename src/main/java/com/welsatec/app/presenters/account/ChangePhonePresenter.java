/*
 * Validates a new phone number, submits the change through AccountModel and tells the view when it
 * succeeds.
 */
package com.welsatec.app.presenters.account;

import android.text.TextUtils;

import com.renlavex.utils.RegexUtils;
import com.welsatec.app.base.DataCallback;
import com.welsatec.app.models.AccountModel;
import com.welsatec.app.views.ISubmitView;

/**
 * 更换手机presenter
 */

public class ChangePhonePresenter {
    private ISubmitView view;
    private AccountModel model;

    public ChangePhonePresenter(ISubmitView view) {
        this.view = view;
        model = new AccountModel(view.getActivity());
    }

    /**
     * The checks run in order: an empty new number first, then its format through
     * RegexUtils.checkMobile. The first failure shows a warning and stops. The old number and
     * identifyCode are forwarded without any local check.
     */
    public void changePhoneNum(String oldPhoneNum, String newPhoneNum, String identifyCode) {
        if(TextUtils.isEmpty(newPhoneNum)) {
            view.toastWarning("请输入新手机号");
        }else if(!RegexUtils.checkMobile(newPhoneNum)){
            view.toastWarning("新手机号不正确");
        }else {
            view.showLoading("修改中...");
            model.changePhoneNum(oldPhoneNum, newPhoneNum, identifyCode, new DataCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    view.dismissLoading();
                    // The success toast asks the user to log in again, and onSubmitSuccess follows
                    // it.
                    view.toastSuccess("手机号修成功,\n请重新登录");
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
