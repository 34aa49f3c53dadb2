/*
 * Callbacks the login presenter uses to report the result of a login to its screen.
 */
package com.renlavex.login;

import com.renlavex.base.IBaseView;

/**
 * The login screen as seen by its presenter.
 */
public interface ILoginView extends IBaseView {

    void onLoginSuccess();

    void onAccountBlocked();
}
