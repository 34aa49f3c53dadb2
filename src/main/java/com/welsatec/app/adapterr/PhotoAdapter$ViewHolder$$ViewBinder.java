/*
 * Binds the imageview field of PhotoAdapter's ViewHolder to the view with id imageview, failing if
 * that view is missing from the item, and clears the field on unbind.
 */
package com.welsatec.app.adapterr;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.welsatec.app.R;

public class PhotoAdapter$ViewHolder$$ViewBinder<T extends com.welsatec.app.adapterr.PhotoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageview, "field 'imageview'");
    target.imageview = finder.castView(view, R.id.imageview, "field 'imageview'");
  }

  @Override public void unbind(T target) {
    target.imageview = null;
  }
}
