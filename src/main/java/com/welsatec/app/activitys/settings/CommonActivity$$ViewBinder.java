/*
 * Attaches CommonActivity's two TextSwitchView rows by id as required views. Each one fails the
 * bind with its quoted field name if it is missing, and unbind nulls both fields so the activity
 * stops referencing them.
 */
package com.welsatec.app.activitys.settings;

import android.view.View;

import butterknife.ButterKnife;

import com.syralio.oceans.widget.TextSwitchView;
import com.welsatec.app.R;

public class CommonActivity$$ViewBinder<T extends CommonActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ts_screen_orientation, "field 'tsScreenOrientation'");
    target.tsScreenOrientation = finder.castView(view, R.id.ts_screen_orientation, "field 'tsScreenOrientation'");
    view = finder.findRequiredView(source, R.id.ts_atuo_download, "field 'tsAtuoDownload'");
    target.tsAtuoDownload = finder.castView(view, R.id.ts_atuo_download, "field 'tsAtuoDownload'");
  }

  @Override public void unbind(T target) {
    target.tsScreenOrientation = null;
    target.tsAtuoDownload = null;
  }
}
