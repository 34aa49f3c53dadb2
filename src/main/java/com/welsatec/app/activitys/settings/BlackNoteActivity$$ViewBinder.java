/*
 * Attaches BlackNoteActivity's top bar from the source by id as a required view, failing with the
 * quoted field name if it is absent, and clears the field again on unbind.
 */
package com.welsatec.app.activitys.settings;

import android.view.View;

import butterknife.ButterKnife;

import com.syralio.oceans.widget.TopBar;
import com.welsatec.app.R;

public class BlackNoteActivity$$ViewBinder<T extends BlackNoteActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_bar, "field 'topBar'");
    target.topBar = finder.castView(view, R.id.top_bar, "field 'topBar'");
  }

  @Override public void unbind(T target) {
    target.topBar = null;
  }
}
