/*
 * Connects the views of PublishActivity's layout to its fields and its click handler. bind looks
 * up eleven required views by id on the given source, casts each into the matching field, and
 * gives seven of them a debouncing click listener that forwards to target.onViewClicked. unbind
 * clears the same eleven fields. ButterKnife.bind on the activity drives bind, so the fields hold
 * views only after that call returns.
 */
package com.welsatec.app.activitys.publish;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welsatec.app.R;

/**
 * T is bounded by PublishActivity so the binder can assign that class's package-private fields
 * directly, which is why it sits in the same package.
 */
public class PublishActivity$$ViewBinder<T extends com.welsatec.app.activitys.publish.PublishActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The one local is reused for every lookup; each result is stored and wired before the next
    // reassignment.
    View view;
    // findRequiredView throws with this description if the id is missing, so binding fails on any
    // layout that lacks one of these ids.
    view = finder.findRequiredView(source, R.id.ll_kuaijieqiujiu, "field 'llKuaijieqiujiu' and method 'onViewClicked'");
    target.llKuaijieqiujiu = finder.castView(view, R.id.ll_kuaijieqiujiu, "field 'llKuaijieqiujiu'");
    // The debouncing listener drops further clicks until the main thread has handled the current
    // one, so a rapid double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same method, and onViewClicked tells them apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_qiujiu, "field 'llQiujiu' and method 'onViewClicked'");
    target.llQiujiu = finder.castView(view, R.id.ll_qiujiu, "field 'llQiujiu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_qiuzhu, "field 'llQiuzhu' and method 'onViewClicked'");
    target.llQiuzhu = finder.castView(view, R.id.ll_qiuzhu, "field 'llQiuzhu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_anquanweixie, "field 'llAnquanweixie' and method 'onViewClicked'");
    target.llAnquanweixie = finder.castView(view, R.id.ll_anquanweixie, "field 'llAnquanweixie'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_yiliaojiuzhu, "field 'llYiliaojiuzhu' and method 'onViewClicked'");
    target.llYiliaojiuzhu = finder.castView(view, R.id.ll_yiliaojiuzhu, "field 'llYiliaojiuzhu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_yiwaizaihai, "field 'llYiwaizaihai' and method 'onViewClicked'");
    target.llYiwaizaihai = finder.castView(view, R.id.ll_yiwaizaihai, "field 'llYiwaizaihai'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four views are bound as fields only; no click listener is attached here.
    view = finder.findRequiredView(source, R.id.ll_expand, "field 'llExpand'");
    target.llExpand = finder.castView(view, R.id.ll_expand, "field 'llExpand'");
    view = finder.findRequiredView(source, R.id.fl_container, "field 'flContainer'");
    target.flContainer = finder.castView(view, R.id.fl_container, "field 'flContainer'");
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_publish, "field 'flPublish'");
    target.flPublish = finder.castView(view, R.id.fl_publish, "field 'flPublish'");
    view = finder.findRequiredView(source, R.id.ll_main, "field 'llMain'");
    target.llMain = finder.castView(view, R.id.ll_main, "field 'llMain'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is nulled so the activity stops referencing the views; the click
    // listeners remain on the views themselves.
    target.llKuaijieqiujiu = null;
    target.llQiujiu = null;
    target.llQiuzhu = null;
    target.llAnquanweixie = null;
    target.llYiliaojiuzhu = null;
    target.llYiwaizaihai = null;
    target.llExpand = null;
    target.flContainer = null;
    target.ivClose = null;
    target.flPublish = null;
    target.llMain = null;
  }
}
