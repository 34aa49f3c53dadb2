/*
 * Looks up each view that ErweimaDialog needs in the bound source and stores it in the dialog's
 * public field. It also sends clicks on the close view to the dialog's onViewClicked, and unbind
 * clears the same six fields. ErweimaDialog's constructor starts this through ButterKnife.bind, so
 * the fields hold views only once that call returns.
 */
package com.welsatec.app.windows;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welsatec.app.R;

public class ErweimaDialog$$ViewBinder<T extends ErweimaDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time if the layout has no such id; the string names the field
    // and method in that failure message.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    // The debouncing listener ignores another click until its posted re-enable has run, so one tap
    // dismisses only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_user_icon, "field 'ivUserIcon'");
    target.ivUserIcon = finder.castView(view, R.id.iv_user_icon, "field 'ivUserIcon'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.iv_gender, "field 'ivGender'");
    target.ivGender = finder.castView(view, R.id.iv_gender, "field 'ivGender'");
    view = finder.findRequiredView(source, R.id.tv_sign, "field 'tvSign'");
    target.tvSign = finder.castView(view, R.id.tv_sign, "field 'tvSign'");
    view = finder.findRequiredView(source, R.id.iv_erweima, "field 'ivErweima'");
    target.ivErweima = finder.castView(view, R.id.iv_erweima, "field 'ivErweima'");
  }

  @Override public void unbind(T target) {
    // Dropping the references lets the views be collected; any read of these fields after unbind
    // gets null.
    target.ivClose = null;
    target.ivUserIcon = null;
    target.tvUserName = null;
    target.ivGender = null;
    target.tvSign = null;
    target.ivErweima = null;
  }
}
