/*
 * Finds the top bar, index list and no-data text by resource id in the given source and assigns
 * them to the activity's fields. The no-data text uses the tv_no_data id. unbind clears those
 * three fields.
 */
package com.welsatec.app.activitys.chat;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syralio.oceans.widget.TopBar;
import com.welsatec.app.R;
import com.welsatec.app.widget.IndexView;

public class SelectContactDelectGroupActivity$$ViewBinder<T extends com.welsatec.app.activitys.chat.SelectContactDelectGroupActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field is a required lookup, with a field description for its error, followed by a cast
    // to the field's type.
    view = finder.findRequiredView(source, R.id.top_bar, "field 'topBar'");
    target.topBar = finder.castView(view, R.id.top_bar, "field 'topBar'");
    view = finder.findRequiredView(source, R.id.index_view, "field 'indexView'");
    target.indexView = finder.castView(view, R.id.index_view, "field 'indexView'");
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
    target.tvNoData = finder.castView(view, R.id.tv_no_data, "field 'tvNoData'");
  }

  /**
   * Clears the view references held by the activity.
   */
  @Override
  public void unbind(T target) {
    target.topBar = null;
    target.indexView = null;
    target.tvNoData = null;
  }
}
