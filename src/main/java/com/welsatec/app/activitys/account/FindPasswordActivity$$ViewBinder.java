/*
 * Connects FindPasswordActivity's annotated fields and click handler to the views of its inflated
 * layout. bind finds each of the eight ids in source through the finder, casts each view to its
 * field's type and assigns it to the target. The count-down and confirm views also get a
 * debouncing listener that calls onViewClicked with the tapped view. unbind sets all eight fields
 * back to null, matching what bind assigned.
 */
package com.welsatec.app.activitys.account;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syralio.oceans.widget.CountDownButton;
import com.syralio.oceans.widget.TopBar;
import com.welsatec.app.R;

public class FindPasswordActivity$$ViewBinder<T extends FindPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edt_phone, "field 'edtPhone'");
    target.edtPhone = finder.castView(view, R.id.edt_phone, "field 'edtPhone'");
    view = finder.findRequiredView(source, R.id.edt_new_password, "field 'edtNewPassword'");
    target.edtNewPassword = finder.castView(view, R.id.edt_new_password, "field 'edtNewPassword'");
    view = finder.findRequiredView(source, R.id.edt_identify_code, "field 'edtIdentifyCode'");
    target.edtIdentifyCode = finder.castView(view, R.id.edt_identify_code, "field 'edtIdentifyCode'");
    // One view serves as both a field and a click source, so the same lookup result is cast and
    // then given a listener.
    view = finder.findRequiredView(source, R.id.btn_count_down, "field 'btnCountDown' and method 'onViewClicked'");
    target.btnCountDown = finder.castView(view, R.id.btn_count_down, "field 'btnCountDown'");
    // Both listeners forward to the same onViewClicked, which tells the two buttons apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_ap, "field 'llAp'");
    target.llAp = finder.castView(view, R.id.ll_ap, "field 'llAp'");
    view = finder.findRequiredView(source, R.id.tv_ensure, "field 'tvEnsure' and method 'onViewClicked'");
    target.tvEnsure = finder.castView(view, R.id.tv_ensure, "field 'tvEnsure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_main, "field 'rlMain'");
    target.rlMain = finder.castView(view, R.id.rl_main, "field 'rlMain'");
    // topBar has no listener but is still bound, because onCreate changes its centre text.
    view = finder.findRequiredView(source, R.id.top_bar, "field 'topBar'");
    target.topBar = finder.castView(view, R.id.top_bar, "field 'topBar'");
  }

  @Override
  public void unbind(T target) {
    target.edtPhone = null;
    target.edtNewPassword = null;
    target.edtIdentifyCode = null;
    target.btnCountDown = null;
    target.llAp = null;
    target.tvEnsure = null;
    target.rlMain = null;
    target.topBar = null;
  }
}
