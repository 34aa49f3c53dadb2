/*
 * Binds EvalutaeActivity's three selection grids, both action texts and the progress layout to
 * their views. The two texts also get click listeners that call the activity's onViewClicked.
 * Unbinding clears the field references only.
 */
package com.welsatec.app.activitys.events;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renlavex.widget.NoScrollGridView;
import com.welsatec.app.R;

public class EvalutaeActivity$$ViewBinder<T extends EvalutaeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.grid_first, "field 'gridFirst'");
    target.gridFirst = finder.castView(view, R.id.grid_first, "field 'gridFirst'");
    view = finder.findRequiredView(source, R.id.grid_second, "field 'gridSecond'");
    target.gridSecond = finder.castView(view, R.id.grid_second, "field 'gridSecond'");
    view = finder.findRequiredView(source, R.id.grid_crowd, "field 'gridCrowd'");
    target.gridCrowd = finder.castView(view, R.id.grid_crowd, "field 'gridCrowd'");
    // The description names both the field and the method, so a missing view reports both uses in
    // one message.
    view = finder.findRequiredView(source, R.id.tv_evaluate, "field 'tvEvaluate' and method 'onViewClicked'");
    target.tvEvaluate = finder.castView(view, R.id.tv_evaluate, "field 'tvEvaluate'");
    // DebouncingOnClickListener ignores rapid repeat clicks, so one tap cannot send two evaluate
    // or skip requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Shares the same onViewClicked handler as the evaluate text; the handler tells them apart by
    // view id.
    view = finder.findRequiredView(source, R.id.tv_not_evaluate, "field 'tvNotEvaluate' and method 'onViewClicked'");
    target.tvNotEvaluate = finder.castView(view, R.id.tv_not_evaluate, "field 'tvNotEvaluate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_going, "field 'llGoing'");
    target.llGoing = finder.castView(view, R.id.ll_going, "field 'llGoing'");
  }

  @Override
  public void unbind(T target) {
    target.gridFirst = null;
    target.gridSecond = null;
    target.gridCrowd = null;
    target.tvEvaluate = null;
    target.tvNotEvaluate = null;
    target.llGoing = null;
  }
}
