/*
 * Binds a GroupMapActivity's map view and top bar fields by id during bind and sets both fields to
 * null during unbind.
 */
package com.welsatec.app.activitys.map;

import android.view.View;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.syralio.oceans.widget.TopBar;
import com.welsatec.app.R;

public class GroupMapActivity$$ViewBinder<T extends GroupMapActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing view id makes findRequiredView fail, naming the field from the given text.
    view = finder.findRequiredView(source, R.id.map_view, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.map_view, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.top_bar, "field 'topBar'");
    target.topBar = finder.castView(view, R.id.top_bar, "field 'topBar'");
  }

  @Override
  public void unbind(T target) {
    target.mapView = null;
    target.topBar = null;
  }
}
