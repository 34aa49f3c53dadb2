package com.renlavex.login;

import com.renlavex.base.IBaseView;

/**
 * A kind of login account: checks the account and password typed in before a request is made.
 */
public interface ILoginType {

    /**
     * True when both are acceptable; otherwise the reason is shown through the view.
     */
    boolean checkAccountPassword(String account, String password, IBaseView view);
}
