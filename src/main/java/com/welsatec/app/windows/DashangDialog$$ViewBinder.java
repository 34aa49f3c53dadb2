/*
 * Binds the dialog's close button, amount field, two payment-option rows and pay button to its
 * fields, sending close and row clicks to onViewClicked; unbind clears every bound field.
 */
package com.welsatec.app.windows;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welsatec.app.R;

public class DashangDialog$$ViewBinder<T extends DashangDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id throws with the quoted description, so the layout must contain every one of
    // these views.
    view = finder.findRequiredView(source, R.id.iv_colse, "field 'ivColse' and method 'onViewClicked'");
    target.ivColse = finder.castView(view, R.id.iv_colse, "field 'ivColse'");
    // Debounced, so quick repeated taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edt_money, "field 'edtMoney'");
    target.edtMoney = finder.castView(view, R.id.edt_money, "field 'edtMoney'");
    view = finder.findRequiredView(source, R.id.ll_zhifubao, "field 'llZhifubao' and method 'onViewClicked'");
    target.llZhifubao = finder.castView(view, R.id.ll_zhifubao, "field 'llZhifubao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_weixin, "field 'llWeixin' and method 'onViewClicked'");
    target.llWeixin = finder.castView(view, R.id.ll_weixin, "field 'llWeixin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pay button gets no listener here; its click handler is attached by
    // DashangDialog.setOnPayClickListener instead.
    view = finder.findRequiredView(source, R.id.tv_dashang, "field 'tvDashang'");
    target.tvDashang = finder.castView(view, R.id.tv_dashang, "field 'tvDashang'");
  }

  @Override
  public void unbind(T target) {
    // Clears references only; listeners set during bind remain on the views.
    target.ivColse = null;
    target.edtMoney = null;
    target.llZhifubao = null;
    target.llWeixin = null;
    target.tvDashang = null;
  }
}
