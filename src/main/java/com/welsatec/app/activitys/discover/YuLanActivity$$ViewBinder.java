/*
 * Binds the preview pager to its field and clears it on unbind. Bind fails if the layout has no
 * view with that id.
 */
package com.welsatec.app.activitys.discover;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.welsatec.app.R;

public class YuLanActivity$$ViewBinder<T extends YuLanActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  @Override
  public void unbind(T target) {
    target.viewpager = null;
  }
}
