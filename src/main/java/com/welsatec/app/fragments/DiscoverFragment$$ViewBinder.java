/*
 * Wires DiscoverFragment's seven view fields to views found by id in source. bind looks up each
 * required view and casts it into its field on target. Five of them also get a
 * DebouncingOnClickListener that forwards the click to target.onViewClicked. unbind sets all seven
 * fields back to null, so it belongs after bind, and the fields must not be used between unbind
 * and the next bind.
 */
package com.welsatec.app.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.welsatec.app.R;

public class DiscoverFragment$$ViewBinder<T extends com.welsatec.app.fragments.DiscoverFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the layout, so a
    // missing view shows up as soon as bind runs.
    view = finder.findRequiredView(source, R.id.ll_circle, "field 'llCircle' and method 'onViewClicked'");
    target.llCircle = finder.castView(view, R.id.ll_circle, "field 'llCircle'");
    // The debouncing listener drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_help_map, "field 'tvHelpMap' and method 'onViewClicked'");
    target.tvHelpMap = finder.castView(view, R.id.tv_help_map, "field 'tvHelpMap'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_qianyingwenda, "field 'tvQianyingwenda' and method 'onViewClicked'");
    target.tvQianyingwenda = finder.castView(view, R.id.tv_qianyingwenda, "field 'tvQianyingwenda'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_level_rank, "field 'tvLevelRank' and method 'onViewClicked'");
    target.tvLevelRank = finder.castView(view, R.id.tv_level_rank, "field 'tvLevelRank'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark' and method 'onViewClicked'");
    target.tvRemark = finder.castView(view, R.id.tv_remark, "field 'tvRemark'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivNewUserIcon and rlRemind are only bound, with no click handler; DiscoverFragment shows and
    // fills them in onUserPic.
    view = finder.findRequiredView(source, R.id.iv_new_user_icon, "field 'ivNewUserIcon'");
    target.ivNewUserIcon = finder.castView(view, R.id.iv_new_user_icon, "field 'ivNewUserIcon'");
    view = finder.findRequiredView(source, R.id.rl_remind, "field 'rlRemind'");
    target.rlRemind = finder.castView(view, R.id.rl_remind, "field 'rlRemind'");
  }

  @Override
  public void unbind(T target) {
    target.llCircle = null;
    target.tvHelpMap = null;
    target.tvQianyingwenda = null;
    target.tvLevelRank = null;
    target.tvRemark = null;
    target.ivNewUserIcon = null;
    target.rlRemind = null;
  }
}
