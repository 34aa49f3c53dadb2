/*
 * Binds the layout's views to the fields of a QianyingMapActivity and wires four of them to its
 * click handler. bind finds each view by ID in source, casts it into the target's field, and gives
 * the refresh, message, statistics and activity icons a debouncing listener that forwards the
 * clicked view to onViewClicked. unbind clears the same ten fields. bind must run after the layout
 * is inflated, because every lookup is a required one.
 */
package com.welsatec.app.activitys.map;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;
import com.syralio.oceans.widget.TopBar;
import com.welsatec.app.R;

public class QianyingMapActivity$$ViewBinder<T extends QianyingMapActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description only feeds the error raised when a view is absent, which is why
    // clickable views name both their field and their handler.
    view = finder.findRequiredView(source, R.id.map_view, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.map_view, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.iv_refresh, "field 'ivRefresh' and method 'onViewClicked'");
    target.ivRefresh = finder.castView(view, R.id.iv_refresh, "field 'ivRefresh'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // reaches onViewClicked once; one handler serves all four icons and tells them apart by view
    // ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_xiaoxi, "field 'ivXiaoxi' and method 'onViewClicked'");
    target.ivXiaoxi = finder.castView(view, R.id.iv_xiaoxi, "field 'ivXiaoxi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_shijian_tongji, "field 'ivShijianTongji' and method 'onViewClicked'");
    target.ivShijianTongji = finder.castView(view, R.id.iv_shijian_tongji, "field 'ivShijianTongji'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_guanfanghuodong, "field 'ivGuanfanghuodong' and method 'onViewClicked'");
    target.ivGuanfanghuodong = finder.castView(view, R.id.iv_guanfanghuodong, "field 'ivGuanfanghuodong'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The mark, icon and content views get no listener; the activity uses them only as a template
    // that it renders into marker bitmaps.
    view = finder.findRequiredView(source, R.id.iv_mark, "field 'ivMark'");
    target.ivMark = finder.castView(view, R.id.iv_mark, "field 'ivMark'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.rl_content, "field 'rlContent'");
    target.rlContent = finder.castView(view, R.id.rl_content, "field 'rlContent'");
    view = finder.findRequiredView(source, R.id.tv_msg, "field 'tvMsg'");
    target.tvMsg = finder.castView(view, R.id.tv_msg, "field 'tvMsg'");
    view = finder.findRequiredView(source, R.id.top_bar, "field 'topBar'");
    target.topBar = finder.castView(view, R.id.top_bar, "field 'topBar'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listeners set in bind stay attached to the views.
    target.mapView = null;
    target.ivRefresh = null;
    target.ivXiaoxi = null;
    target.ivShijianTongji = null;
    target.ivGuanfanghuodong = null;
    target.ivMark = null;
    target.ivIcon = null;
    target.rlContent = null;
    target.tvMsg = null;
    target.topBar = null;
  }
}
