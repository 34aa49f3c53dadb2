/*
 * Binds a ChatPushActivity's top bar and frame layout to its fields by looking each view up by
 * resource id and casting it, and clears both fields again on unbind.
 */
package com.welsatec.app.activitys.chat;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.syralio.oceans.widget.TopBar;
import com.welsatec.app.R;

public class ChatPushActivity$$ViewBinder<T extends ChatPushActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_bar, "field 'topBar'");
    target.topBar = finder.castView(view, R.id.top_bar, "field 'topBar'");
    view = finder.findRequiredView(source, R.id.frame, "field 'frameLayout'");
    target.frameLayout = finder.castView(view, R.id.frame, "field 'frameLayout'");
  }

  /**
   * Nulling both fields means the activity no longer holds the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.topBar = null;
    target.frameLayout = null;
  }
}
