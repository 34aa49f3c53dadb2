/*
 * Wires LoginActivity's annotated fields to views in its layout and routes clicks on five of them
 * to onViewClicked. bind looks up each view by id in the source, casts it to the field's type and
 * stores it on the target. unbind clears those fields again. bind must run after the layout is
 * set. Every id must exist in that layout, since a required view that is absent makes the finder
 * throw with the quoted field description.
 */
package com.welsatec.app.activitys.account;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welsatec.app.R;

public class LoginActivity$$ViewBinder<T extends com.welsatec.app.activitys.account.LoginActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string appears only in the error raised when this id is missing. It
        // names the field and, where one is bound, the click method.
        view = finder.findRequiredView(source, R.id.edt_phone, "field 'edtPhone'");
        target.edtPhone = finder.castView(view, R.id.edt_phone, "field 'edtPhone'");
        view = finder.findRequiredView(source, R.id.edt_password, "field 'edtPassword'");
        target.edtPassword = finder.castView(view, R.id.edt_password, "field 'edtPassword'");
        view = finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
        target.tvLogin = finder.castView(view, R.id.tv_login, "field 'tvLogin'");
        // The listener is debounced, so a quick burst of taps reaches onViewClicked once rather
        // than starting several logins or screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        // Same pattern as the login button. Every clickable view shares onViewClicked, which tells
        // them apart by view id.
        view = finder.findRequiredView(source, R.id.tv_dongjie, "field 'tvDongjie' and method 'onViewClicked'");
        target.tvDongjie = finder.castView(view, R.id.tv_dongjie, "field 'tvDongjie'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword' and method 'onViewClicked'");
        target.tvForgetPassword = finder.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
        target.tvRegister = finder.castView(view, R.id.tv_register, "field 'tvRegister'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_choose, "field 'ivChoose' and method 'onViewClicked'");
        target.ivChoose = finder.castView(view, R.id.iv_choose, "field 'ivChoose'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        // Bound as a field only, with no listener. The activity passes it to
        // CommonUtils.adjustEdit in onCreate.
        view = finder.findRequiredView(source, R.id.rl_main, "field 'rlMain'");
        target.rlMain = finder.castView(view, R.id.rl_main, "field 'rlMain'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the activity's references to its views. The click listeners
        // set in bind stay attached to the views.
        target.edtPhone = null;
        target.edtPassword = null;
        target.tvLogin = null;
        target.tvDongjie = null;
        target.tvForgetPassword = null;
        target.tvRegister = null;
        target.ivChoose = null;
        target.rlMain = null;
    }
}
