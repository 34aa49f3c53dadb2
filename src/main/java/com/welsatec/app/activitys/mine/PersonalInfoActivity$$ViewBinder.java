/*
 * Wires the personal-info screen by finding each row and the avatar image by id and storing them
 * in the activity's fields. Clicks on six of the views are routed to the activity's single
 * onViewClicked handler, which branches on the clicked view's id. The id-card row and the avatar
 * image are bound without a click handler. Every lookup is required, so a missing id fails during
 * bind.
 */
package com.welsatec.app.activitys.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welsatec.app.R;
import com.welsatec.app.widget.EnterLayout;

public class PersonalInfoActivity$$ViewBinder<T extends PersonalInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_icon, "field 'llIcon' and method 'onViewClicked'");
    target.llIcon = finder.castView(view, R.id.ll_icon, "field 'llIcon'");
    // The debouncing listener drops a click that arrives before the previous click has finished
    // being handled, so a quick double tap runs the handler once. It passes the clicked view along
    // so the handler can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.el_nick_name, "field 'elNickName' and method 'onViewClicked'");
    target.elNickName = finder.castView(view, R.id.el_nick_name, "field 'elNickName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.el_erweima, "field 'elErweima' and method 'onViewClicked'");
    target.elErweima = finder.castView(view, R.id.el_erweima, "field 'elErweima'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.el_gender, "field 'elGender' and method 'onViewClicked'");
    target.elGender = finder.castView(view, R.id.el_gender, "field 'elGender'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.el_area, "field 'elArea' and method 'onViewClicked'");
    target.elArea = finder.castView(view, R.id.el_area, "field 'elArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.el_sign, "field 'elSign' and method 'onViewClicked'");
    target.elSign = finder.castView(view, R.id.el_sign, "field 'elSign'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This row is bound without a listener, so taps on it do nothing.
    view = finder.findRequiredView(source, R.id.el_idcard, "field 'elIdcard'");
    target.elIdcard = finder.castView(view, R.id.el_idcard, "field 'elIdcard'");
    view = finder.findRequiredView(source, R.id.iv_user_icon, "field 'ivUserIcon'");
    target.ivUserIcon = finder.castView(view, R.id.iv_user_icon, "field 'ivUserIcon'");
  }

  /**
   * Nulling each field drops the activity's references to the views of its layout.
   */
  @Override
  public void unbind(T target) {
    target.llIcon = null;
    target.elNickName = null;
    target.elErweima = null;
    target.elGender = null;
    target.elArea = null;
    target.elSign = null;
    target.elIdcard = null;
    target.ivUserIcon = null;
  }
}
