/*
 * Binds the ten rows of SettingsActivity. For each id it finds the view, casts it into the
 * matching field and attaches a click listener that forwards to onViewClicked, so every row shares
 * one handler that switches on the view id. findRequiredView and castView throw with the quoted
 * description when an id is missing or its view has the wrong type. unbind clears the fields but
 * leaves the listeners on the views.
 */
package com.welsatec.app.activitys.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welsatec.app.R;
import com.welsatec.app.widget.EnterLayout;

public class SettingsActivity$$ViewBinder<T extends SettingsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final because each anonymous listener captures it and calls back into it on click.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same local view is reused for every row, so each row's listener must be set before view
    // is reassigned to the next id.
    view = finder.findRequiredView(source, R.id.tv_new_message_remind, "field 'tvNewMessageRemind' and method 'onViewClicked'");
    target.tvNewMessageRemind = finder.castView(view, R.id.tv_new_message_remind, "field 'tvNewMessageRemind'");
    // DebouncingOnClickListener drops clicks that arrive before its re-enable post has run, so a
    // fast double tap is handled once and does not open the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_emergency_contact, "field 'tvEmergencyContact' and method 'onViewClicked'");
    target.tvEmergencyContact = finder.castView(view, R.id.tv_emergency_contact, "field 'tvEmergencyContact'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_disturb_mode, "field 'tvDisturbMode' and method 'onViewClicked'");
    target.tvDisturbMode = finder.castView(view, R.id.tv_disturb_mode, "field 'tvDisturbMode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_chat, "field 'tvChat' and method 'onViewClicked'");
    target.tvChat = finder.castView(view, R.id.tv_chat, "field 'tvChat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_privacy, "field 'tvPrivacy' and method 'onViewClicked'");
    target.tvPrivacy = finder.castView(view, R.id.tv_privacy, "field 'tvPrivacy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_common, "field 'tvCommon' and method 'onViewClicked'");
    target.tvCommon = finder.castView(view, R.id.tv_common, "field 'tvCommon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_phone_num is cast to EnterLayout rather than TextView, because castView casts to the type
    // of the field it is assigned to.
    view = finder.findRequiredView(source, R.id.tv_phone_num, "field 'tvPhoneNum' and method 'onViewClicked'");
    target.tvPhoneNum = finder.castView(view, R.id.tv_phone_num, "field 'tvPhoneNum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_password, "field 'tvPassword' and method 'onViewClicked'");
    target.tvPassword = finder.castView(view, R.id.tv_password, "field 'tvPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_about, "field 'tvAbout' and method 'onViewClicked'");
    target.tvAbout = finder.castView(view, R.id.tv_about, "field 'tvAbout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This tv_logout is the row in the activity layout; the dialog's own tv_logout button is
    // looked up separately in SettingsActivity.
    view = finder.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onViewClicked'");
    target.tvLogout = finder.castView(view, R.id.tv_logout, "field 'tvLogout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the views keep their listeners, which still hold target until the
   * views themselves are released.
   */
  @Override public void unbind(T target) {
    target.tvNewMessageRemind = null;
    target.tvEmergencyContact = null;
    target.tvDisturbMode = null;
    target.tvChat = null;
    target.tvPrivacy = null;
    target.tvCommon = null;
    target.tvPhoneNum = null;
    target.tvPassword = null;
    target.tvAbout = null;
    target.tvLogout = null;
  }
}
