/*
 * Binds the four views that MyLocationActivity marks with @Bind, looking each up by resource id in
 * the given source and casting it to the field's type. The description string passed with each
 * lookup names the field, so a missing or wrongly typed view can be reported against it. unbind
 * clears the same four fields so the activity no longer holds the views.
 */
package com.welsatec.app.activitys.map;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.syralio.oceans.widget.TopBar;
import com.welsatec.app.R;

public class MyLocationActivity$$ViewBinder<T extends MyLocationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_bar, "field 'topBar'");
    target.topBar = finder.castView(view, R.id.top_bar, "field 'topBar'");
    view = finder.findRequiredView(source, R.id.map_view, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.map_view, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.edt_location, "field 'edtLocation'");
    target.edtLocation = finder.castView(view, R.id.edt_location, "field 'edtLocation'");
  }

  @Override
  public void unbind(T target) {
    target.topBar = null;
    target.mapView = null;
    target.listView = null;
    target.edtLocation = null;
  }
}
