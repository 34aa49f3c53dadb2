/*
 * Binds ShareDialog's close view, two share entries and title into its fields. Clicks on the two
 * share entries go to onViewClicked along with the clicked view, and unbind clears all four
 * fields.
 */
package com.welsatec.app.windows;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welsatec.app.R;

public class ShareDialog$$ViewBinder<T extends ShareDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The close view is only looked up here; the dialog's constructor attaches its own listener to
    // it.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    view = finder.findRequiredView(source, R.id.tv_share_friend, "field 'tvShareFriend' and method 'onViewClicked'");
    target.tvShareFriend = finder.castView(view, R.id.tv_share_friend, "field 'tvShareFriend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_share_circle, "field 'tvShareCircle' and method 'onViewClicked'");
    target.tvShareCircle = finder.castView(view, R.id.tv_share_circle, "field 'tvShareCircle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A missing tv_title makes bind fail after both share listeners are already attached.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
  }

  @Override public void unbind(T target) {
    target.ivClose = null;
    target.tvShareFriend = null;
    target.tvShareCircle = null;
    target.tvTitle = null;
  }
}
