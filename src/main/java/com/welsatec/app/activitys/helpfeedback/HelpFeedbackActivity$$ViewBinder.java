/*
 * Connects HelpFeedbackActivity's five bound fields to their views in the source and sends clicks
 * on the three row layouts to its single onViewClicked method. Every view is required, so a layout
 * missing any of these ids fails at bind time with the quoted description. unbind nulls the fields
 * but leaves the click listeners on the views.
 */
package com.welsatec.app.activitys.helpfeedback;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syralio.oceans.widget.TopBar;
import com.welsatec.app.R;

public class HelpFeedbackActivity$$ViewBinder<T extends com.welsatec.app.activitys.helpfeedback.HelpFeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_bar, "field 'topBar'");
    target.topBar = finder.castView(view, R.id.top_bar, "field 'topBar'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.rl_all_question, "field 'rlAllQuestion' and method 'onViewClicked'");
    target.rlAllQuestion = finder.castView(view, R.id.rl_all_question, "field 'rlAllQuestion'");
    // ButterKnife's debouncing listener drops a second click arriving in the same frame, so a fast
    // double tap on a row opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so that onViewClicked can tell the three rows apart
        // by id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_quick_help, "field 'rlQuickHelp' and method 'onViewClicked'");
    target.rlQuickHelp = finder.castView(view, R.id.rl_quick_help, "field 'rlQuickHelp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_suggest, "field 'rlSuggest' and method 'onViewClicked'");
    target.rlSuggest = finder.castView(view, R.id.rl_suggest, "field 'rlSuggest'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here; the views themselves belong to the activity's
    // layout.
    target.topBar = null;
    target.listView = null;
    target.rlAllQuestion = null;
    target.rlQuickHelp = null;
    target.rlSuggest = null;
  }
}
