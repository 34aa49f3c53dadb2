/*
 * Connects VerifyInfoActivity's top bar and nickname field to their views. bind needs the layout
 * already set, because both ids are required. unbind drops the references so the activity's views
 * are not held after it.
 */
package com.welsatec.app.activitys.chat;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.syralio.oceans.widget.TopBar;
import com.welsatec.app.R;

public class VerifyInfoActivity$$ViewBinder<T extends VerifyInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_bar, "field 'topBar'");
    target.topBar = finder.castView(view, R.id.top_bar, "field 'topBar'");
    view = finder.findRequiredView(source, R.id.edit_group_nick, "field 'editGroupNick'");
    target.editGroupNick = finder.castView(view, R.id.edit_group_nick, "field 'editGroupNick'");
  }

  @Override public void unbind(T target) {
    target.topBar = null;
    target.editGroupNick = null;
  }
}
