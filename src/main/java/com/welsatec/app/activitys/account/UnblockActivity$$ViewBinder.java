/*
 * Binds the unblock screen's views to the activity's fields and sends clicks on the countdown
 * button and the next-step text to the activity's one click handler. bind must run after the
 * layout is set, and unbind clears each field so the activity stops holding the views.
 */
package com.welsatec.app.activitys.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welsatec.app.R;

public class UnblockActivity$$ViewBinder<T extends com.welsatec.app.activitys.account.UnblockActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, so the layout and the bound
    // fields must stay in step.
    view = finder.findRequiredView(source, R.id.edt_phone, "field 'edtPhone'");
    target.edtPhone = finder.castView(view, R.id.edt_phone, "field 'edtPhone'");
    view = finder.findRequiredView(source, R.id.edt_identify_code, "field 'edtIdentifyCode'");
    target.edtIdentifyCode = finder.castView(view, R.id.edt_identify_code, "field 'edtIdentifyCode'");
    view = finder.findRequiredView(source, R.id.btn_count_down, "field 'btnCountDown' and method 'onViewClicked'");
    target.btnCountDown = finder.castView(view, R.id.btn_count_down, "field 'btnCountDown'");
    // The debouncing listener drops rapid repeat clicks. Both listeners call the same
    // onViewClicked, which tells the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_ap, "field 'llAp'");
    target.llAp = finder.castView(view, R.id.ll_ap, "field 'llAp'");
    view = finder.findRequiredView(source, R.id.tv_next_step, "field 'tvNextStep' and method 'onViewClicked'");
    target.tvNextStep = finder.castView(view, R.id.tv_next_step, "field 'tvNextStep'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listeners stay on the views.
    target.edtPhone = null;
    target.edtIdentifyCode = null;
    target.btnCountDown = null;
    target.llAp = null;
    target.tvNextStep = null;
  }
}
