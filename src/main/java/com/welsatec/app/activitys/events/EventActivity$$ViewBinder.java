/*
 * Connects each view of an EventActivity layout to its matching field by resource id at bind time,
 * then releases all twelve references at unbind, so the activity can use its views right after
 * ButterKnife.bind and let them go later.
 */
package com.welsatec.app.activitys.events;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welsatec.app.R;
import com.welsatec.app.bean.MyInputMenu;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Generic over T so that any subclass of EventActivity reuses this binding; it writes the
 * package-private fields of EventActivity directly, which is why it has to live in the same
 * package.
 */
public class EventActivity$$ViewBinder<T extends EventActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup treats the view as required, so a layout without this id fails the whole bind
    // with an error naming the field from the description string. castView then converts the view
    // to the field's declared type.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'");
    target.smartRefreshLayout = finder.castView(view, R.id.smart_refresh_layout, "field 'smartRefreshLayout'");
    // The view under this id must be a MyInputMenu, because the cast targets that field type.
    view = finder.findRequiredView(source, R.id.emoji_input_layout, "field 'emojiInputLayout'");
    target.emojiInputLayout = finder.castView(view, R.id.emoji_input_layout, "field 'emojiInputLayout'");
    view = finder.findRequiredView(source, R.id.tv_do, "field 'tvDo'");
    target.tvDo = finder.castView(view, R.id.tv_do, "field 'tvDo'");
    view = finder.findRequiredView(source, R.id.ll_main, "field 'llMain'");
    target.llMain = finder.castView(view, R.id.ll_main, "field 'llMain'");
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
    view = finder.findRequiredView(source, R.id.fl_share, "field 'flShare'");
    target.flShare = finder.castView(view, R.id.fl_share, "field 'flShare'");
    view = finder.findRequiredView(source, R.id.fl_tousu, "field 'flTousu'");
    target.flTousu = finder.castView(view, R.id.fl_tousu, "field 'flTousu'");
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare'");
    target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
    view = finder.findRequiredView(source, R.id.fl_bottom, "field 'flBottom'");
    target.flBottom = finder.castView(view, R.id.fl_bottom, "field 'flBottom'");
    view = finder.findRequiredView(source, R.id.fl_root, "field 'flRoot'");
    target.flRoot = finder.castView(view, R.id.fl_root, "field 'flRoot'");
  }

  @Override
  public void unbind(T target) {
    // Every field bound above is nulled here so the views are no longer held through the target; a
    // field added to bind needs a matching line in this method.
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.emojiInputLayout = null;
    target.tvDo = null;
    target.llMain = null;
    target.ivClose = null;
    target.llBottom = null;
    target.flShare = null;
    target.flTousu = null;
    target.ivShare = null;
    target.flBottom = null;
    target.flRoot = null;
  }
}
