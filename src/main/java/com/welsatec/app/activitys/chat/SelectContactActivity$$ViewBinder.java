/*
 * Copies the top_bar and index_view views from the source into the activity's topBar and indexView
 * fields, and findRequiredView makes the bind fail if either view is missing.
 */
package com.welsatec.app.activitys.chat;

import android.view.View;

import com.welsatec.app.R;

public class SelectContactActivity$$ViewBinder<T extends com.welsatec.app.activitys.chat.SelectContactActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_bar, "field 'topBar'");
    target.topBar = finder.castView(view, R.id.top_bar, "field 'topBar'");
    view = finder.findRequiredView(source, R.id.index_view, "field 'indexView'");
    target.indexView = finder.castView(view, R.id.index_view, "field 'indexView'");
  }

  /**
   * Nulls both fields so the activity no longer holds references to the views.
   */
  @Override public void unbind(T target) {
    target.topBar = null;
    target.indexView = null;
  }
}
