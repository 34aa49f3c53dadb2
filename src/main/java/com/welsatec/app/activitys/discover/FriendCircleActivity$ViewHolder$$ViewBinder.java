/*
 * Generated view binding for the list row holder of the circle feed. bind looks up each of sixteen
 * views in the source by resource id, casts it to the type of the holder's field and assigns it.
 * unbind sets the same sixteen fields back to null. The holder's constructor reaches bind through
 * ButterKnife.bind, so the row layout must contain every id listed here or binding fails.
 */
package com.welsatec.app.activitys.discover;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syralio.oceans.widget.NineImageLayout;
import com.welsatec.app.R;
import com.welsatec.app.widget.AudioPlayer;
import com.welsatec.app.widget.ReplyListView;

public class FriendCircleActivity$ViewHolder$$ViewBinder<T extends FriendCircleActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView does the lookup and castView checks the type. The quoted text names the
   * target field in the error raised when a view is absent or has the wrong class. Adding a field
   * to the holder means adding a matching pair of calls here and a null assignment in unbind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // For example, iv_user_icon is fetched as a plain View and then cast to ImageView for
    // ivUserIcon. The single local variable is reused for each of the sixteen lookups.
    view = finder.findRequiredView(source, R.id.iv_user_icon, "field 'ivUserIcon'");
    target.ivUserIcon = finder.castView(view, R.id.iv_user_icon, "field 'ivUserIcon'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'");
    view = finder.findRequiredView(source, R.id.nine_image_layout, "field 'nineImageLayout'");
    target.nineImageLayout = finder.castView(view, R.id.nine_image_layout, "field 'nineImageLayout'");
    view = finder.findRequiredView(source, R.id.iv_video, "field 'ivVideo'");
    target.ivVideo = finder.castView(view, R.id.iv_video, "field 'ivVideo'");
    view = finder.findRequiredView(source, R.id.fl_video, "field 'flVideo'");
    target.flVideo = finder.castView(view, R.id.fl_video, "field 'flVideo'");
    view = finder.findRequiredView(source, R.id.audio_player, "field 'audioPlayer'");
    target.audioPlayer = finder.castView(view, R.id.audio_player, "field 'audioPlayer'");
    view = finder.findRequiredView(source, R.id.tv_release_time, "field 'tvReleaseTime'");
    target.tvReleaseTime = finder.castView(view, R.id.tv_release_time, "field 'tvReleaseTime'");
    view = finder.findRequiredView(source, R.id.iv_comment, "field 'ivComment'");
    target.ivComment = finder.castView(view, R.id.iv_comment, "field 'ivComment'");
    view = finder.findRequiredView(source, R.id.reply_list_view, "field 'replyListView'");
    target.replyListView = finder.castView(view, R.id.reply_list_view, "field 'replyListView'");
    view = finder.findRequiredView(source, R.id.ll_reply_layout, "field 'llReplyLayout'");
    target.llReplyLayout = finder.castView(view, R.id.ll_reply_layout, "field 'llReplyLayout'");
    view = finder.findRequiredView(source, R.id.ll_link, "field 'llLink'");
    target.llLink = finder.castView(view, R.id.ll_link, "field 'llLink'");
    view = finder.findRequiredView(source, R.id.tv_release_name, "field 'tvReleaseName'");
    target.tvReleaseName = finder.castView(view, R.id.tv_release_name, "field 'tvReleaseName'");
    view = finder.findRequiredView(source, R.id.iv_event_icon, "field 'ivEventIcon'");
    target.ivEventIcon = finder.castView(view, R.id.iv_event_icon, "field 'ivEventIcon'");
  }

  /**
   * Clearing every field drops the holder's references to its views. After this call, any use of
   * these fields throws a NullPointerException until bind runs again.
   */
  @Override public void unbind(T target) {
    target.ivUserIcon = null;
    target.tvUserName = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvLocation = null;
    target.nineImageLayout = null;
    target.ivVideo = null;
    target.flVideo = null;
    target.audioPlayer = null;
    target.tvReleaseTime = null;
    target.ivComment = null;
    target.replyListView = null;
    target.llReplyLayout = null;
    target.llLink = null;
    target.tvReleaseName = null;
    target.ivEventIcon = null;
  }
}
