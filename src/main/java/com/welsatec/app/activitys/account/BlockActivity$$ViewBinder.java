/*
 * Connects BlockActivity's annotated fields and click handler to the views of its inflated layout.
 * bind finds each id in source through the finder, casts the view to the field's type and stores
 * it on the target. It gives the two clickable views a debouncing listener that forwards to
 * onViewClicked. unbind clears every field so the activity keeps no views afterwards. bind needs
 * the layout to exist first, because every lookup is required.
 */
package com.welsatec.app.activitys.account;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syralio.oceans.widget.CountDownButton;
import com.welsatec.app.R;

public class BlockActivity$$ViewBinder<T extends BlockActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edt_phone, "field 'edtPhone'");
    target.edtPhone = finder.castView(view, R.id.edt_phone, "field 'edtPhone'");
    view = finder.findRequiredView(source, R.id.edt_identify_code, "field 'edtIdentifyCode'");
    target.edtIdentifyCode = finder.castView(view, R.id.edt_identify_code, "field 'edtIdentifyCode'");
    // The description names both the field and the click method, so a missing view is reported
    // against both bindings that depend on it.
    view = finder.findRequiredView(source, R.id.btn_count_down, "field 'btnCountDown' and method 'onViewClicked'");
    target.btnCountDown = finder.castView(view, R.id.btn_count_down, "field 'btnCountDown'");
    // The debouncing listener drops repeat taps that arrive before the next frame, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_ap, "field 'llAp'");
    target.llAp = finder.castView(view, R.id.ll_ap, "field 'llAp'");
    view = finder.findRequiredView(source, R.id.tv_next_step, "field 'tvNextStep' and method 'onViewClicked'");
    target.tvNextStep = finder.castView(view, R.id.tv_next_step, "field 'tvNextStep'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.edtPhone = null;
    target.edtIdentifyCode = null;
    target.btnCountDown = null;
    target.llAp = null;
    target.tvNextStep = null;
  }
}
