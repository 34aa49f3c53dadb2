/*
 * Binds the view fields of GradeListActivity to views found by id, and clears them again. bind
 * looks up each of the sixteen ids under source through the ButterKnife Finder, casts each view to
 * its field's type and stores it on the target. unbind sets the same sixteen fields back to null.
 * GradeListActivity calls ButterKnife.bind(this) after setContentView, and that is when these
 * lookups run.
 */
package com.welsatec.app.activitys.events;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renlavex.widget.NoScrollGridView;
import com.syralio.oceans.widget.RatingBar;
import com.welsatec.app.R;

public class GradeListActivity$$ViewBinder<T extends GradeListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local variable is reused for every lookup, and each lookup overwrites it before the
    // cast.
    View view;
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.tv_info, "field 'tvInfo'");
    view = finder.findRequiredView(source, R.id.grid_first, "field 'gridFirst'");
    target.gridFirst = finder.castView(view, R.id.grid_first, "field 'gridFirst'");
    view = finder.findRequiredView(source, R.id.ll_first, "field 'llFirst'");
    target.llFirst = finder.castView(view, R.id.ll_first, "field 'llFirst'");
    view = finder.findRequiredView(source, R.id.tv_firse_level, "field 'tvFirseLevel'");
    target.tvFirseLevel = finder.castView(view, R.id.tv_firse_level, "field 'tvFirseLevel'");
    view = finder.findRequiredView(source, R.id.grid_second, "field 'gridSecond'");
    target.gridSecond = finder.castView(view, R.id.grid_second, "field 'gridSecond'");
    view = finder.findRequiredView(source, R.id.ll_second, "field 'llSecond'");
    target.llSecond = finder.castView(view, R.id.ll_second, "field 'llSecond'");
    view = finder.findRequiredView(source, R.id.tv_crowd, "field 'tvCrowd'");
    target.tvCrowd = finder.castView(view, R.id.tv_crowd, "field 'tvCrowd'");
    view = finder.findRequiredView(source, R.id.grid_crowd, "field 'gridCrowd'");
    target.gridCrowd = finder.castView(view, R.id.grid_crowd, "field 'gridCrowd'");
    view = finder.findRequiredView(source, R.id.ll_crowd, "field 'llCrowd'");
    target.llCrowd = finder.castView(view, R.id.ll_crowd, "field 'llCrowd'");
    view = finder.findRequiredView(source, R.id.iv_user_icon, "field 'ivUserIcon'");
    target.ivUserIcon = finder.castView(view, R.id.iv_user_icon, "field 'ivUserIcon'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.rating_bar, "field 'ratingBar'");
    target.ratingBar = finder.castView(view, R.id.rating_bar, "field 'ratingBar'");
    view = finder.findRequiredView(source, R.id.tv_level, "field 'tvLevel'");
    target.tvLevel = finder.castView(view, R.id.tv_level, "field 'tvLevel'");
    view = finder.findRequiredView(source, R.id.ll_mine, "field 'llMine'");
    target.llMine = finder.castView(view, R.id.ll_mine, "field 'llMine'");
    view = finder.findRequiredView(source, R.id.ll_scrollView, "field 'llScrollView'");
    target.llScrollView = finder.castView(view, R.id.ll_scrollView, "field 'llScrollView'");
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
    target.llNoData = finder.castView(view, R.id.ll_no_data, "field 'llNoData'");
  }

  @Override
  public void unbind(T target) {
    target.tvInfo = null;
    target.gridFirst = null;
    target.llFirst = null;
    target.tvFirseLevel = null;
    target.gridSecond = null;
    target.llSecond = null;
    target.tvCrowd = null;
    target.gridCrowd = null;
    target.llCrowd = null;
    target.ivUserIcon = null;
    target.tvUserName = null;
    target.ratingBar = null;
    target.tvLevel = null;
    target.llMine = null;
    target.llScrollView = null;
    target.llNoData = null;
  }
}
