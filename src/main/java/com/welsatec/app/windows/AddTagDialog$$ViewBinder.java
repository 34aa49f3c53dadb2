/*
 * Wires the tag dialog's layout views to its fields and routes the cancel and confirm clicks to
 * its click handler; unbind clears the field references again.
 */
package com.welsatec.app.windows;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welsatec.app.R;

public class AddTagDialog$$ViewBinder<T extends AddTagDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Each required lookup throws with the quoted description if the layout lacks the id, so the
    // strings name the field in that error.
    View view;
    view = finder.findRequiredView(source, R.id.edt_tag, "field 'edtTag'");
    target.edtTag = finder.castView(view, R.id.edt_tag, "field 'edtTag'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    // Debouncing ignores rapid repeat clicks, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = finder.castView(view, R.id.tv_sure, "field 'tvSure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only field references are cleared; the click listeners stay attached to the views.
    target.edtTag = null;
    target.tvCancel = null;
    target.tvSure = null;
  }
}
