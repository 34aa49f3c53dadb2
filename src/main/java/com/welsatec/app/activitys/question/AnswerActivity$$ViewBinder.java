/*
 * Binds the top bar and content editor of AnswerActivity by resource id when bind runs, and unbind
 * sets both fields back to null.
 */
package com.welsatec.app.activitys.question;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.syralio.oceans.widget.TopBar;
import com.welsatec.app.R;

public class AnswerActivity$$ViewBinder<T extends AnswerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing, so the
    // layout must contain both views.
    view = finder.findRequiredView(source, R.id.top_bar, "field 'topBar'");
    target.topBar = finder.castView(view, R.id.top_bar, "field 'topBar'");
    view = finder.findRequiredView(source, R.id.edit_content, "field 'editContent'");
    target.editContent = finder.castView(view, R.id.edit_content, "field 'editContent'");
  }

  /**
   * After unbind, the activity holds no view references until bind is called again.
   */
  @Override public void unbind(T target) {
    target.topBar = null;
    target.editContent = null;
  }
}
