/*
 * Assigns the required top bar and fragment container from the source to RelevantIssuesActivity's
 * fields, failing with the quoted description if either id is absent from the layout. unbind
 * clears both fields.
 */
package com.welsatec.app.activitys.helpfeedback;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.syralio.oceans.widget.TopBar;
import com.welsatec.app.R;

public class RelevantIssuesActivity$$ViewBinder<T extends com.welsatec.app.activitys.helpfeedback.RelevantIssuesActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
