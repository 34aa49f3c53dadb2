/*
 * Finds the required content editor and submit button in the source and stores them in
 * SuggestActivity's fields. Unlike the other binders, it attaches no click listener, because
 * SuggestActivity registers itself on the button. unbind nulls both fields.
 */
package com.welsatec.app.activitys.helpfeedback;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welsatec.app.R;

public class SuggestActivity$$ViewBinder<T extends com.welsatec.app.activitys.helpfeedback.SuggestActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edt_content, "field 'edtContent'");
    target.edtContent = finder.castView(view, R.id.edt_content, "field 'edtContent'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
  }

  @Override
  public void unbind(T target) {
    target.edtContent = null;
    target.btnSubmit = null;
  }
}
