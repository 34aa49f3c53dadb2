/*
 * Looks up the four child views of a MultiMediaLayout by resource id inside the given source,
 * casts each to its field's type and stores it on the target. unbind clears the same four fields,
 * so the target no longer references those views.
 */
package com.welsatec.app.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.syralio.oceans.widget.NineImageLayout;
import com.welsatec.app.R;

public class MultiMediaLayout$$ViewBinder<T extends com.welsatec.app.widget.MultiMediaLayout> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of yielding null when the id is absent. The quoted field
    // description is used in that failure message, and the local view is reused for each lookup.
    view = finder.findRequiredView(source, R.id.nine_image_layout, "field 'nineImageLayout'");
    target.nineImageLayout = finder.castView(view, R.id.nine_image_layout, "field 'nineImageLayout'");
    view = finder.findRequiredView(source, R.id.iv_video, "field 'ivVideo'");
    target.ivVideo = finder.castView(view, R.id.iv_video, "field 'ivVideo'");
    view = finder.findRequiredView(source, R.id.fl_video, "field 'flVideo'");
    target.flVideo = finder.castView(view, R.id.fl_video, "field 'flVideo'");
    view = finder.findRequiredView(source, R.id.audio_player, "field 'audioPlayer'");
    target.audioPlayer = finder.castView(view, R.id.audio_player, "field 'audioPlayer'");
  }

  @Override
  public void unbind(T target) {
    // Only the four bound fields are cleared; the views themselves stay in the layout.
    target.nineImageLayout = null;
    target.ivVideo = null;
    target.flVideo = null;
    target.audioPlayer = null;
  }
}
