/*
 * Binds UnblockAccountActivity's single start button to its field in bind and clears the field in
 * unbind. It attaches no click listener, so the activity sets its own. A missing id makes the
 * finder throw with the quoted description.
 */
package com.welsatec.app.activitys.account;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welsatec.app.R;

public class UnblockAccountActivity$$ViewBinder<T extends com.welsatec.app.activitys.account.UnblockAccountActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_start_freeze, "field 'tvStartFreeze'");
        target.tvStartFreeze = finder.castView(view, R.id.tv_start_freeze, "field 'tvStartFreeze'");
    }

    @Override
    public void unbind(T target) {
        target.tvStartFreeze = null;
    }
}
