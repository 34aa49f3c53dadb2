/*
 * Validates a phone-number login in a fixed order and reports the first problem it finds through
 * the view.
 */
package com.renlavex.login;

import android.text.TextUtils;

import com.renlavex.base.IBaseView;
import com.renlavex.utils.RegexUtils;

/**
 * Login with a mobile number: the account must be a valid mainland China mobile number and the
 * password must not be empty.
 */
public class PhoneLoginType implements ILoginType {

    @Override
    public boolean checkAccountPassword(String phone, String password, IBaseView view) {
        // The checks stop at the first failure, so only one message shows: an empty phone gives a
        // warning, a malformed phone an error, and an empty password a warning.
        if (TextUtils.isEmpty(phone)) {
            view.toastWarning("请输入手机号");
        } else if (!RegexUtils.checkMobile(phone)) {
            view.toastError("手机号不正确");
        } else if (TextUtils.isEmpty(password)) {
            // isEmpty does not trim, so a password of spaces passes; the password's content is not
            // checked further.
            view.toastWarning("请输入密码");
        } else {
            return true;
        }
        return false;
    }
}
