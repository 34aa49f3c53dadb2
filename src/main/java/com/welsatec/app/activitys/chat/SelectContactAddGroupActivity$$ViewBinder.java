/*
 * Finds the top bar, index list and no-data text by resource id in the given source and stores
 * each in the activity's matching field. unbind clears the same three fields.
 */
package com.welsatec.app.activitys.chat;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syralio.oceans.widget.TopBar;
import com.welsatec.app.R;
import com.welsatec.app.widget.IndexView;

public class SelectContactAddGroupActivity$$ViewBinder<T extends com.welsatec.app.activitys.chat.SelectContactAddGroupActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view takes two steps: a required lookup that carries a quoted field description for its
    // error message, then a cast to the field's type.
    view = finder.findRequiredView(source, R.id.top_bar, "field 'topBar'");
    target.topBar = finder.castView(view, R.id.top_bar, "field 'topBar'");
    view = finder.findRequiredView(source, R.id.index_view, "field 'indexView'");
    target.indexView = finder.castView(view, R.id.index_view, "field 'indexView'");
    view = finder.findRequiredView(source, R.id.tv_nodata, "field 'tvNoData'");
    target.tvNoData = finder.castView(view, R.id.tv_nodata, "field 'tvNoData'");
  }

  /**
   * Nulling the fields drops the activity's references to its views.
   */
  @Override
  public void unbind(T target) {
    target.topBar = null;
    target.indexView = null;
    target.tvNoData = null;
  }
}
