/*
 * Binds the reward screen's top bar and the row that shows the user's own rank. Both are required
 * views, so bind fails if either id is missing from the layout.
 */
package com.welsatec.app.activitys.discover;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.syralio.oceans.widget.TopBar;
import com.welsatec.app.R;

public class RewardActivity$$ViewBinder<T extends RewardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_bar, "field 'topBar'");
    target.topBar = finder.castView(view, R.id.top_bar, "field 'topBar'");
    view = finder.findRequiredView(source, R.id.ll_reward_item, "field 'llRewardItem'");
    target.llRewardItem = finder.castView(view, R.id.ll_reward_item, "field 'llRewardItem'");
  }

  @Override
  public void unbind(T target) {
    // Clears both view references when the activity is unbound.
    target.topBar = null;
    target.llRewardItem = null;
  }
}
