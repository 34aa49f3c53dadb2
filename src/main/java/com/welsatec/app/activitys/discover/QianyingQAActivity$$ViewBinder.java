/*
 * Binds the question-list screen's close button, search label, tab strip, pager and top bar to the
 * activity's fields, and routes close-button clicks to onViewClicked. Each view is looked up with
 * findRequiredView, so a layout missing any of these ids fails during bind with a message naming
 * the field. unbind clears the same five fields.
 */
package com.welsatec.app.activitys.discover;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renlavex.widget.NoScrollViewPager;
import com.welsatec.app.R;

public class QianyingQAActivity$$ViewBinder<T extends QianyingQAActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_finish, "field 'ivFinish' and method 'onViewClicked'");
    target.ivFinish = finder.castView(view, R.id.iv_finish, "field 'ivFinish'");
    // The debouncing listener drops a repeated click that arrives before the first one has been
    // handled, so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The search label gets no listener here; the activity attaches its own in onCreate.
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch'");
    target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.rl_top, "field 'rlTop'");
    target.rlTop = finder.castView(view, R.id.rl_top, "field 'rlTop'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to the views. The click listener set on
    // the close button is left in place.
    target.ivFinish = null;
    target.tvSearch = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.rlTop = null;
  }
}
