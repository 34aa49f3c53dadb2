/*
 * Binds the tag screen's top bar and its two flow layouts to the activity fields, with no click
 * handlers. unbind clears all three.
 */
package com.welsatec.app.activitys.chat;

import android.view.View;

import butterknife.ButterKnife;

import com.welsatec.app.R;

public class AddTagActivity$$ViewBinder<T extends com.welsatec.app.activitys.chat.AddTagActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id in activity_add_tag makes findRequiredView fail at bind time.
    view = finder.findRequiredView(source, R.id.top_bar, "field 'topBar'");
    target.topBar = finder.castView(view, R.id.top_bar, "field 'topBar'");
    view = finder.findRequiredView(source, R.id.flow_layout_edit, "field 'flowLayoutEdit'");
    target.flowLayoutEdit = finder.castView(view, R.id.flow_layout_edit, "field 'flowLayoutEdit'");
    view = finder.findRequiredView(source, R.id.flow_layout_exist, "field 'flowLayoutExist'");
    target.flowLayoutExist = finder.castView(view, R.id.flow_layout_exist, "field 'flowLayoutExist'");
  }

  @Override
  public void unbind(T target) {
    target.topBar = null;
    target.flowLayoutEdit = null;
    target.flowLayoutExist = null;
  }
}
