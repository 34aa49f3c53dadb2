/*
 * Looks up the required list view in the given source and stores it in the activity's listView
 * field, then clears that field on unbind so the view can be released.
 */
package com.welsatec.app.activitys.helpfeedback;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.welsatec.app.R;

public class AllProblemActivity$$ViewBinder<T extends com.welsatec.app.activitys.helpfeedback.AllProblemActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the layout has no list_view.
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
  }
}
