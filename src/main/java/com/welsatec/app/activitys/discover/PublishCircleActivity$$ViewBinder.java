/*
 * Binds the publish screen's views to the activity's fields and wires their click handling, then
 * clears those fields again. For each of fifteen ids, bind looks up the required view on the
 * source, casts it to the field's type and stores it on the target. For address, video, voice, pic
 * and the audio delete icon, bind also attaches a debouncing listener that forwards the click to
 * the target's onViewClicked. unbind nulls the same fifteen fields, so the activity keeps no view
 * references after it.
 */
package com.welsatec.app.activitys.discover;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.library.image.GridImageView;
import com.syralio.oceans.widget.TopBar;
import com.welsatec.app.R;

public class PublishCircleActivity$$ViewBinder<T extends PublishCircleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each cast must happen before the next lookup
    // overwrites it.
    View view;
    // findRequiredView fails with an error naming the quoted field when the layout lacks the id,
    // so a layout missing any of these views breaks binding at once.
    view = finder.findRequiredView(source, R.id.top_bar, "field 'topBar'");
    target.topBar = finder.castView(view, R.id.top_bar, "field 'topBar'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    // The description names both the field and the method because this view is stored and also
    // gets a click handler.
    view = finder.findRequiredView(source, R.id.address, "field 'address' and method 'onViewClicked'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.video, "field 'video' and method 'onViewClicked'");
    target.video = finder.castView(view, R.id.video, "field 'video'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.voice, "field 'voice' and method 'onViewClicked'");
    target.voice = finder.castView(view, R.id.voice, "field 'voice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pic, "field 'pic' and method 'onViewClicked'");
    target.pic = finder.castView(view, R.id.pic, "field 'pic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id grid_image_view is stored in the field named image.
    view = finder.findRequiredView(source, R.id.grid_image_view, "field 'image'");
    target.image = finder.castView(view, R.id.grid_image_view, "field 'image'");
    view = finder.findRequiredView(source, R.id.videor, "field 'videor'");
    target.videor = finder.castView(view, R.id.videor, "field 'videor'");
    view = finder.findRequiredView(source, R.id.videoa, "field 'videoa'");
    target.videoa = finder.castView(view, R.id.videoa, "field 'videoa'");
    view = finder.findRequiredView(source, R.id.all, "field 'all'");
    target.all = finder.castView(view, R.id.all, "field 'all'");
    view = finder.findRequiredView(source, R.id.tv_audio_time, "field 'tvAudioTime'");
    target.tvAudioTime = finder.castView(view, R.id.tv_audio_time, "field 'tvAudioTime'");
    view = finder.findRequiredView(source, R.id.iv_delete_audio, "field 'ivDeleteAudio' and method 'onViewClicked'");
    target.ivDeleteAudio = finder.castView(view, R.id.iv_delete_audio, "field 'ivDeleteAudio'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_voice, "field 'rlVoice'");
    target.rlVoice = finder.castView(view, R.id.rl_voice, "field 'rlVoice'");
    // No listener is attached here; the activity sets its own click handler on this view in
    // onCreate.
    view = finder.findRequiredView(source, R.id.iv_delete_video, "field 'ivDeleteVideo'");
    target.ivDeleteVideo = finder.castView(view, R.id.iv_delete_video, "field 'ivDeleteVideo'");
  }

  @Override
  public void unbind(T target) {
    // Only field references are cleared; listeners set during bind stay on the views.
    target.topBar = null;
    target.title = null;
    target.content = null;
    target.address = null;
    target.video = null;
    target.voice = null;
    target.pic = null;
    target.image = null;
    target.videor = null;
    target.videoa = null;
    target.all = null;
    target.tvAudioTime = null;
    target.ivDeleteAudio = null;
    target.rlVoice = null;
    target.ivDeleteVideo = null;
  }
}
