/*
 * Attaches each view of the publish-event layout to the field of the same name on a
 * PublishEventActivity and sends clicks on seven of them (audio time, both delete buttons,
 * location, video, audio and image buttons) to the activity's one onViewClicked method. bind fills
 * all sixteen fields. unbind sets the same sixteen fields back to null.
 */
package com.welsatec.app.activitys.publish;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welsatec.app.R;

public class PublishEventActivity$$ViewBinder<T extends PublishEventActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up in source with findRequiredView and then cast to the field's type with
   * castView. The quoted text names the field and method in the error thrown when the id is absent
   * or the view has the wrong type, so a layout that lacks any of these ids fails here and not
   * later on a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each click listener below is attached to whichever
    // view it holds at that moment.
    View view;
    view = finder.findRequiredView(source, R.id.top_bar, "field 'topBar'");
    target.topBar = finder.castView(view, R.id.top_bar, "field 'topBar'");
    view = finder.findRequiredView(source, R.id.edt_title, "field 'edtTitle'");
    target.edtTitle = finder.castView(view, R.id.edt_title, "field 'edtTitle'");
    view = finder.findRequiredView(source, R.id.edt_content, "field 'edtContent'");
    target.edtContent = finder.castView(view, R.id.edt_content, "field 'edtContent'");
    view = finder.findRequiredView(source, R.id.tv_audio_time, "field 'tvAudioTime' and method 'onViewClicked'");
    target.tvAudioTime = finder.castView(view, R.id.tv_audio_time, "field 'tvAudioTime'");
    // DebouncingOnClickListener ignores a second click that comes before the main thread has run
    // again after the first, so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // The clicked view is passed on as is. The activity tells the seven buttons apart by
          // switching on its id.
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_delete_audio, "field 'ivDeleteAudio' and method 'onViewClicked'");
    target.ivDeleteAudio = finder.castView(view, R.id.iv_delete_audio, "field 'ivDeleteAudio'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_voice, "field 'rlVoice'");
    target.rlVoice = finder.castView(view, R.id.rl_voice, "field 'rlVoice'");
    view = finder.findRequiredView(source, R.id.iv_video_file, "field 'ivVideoFile'");
    target.ivVideoFile = finder.castView(view, R.id.iv_video_file, "field 'ivVideoFile'");
    view = finder.findRequiredView(source, R.id.iv_delete_video, "field 'ivDeleteVideo' and method 'onViewClicked'");
    target.ivDeleteVideo = finder.castView(view, R.id.iv_delete_video, "field 'ivDeleteVideo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_video, "field 'rlVideo'");
    target.rlVideo = finder.castView(view, R.id.rl_video, "field 'rlVideo'");
    view = finder.findRequiredView(source, R.id.grid_image_view, "field 'gridImageView'");
    target.gridImageView = finder.castView(view, R.id.grid_image_view, "field 'gridImageView'");
    view = finder.findRequiredView(source, R.id.fl_media, "field 'flMedia'");
    target.flMedia = finder.castView(view, R.id.fl_media, "field 'flMedia'");
    view = finder.findRequiredView(source, R.id.tv_select_location, "field 'tvSelectLocation' and method 'onViewClicked'");
    target.tvSelectLocation = finder.castView(view, R.id.tv_select_location, "field 'tvSelectLocation'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_video, "field 'ivVideo' and method 'onViewClicked'");
    target.ivVideo = finder.castView(view, R.id.iv_video, "field 'ivVideo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_audio, "field 'ivAudio' and method 'onViewClicked'");
    target.ivAudio = finder.castView(view, R.id.iv_audio, "field 'ivAudio'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage' and method 'onViewClicked'");
    target.ivImage = finder.castView(view, R.id.iv_image, "field 'ivImage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_select_file, "field 'llSelectFile'");
    target.llSelectFile = finder.castView(view, R.id.ll_select_file, "field 'llSelectFile'");
  }

  /**
   * unbind only clears the fields, so the activity no longer holds the views. The click listeners
   * set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.topBar = null;
    target.edtTitle = null;
    target.edtContent = null;
    target.tvAudioTime = null;
    target.ivDeleteAudio = null;
    target.rlVoice = null;
    target.ivVideoFile = null;
    target.ivDeleteVideo = null;
    target.rlVideo = null;
    target.gridImageView = null;
    target.flMedia = null;
    target.tvSelectLocation = null;
    target.ivVideo = null;
    target.ivAudio = null;
    target.ivImage = null;
    target.llSelectFile = null;
  }
}
