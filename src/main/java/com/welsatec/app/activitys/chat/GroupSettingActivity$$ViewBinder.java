/*
 * Binds the group settings screen's views into the activity's fields and wires its click handling.
 * bind looks up each of nine views by id in the source, casts it to the field's type and stores it
 * on the target. Five of them also get a debouncing click listener that passes the clicked view to
 * the target's onViewClicked, which switches on the view's id. unbind nulls the same nine fields
 * so the target no longer holds the views. bind must run before any of those fields are read.
 */
package com.welsatec.app.activitys.chat;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renlavex.widget.NoScrollGridView;
import com.syralio.oceans.widget.TextSwitchView;
import com.welsatec.app.R;
import com.welsatec.app.widget.EnterLayout;

public class GroupSettingActivity$$ViewBinder<T extends GroupSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the layout lacks this id, so every
    // bound view must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
    target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
    view = finder.findRequiredView(source, R.id.el_group_name, "field 'elGroupName' and method 'onViewClicked'");
    target.elGroupName = finder.castView(view, R.id.el_group_name, "field 'elGroupName'");
    // The debouncing listener ignores further clicks until its posted re-enable has run on the
    // main thread, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_group_erweima, "field 'tvGroupErweima' and method 'onViewClicked'");
    target.tvGroupErweima = finder.castView(view, R.id.tv_group_erweima, "field 'tvGroupErweima'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three switch rows get no listener here; the activity attaches handlers to their inner
    // switches itself.
    view = finder.findRequiredView(source, R.id.ts_disturb, "field 'tsDisturb'");
    target.tsDisturb = finder.castView(view, R.id.ts_disturb, "field 'tsDisturb'");
    view = finder.findRequiredView(source, R.id.ts_savo_to_contact, "field 'tsSavoToContact'");
    target.tsSavoToContact = finder.castView(view, R.id.ts_savo_to_contact, "field 'tsSavoToContact'");
    view = finder.findRequiredView(source, R.id.el_my_nick_name, "field 'elMyNickName' and method 'onViewClicked'");
    target.elMyNickName = finder.castView(view, R.id.el_my_nick_name, "field 'elMyNickName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ts_show_memeber_name, "field 'tsShowMemeberName'");
    target.tsShowMemeberName = finder.castView(view, R.id.ts_show_memeber_name, "field 'tsShowMemeberName'");
    view = finder.findRequiredView(source, R.id.tv_clear_chat_record, "field 'tvClearChatRecord' and method 'onViewClicked'");
    target.tvClearChatRecord = finder.castView(view, R.id.tv_clear_chat_record, "field 'tvClearChatRecord'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_delete_and_quit, "field 'tvDeleteAndQuit' and method 'onViewClicked'");
    target.tvDeleteAndQuit = finder.castView(view, R.id.tv_delete_and_quit, "field 'tvDeleteAndQuit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields that bind assigned are cleared; the click listeners stay attached to the
   * views.
   */
  @Override public void unbind(T target) {
    target.gridview = null;
    target.elGroupName = null;
    target.tvGroupErweima = null;
    target.tsDisturb = null;
    target.tsSavoToContact = null;
    target.elMyNickName = null;
    target.tsShowMemeberName = null;
    target.tvClearChatRecord = null;
    target.tvDeleteAndQuit = null;
  }
}
