/*
 * Base for login presenters: keeps the login view for subclasses and validates the typed account
 * and password with phone-number rules, reporting any problem through that same view.
 */
package com.renlavex.login;

/**
 * Base of login presenters: holds the view and checks the input (phone number login) before
 * {@link #login(String, String)} sends it.
 */
public abstract class BaseLoginPresenter {

    protected ILoginView mLoginView;
    /**
     * The check always uses phone-number rules; subclasses cannot pass in another ILoginType.
     */
    private final ILoginType mLoginType = new PhoneLoginType();

    public BaseLoginPresenter(ILoginView loginView) {
        this.mLoginView = loginView;
    }

    public abstract void login(String account, String password);

    /**
     * True when account and password may be sent; otherwise the reason is shown through the view.
     */
    protected boolean checkAccountPassword(String account, String password) {
        return mLoginType.checkAccountPassword(account, password, mLoginView);
    }
}
