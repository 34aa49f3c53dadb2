/*
 * Contract a screen offers its logic: the hosting activity, toasts at several severities, a
 * loading indicator with a message, and a not-found navigation that takes a tag and a message.
 */
package com.renlavex.base;

import android.support.v4.app.FragmentActivity;

public interface IBaseView {

    FragmentActivity getActivity();

    void toastSuccess(String msg);

    void toastError(String msg);

    void toastNormal(String msg);

    void toastInfo(String msg);

    void toastWarning(String msg);

    void showLoading(String msg);

    void dismissLoading();

    void goNotFund(String tag,String msg);
}
