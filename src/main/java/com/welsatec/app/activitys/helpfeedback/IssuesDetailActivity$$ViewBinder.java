/*
 * Looks up the required top bar and web view in the source and stores them in
 * IssuesDetailActivity's fields, failing with the quoted field description if either id is missing
 * from the layout. unbind clears both references.
 */
package com.welsatec.app.activitys.helpfeedback;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.syralio.oceans.widget.TopBar;
import com.welsatec.app.R;

public class IssuesDetailActivity$$ViewBinder<T extends com.welsatec.app.activitys.helpfeedback.IssuesDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_bar, "field 'topBar'");
    target.topBar = finder.castView(view, R.id.top_bar, "field 'topBar'");
    view = finder.findRequiredView(source, R.id.web_view, "field 'webView'");
    target.webView = finder.castView(view, R.id.web_view, "field 'webView'");
  }

  @Override
  public void unbind(T target) {
    target.topBar = null;
    target.webView = null;
  }
}
