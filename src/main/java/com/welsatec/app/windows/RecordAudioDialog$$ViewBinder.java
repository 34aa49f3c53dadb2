/*
 * Binds the animation image, duration label and toggle of RecordAudioDialog into its fields and
 * sends toggle clicks to onViewClicked; unbind clears all three.
 */
package com.welsatec.app.windows;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welsatec.app.R;

public class RecordAudioDialog$$ViewBinder<T extends RecordAudioDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_anim_list, "field 'ivAnimList'");
    target.ivAnimList = finder.castView(view, R.id.iv_anim_list, "field 'ivAnimList'");
    view = finder.findRequiredView(source, R.id.tv_duration, "field 'tvDuration'");
    target.tvDuration = finder.castView(view, R.id.tv_duration, "field 'tvDuration'");
    view = finder.findRequiredView(source, R.id.iv_toggle, "field 'ivToggle' and method 'onViewClicked'");
    target.ivToggle = finder.castView(view, R.id.iv_toggle, "field 'ivToggle'");
    // The debouncing listener drops a click that arrives before its posted re-enable runs, so one
    // tap changes the recording state only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.ivAnimList = null;
    target.tvDuration = null;
    target.ivToggle = null;
  }
}
