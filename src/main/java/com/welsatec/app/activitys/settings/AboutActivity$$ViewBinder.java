/*
 * Attaches AboutActivity's three views from the source to its fields and clears them again. Each
 * view is looked up by id as a required view, so a missing id fails the bind with the quoted field
 * name; the view is then cast to the field's declared type.
 */
package com.welsatec.app.activitys.settings;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welsatec.app.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web_view, "field 'webView'");
    target.webView = finder.castView(view, R.id.web_view, "field 'webView'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tv_version, "field 'tvVersion'");
  }

  /**
   * Nulls the fields so the activity no longer holds the views once unbinding is done.
   */
  @Override public void unbind(T target) {
    target.webView = null;
    target.tvTitle = null;
    target.tvVersion = null;
  }
}
