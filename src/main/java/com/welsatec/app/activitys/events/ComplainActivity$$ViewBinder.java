/*
 * Binds ComplainActivity's content field, image grid and top bar to their views by id, and clears
 * those fields again on unbind.
 */
package com.welsatec.app.activitys.events;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.library.image.GridImageView;
import com.syralio.oceans.widget.TopBar;
import com.welsatec.app.R;

public class ComplainActivity$$ViewBinder<T extends ComplainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edt_content, "field 'edtContent'");
    target.edtContent = finder.castView(view, R.id.edt_content, "field 'edtContent'");
    view = finder.findRequiredView(source, R.id.grid_image_view, "field 'gridImageView'");
    target.gridImageView = finder.castView(view, R.id.grid_image_view, "field 'gridImageView'");
    view = finder.findRequiredView(source, R.id.top_bar, "field 'topBar'");
    target.topBar = finder.castView(view, R.id.top_bar, "field 'topBar'");
  }

  @Override
  public void unbind(T target) {
    target.edtContent = null;
    target.gridImageView = null;
    target.topBar = null;
  }
}
