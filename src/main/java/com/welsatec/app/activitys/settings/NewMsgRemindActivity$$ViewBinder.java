/*
 * Binds the three notification switches and three setting rows of the message reminder screen into
 * fields of its activity, and releases them on unbind. Each lookup uses the layout id, and
 * castView converts the found view to the declared field type, Switch or LinearLayout.
 */
package com.welsatec.app.activitys.settings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import butterknife.ButterKnife;

import com.welsatec.app.R;

public class NewMsgRemindActivity$$ViewBinder<T extends NewMsgRemindActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sw_receive_notification, "field 'swReceiveNotification'");
    target.swReceiveNotification = finder.castView(view, R.id.sw_receive_notification, "field 'swReceiveNotification'");
    view = finder.findRequiredView(source, R.id.sw_sound, "field 'swSound'");
    target.swSound = finder.castView(view, R.id.sw_sound, "field 'swSound'");
    view = finder.findRequiredView(source, R.id.sw_vibrate, "field 'swVibrate'");
    target.swVibrate = finder.castView(view, R.id.sw_vibrate, "field 'swVibrate'");
    // The three rows are bound as well as the switches because the activity hides or shows them as
    // a group when notifications are turned off or on.
    view = finder.findRequiredView(source, R.id.linear_sound, "field 'linearSound'");
    target.linearSound = finder.castView(view, R.id.linear_sound, "field 'linearSound'");
    view = finder.findRequiredView(source, R.id.linear_music, "field 'linearMusic'");
    target.linearMusic = finder.castView(view, R.id.linear_music, "field 'linearMusic'");
    view = finder.findRequiredView(source, R.id.linear_vibrate, "field 'linearVibrate'");
    target.linearVibrate = finder.castView(view, R.id.linear_vibrate, "field 'linearVibrate'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to the view tree, so the fields must not
    // be read after unbind.
    target.swReceiveNotification = null;
    target.swSound = null;
    target.swVibrate = null;
    target.linearSound = null;
    target.linearMusic = null;
    target.linearVibrate = null;
  }
}
