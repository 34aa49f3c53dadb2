/*
 * Binds the four views of the emergency contact screen into the matching fields of its activity
 * and clears them again. bind looks up each view by id in the given source and casts it to the
 * field's type, and unbind sets the same four fields back to null.
 */
package com.welsatec.app.activitys.settings;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syralio.oceans.widget.TopBar;
import com.welsatec.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EmergencyContactActivity$$ViewBinder<T extends EmergencyContactActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws rather than returning null when the id is absent from the layout, so
    // every field is non-null once bind returns. The text argument names the field in that error.
    view = finder.findRequiredView(source, R.id.top_bar, "field 'topBar'");
    target.topBar = finder.castView(view, R.id.top_bar, "field 'topBar'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'");
    target.smartRefreshLayout = finder.castView(view, R.id.smart_refresh_layout, "field 'smartRefreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_nodata, "field 'tvNoData'");
    target.tvNoData = finder.castView(view, R.id.tv_nodata, "field 'tvNoData'");
  }

  @Override
  public void unbind(T target) {
    target.topBar = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.tvNoData = null;
  }
}
