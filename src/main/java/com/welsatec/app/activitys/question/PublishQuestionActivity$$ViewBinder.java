/*
 * Binds the title and description editors, the image grid and the publish label of
 * PublishQuestionActivity. It also routes taps on the publish label to onViewClicked, and unbind
 * sets the four fields back to null.
 */
package com.welsatec.app.activitys.question;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.library.image.GridImageView;
import com.welsatec.app.R;

public class PublishQuestionActivity$$ViewBinder<T extends PublishQuestionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edt_title, "field 'edtTitle'");
    target.edtTitle = finder.castView(view, R.id.edt_title, "field 'edtTitle'");
    view = finder.findRequiredView(source, R.id.edt_desc, "field 'edtDesc'");
    target.edtDesc = finder.castView(view, R.id.edt_desc, "field 'edtDesc'");
    view = finder.findRequiredView(source, R.id.grid_image_view, "field 'gridImageView'");
    target.gridImageView = finder.castView(view, R.id.grid_image_view, "field 'gridImageView'");
    // The description names both the field and the method, so a missing tv_publish is reported
    // against both.
    view = finder.findRequiredView(source, R.id.tv_publish, "field 'tvPublish' and method 'onViewClicked'");
    target.tvPublish = finder.castView(view, R.id.tv_publish, "field 'tvPublish'");
    // DebouncingOnClickListener drops a tap that arrives before the previous one has been handled,
    // which limits duplicate publish requests from rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Only the field references are cleared; the click listener stays attached to the view.
   */
  @Override public void unbind(T target) {
    target.edtTitle = null;
    target.edtDesc = null;
    target.gridImageView = null;
    target.tvPublish = null;
  }
}
