/*
 * Wires the evaluation screen's views into its fields: bind finds three grids, two text buttons
 * and a linear layout by id and casts each into the target. Both text buttons also get a click
 * listener that calls the target's single onViewClicked handler, and unbind clears the six fields
 * again.
 */
package com.welsatec.app.activitys.events;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renlavex.widget.NoScrollGridView;
import com.welsatec.app.R;

public class QiujiuEvaluateActivity$$ViewBinder<T extends com.welsatec.app.activitys.events.QiujiuEvaluateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.grid_first, "field 'gridFirst'");
    target.gridFirst = finder.castView(view, R.id.grid_first, "field 'gridFirst'");
    view = finder.findRequiredView(source, R.id.grid_second, "field 'gridSecond'");
    target.gridSecond = finder.castView(view, R.id.grid_second, "field 'gridSecond'");
    view = finder.findRequiredView(source, R.id.grid_crowd, "field 'gridCrowd'");
    target.gridCrowd = finder.castView(view, R.id.grid_crowd, "field 'gridCrowd'");
    // The description names both the field and the method, so a missing view reports which binding
    // needs it.
    view = finder.findRequiredView(source, R.id.tv_evaluate, "field 'tvEvaluate' and method 'onViewClicked'");
    target.tvEvaluate = finder.castView(view, R.id.tv_evaluate, "field 'tvEvaluate'");
    // The debouncing listener ignores further clicks until the main thread has handled the first,
    // so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    // Only the field references are cleared; the click listeners set in bind stay on the views.
    target.gridFirst = null;
    target.gridSecond = null;
    target.gridCrowd = null;
    target.tvEvaluate = null;
    target.tvNotEvaluate = null;
    target.llGoing = null;
  }
}
