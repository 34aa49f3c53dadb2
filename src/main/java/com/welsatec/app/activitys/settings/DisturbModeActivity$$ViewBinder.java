/*
 * Attaches DisturbModeActivity's time rows and switch by id as required views, and clears all five
 * fields on unbind. The start and end time labels also get click listeners that pass the clicked
 * view to onViewClicked, which tells the two apart by id.
 */
package com.welsatec.app.activitys.settings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welsatec.app.R;

public class DisturbModeActivity$$ViewBinder<T extends DisturbModeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so the failure message for a missing
    // view reports both.
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
    // DebouncingOnClickListener ignores clicks on any debounced view until its posted re-enable
    // step runs on the main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_start_time, "field 'llStartTime'");
    target.llStartTime = finder.castView(view, R.id.ll_start_time, "field 'llStartTime'");
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = finder.castView(view, R.id.tv_end_time, "field 'tvEndTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_end_time, "field 'llEndTime'");
    target.llEndTime = finder.castView(view, R.id.ll_end_time, "field 'llEndTime'");
    view = finder.findRequiredView(source, R.id.sw_disturb, "field 'swDisturb'");
    target.swDisturb = finder.castView(view, R.id.sw_disturb, "field 'swDisturb'");
  }

  @Override public void unbind(T target) {
    target.tvStartTime = null;
    target.llStartTime = null;
    target.tvEndTime = null;
    target.llEndTime = null;
    target.swDisturb = null;
  }
}
