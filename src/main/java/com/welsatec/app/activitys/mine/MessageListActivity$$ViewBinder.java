/*
 * Binds the message list screen's top bar and fragment container into the activity's fields, and
 * clears both on unbind. Each lookup is required, so a layout that lacks either id fails during
 * bind rather than later.
 */
package com.welsatec.app.activitys.mine;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.syralio.oceans.widget.TopBar;
import com.welsatec.app.R;

public class MessageListActivity$$ViewBinder<T extends MessageListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text only labels the field in the error raised when the id is absent from the
    // layout.
    view = finder.findRequiredView(source, R.id.top_bar, "field 'topBar'");
    target.topBar = finder.castView(view, R.id.top_bar, "field 'topBar'");
    view = finder.findRequiredView(source, R.id.fragment, "field 'fragment'");
    target.fragment = finder.castView(view, R.id.fragment, "field 'fragment'");
  }

  @Override
  public void unbind(T target) {
    target.topBar = null;
    target.fragment = null;
  }
}
