/*
 * Finds the sw_enter and enterlayout views for SetChatActivity, casts each into its field, and
 * nulls both again on unbind; findRequiredView throws with the quoted description if either id is
 * missing from the layout.
 */
package com.welsatec.app.activitys.settings;

import android.view.View;
import android.widget.Switch;

import butterknife.ButterKnife;

import com.welsatec.app.R;
import com.welsatec.app.widget.EnterLayout;

public class SetChatActivity$$ViewBinder<T extends SetChatActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sw_enter, "field 'swEnter'");
    target.swEnter = finder.castView(view, R.id.sw_enter, "field 'swEnter'");
    view = finder.findRequiredView(source, R.id.enterlayout, "field 'enterLayout'");
    target.enterLayout = finder.castView(view, R.id.enterlayout, "field 'enterLayout'");
  }

  @Override public void unbind(T target) {
    target.swEnter = null;
    target.enterLayout = null;
  }
}
