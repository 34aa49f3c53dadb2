/*
 * Binds the rename screen's top bar and group-name edit text to the activity; unbind clears both
 * fields.
 */
package com.welsatec.app.activitys.chat;

import android.view.View;

import butterknife.ButterKnife;

import com.welsatec.app.R;

public class CGroupNameActivity$$ViewBinder<T extends com.welsatec.app.activitys.chat.CGroupNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if activity_cgroup_name lacks either id.
    view = finder.findRequiredView(source, R.id.top_bar, "field 'topBar'");
    target.topBar = finder.castView(view, R.id.top_bar, "field 'topBar'");
    view = finder.findRequiredView(source, R.id.edit_group_name, "field 'editGroupName'");
    target.editGroupName = finder.castView(view, R.id.edit_group_name, "field 'editGroupName'");
  }

  @Override
  public void unbind(T target) {
    target.topBar = null;
    target.editGroupName = null;
  }
}
