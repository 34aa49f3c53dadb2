/*
 * Wires the help-history screen's views into its fields: bind finds the top bar and the frame
 * container by id and casts them in, and unbind clears both fields.
 */
package com.welsatec.app.activitys.events;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.syralio.oceans.widget.TopBar;
import com.welsatec.app.R;

public class HistoryOfHelpActivity$$ViewBinder<T extends com.welsatec.app.activitys.events.HistoryOfHelpActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the layout lacks this id, so the
    // layout must contain both ids.
    view = finder.findRequiredView(source, R.id.top_bar, "field 'topBar'");
    target.topBar = finder.castView(view, R.id.top_bar, "field 'topBar'");
    view = finder.findRequiredView(source, R.id.fl_container, "field 'flContainer'");
    target.flContainer = finder.castView(view, R.id.fl_container, "field 'flContainer'");
  }

  @Override
  public void unbind(T target) {
    target.topBar = null;
    target.flContainer = null;
  }
}
