/*
 * Connects SendMsgActivity's top bar and message box to their views in the inflated layout, and
 * unbind clears them again. bind must run after the content view is set, because both ids are
 * required and a missing one throws.
 */
package com.welsatec.app.activitys.chat;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.syralio.oceans.widget.TopBar;
import com.welsatec.app.R;

public class SendMsgActivity$$ViewBinder<T extends SendMsgActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_bar, "field 'topBar'");
    target.topBar = finder.castView(view, R.id.top_bar, "field 'topBar'");
    view = finder.findRequiredView(source, R.id.edit_msg, "field 'editMsg'");
    target.editMsg = finder.castView(view, R.id.edit_msg, "field 'editMsg'");
  }

  @Override public void unbind(T target) {
    target.topBar = null;
    target.editMsg = null;
  }
}
