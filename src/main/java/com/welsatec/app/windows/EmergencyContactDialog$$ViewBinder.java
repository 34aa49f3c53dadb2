/*
 * Binds the contact dialog's three text fields, title and three buttons to its fields. Both cancel
 * controls and the confirm button forward debounced clicks to onViewClicked, and unbind clears all
 * seven references.
 */
package com.welsatec.app.windows;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welsatec.app.R;

public class EmergencyContactDialog$$ViewBinder<T extends EmergencyContactDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The three inputs are bound without listeners; their text is read when confirm is tapped.
    view = finder.findRequiredView(source, R.id.edit_tel, "field 'editTel'");
    target.editTel = finder.castView(view, R.id.edit_tel, "field 'editTel'");
    view = finder.findRequiredView(source, R.id.edit_mark, "field 'editMark'");
    target.editMark = finder.castView(view, R.id.edit_mark, "field 'editMark'");
    view = finder.findRequiredView(source, R.id.edit_guanxi, "field 'editGuanxi'");
    target.editGuanxi = finder.castView(view, R.id.edit_guanxi, "field 'editGuanxi'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    // Debounced, so a rapid double tap on confirm triggers validation once.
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
    // The image cancel control is a second close button, handled like the text cancel.
    view = finder.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = finder.castView(view, R.id.iv_cancel, "field 'ivCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title view only gets a field; setContant changes its text.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTiltle'");
    target.tvTiltle = finder.castView(view, R.id.tv_title, "field 'tvTiltle'");
  }

  @Override
  public void unbind(T target) {
    // References only; click listeners remain on the views after unbind.
    target.editTel = null;
    target.editMark = null;
    target.editGuanxi = null;
    target.tvCancel = null;
    target.tvSure = null;
    target.ivCancel = null;
    target.tvTiltle = null;
  }
}
