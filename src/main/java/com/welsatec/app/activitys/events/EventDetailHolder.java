/*
 * Fills the header view of an event detail screen from an EventDetailBean.DataBean: publisher
 * info, event type label and colour, title, text, date, and a media area whose content depends on
 * releasemode. createInstance inflates the header layout and wraps it, and bindData then reads the
 * bean and sets each view through the XViewHolder lookup helpers. For audio and video it attaches
 * click listeners that check the bean's del flag. Depending on that flag, a tap shows a toast,
 * plays audio in place, or opens AdvancedPlayActivity with a VideoInfo extra. A nearest-member row
 * is shown only for events whose type is not 1, that have members and a non-null MbUser.
 */
package com.welsatec.app.activitys.events;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlavex.utils.CommonUtils;
import com.renlavex.utils.DateUtil;
import com.library.XViewHolder;
import com.library.image.ImageLoader;
import com.library.image.NineImageUtil;
import com.welsatec.app.R;
import com.welsatec.app.activitys.discover.AdvancedPlayActivity;
import com.welsatec.app.bean.EventDetailBean;
import com.welsatec.app.bean.MbUserBean;
import com.welsatec.app.bean.PicBean;
import com.welsatec.app.bean.VideoInfo;
import com.welsatec.app.utils.ToastHelper;
import com.welsatec.app.widget.MultiMediaLayout;

import java.util.List;

public class EventDetailHolder extends XViewHolder {

    public EventDetailHolder(View itemView) {
        super(itemView);
    }

    public static EventDetailHolder createInstance(Context context) {
        // Inflated with no parent view, so the root is not attached anywhere and the caller has to
        // place it.
        View view = LayoutInflater.from(context).inflate(R.layout.header_event_detail, null);
        return new EventDetailHolder(view);
    }

    /**
     * Each conditional view gets an explicit visibility on every branch, so rebinding the same
     * holder with another bean does not keep the previous bean's visibility.
     */
    public void bindData(final EventDetailBean.DataBean data) {
        ImageLoader.loadRoundImage(getImageView(R.id.iv_user_icon), data.getUserPic(),R.mipmap.morentouxiang);
        setText(R.id.tv_user_nick, data.getUserNick());
        setText(R.id.tv_credit_value, data.getReputationValue());
        String eventTypeStr = null;
        int releasetype = data.getReleasetype();
        String occupationName = data.getOccupationName();
        TextView tvJob = getTextView(R.id.tv_job);
        // The job row is set to GONE, taking no space, when CommonUtils.isStringNull reports the
        // occupation name as empty; otherwise it is shown and filled.
        if (CommonUtils.isStringNull(occupationName)) {
            tvJob.setVisibility(View.GONE);
        } else {
            tvJob.setVisibility(View.VISIBLE);
            tvJob.setText(occupationName);
        }
        // Releasetype 1 gets one opaque ARGB colour, and every other type, including 0 and 2, gets
        // the other.
        getTextView(R.id.tv_event_category).setTextColor(releasetype == 1 ? 0xff22d0a5 : 0xff509fee);
        // Only types 0, 1 and 2 have a label; any other value leaves eventTypeStr null, and that
        // null is what is later passed to setText for the category view.
        switch (releasetype) {
            case 0:
                eventTypeStr = "千应求救";
                break;
            case 1:
                eventTypeStr = "千应求助";
                break;

            case 2:
                eventTypeStr = "快捷求救";
                break;
        }
        setText(R.id.tv_member_count, data.getMemberCount() + "");
        setText(R.id.tv_event_category, eventTypeStr);
        setText(R.id.tv_star_count, data.getUserGrade());
        setText(R.id.tv_title, data.getReleasename());
        setText(R.id.tv_content, data.getReleasedoc());
        setText(R.id.tv_time, DateUtil.get_year_month_day(data.getReleasetime()));
        final MultiMediaLayout multiMediaLayout = (MultiMediaLayout) getView(R.id.multi_media_layout);
        final int releasemode = data.getReleasemode();
        // Mode 0 hides the media area and any other mode shows it, though only modes 1, 2 and 3
        // pick content for it below.
        multiMediaLayout.setVisibility(releasemode == 0 ? View.GONE : View.VISIBLE);
        View zuijin = getView(R.id.ll_zuijin);
        // The nearest-member row needs three things: a releasetype other than 1, a non-zero member
        // count and a non-null MbUser. For example, type 0 with 3 members but no MbUser stays
        // hidden.
        if (releasetype == 1 || data.getMemberCount() == 0) {
            zuijin.setVisibility(View.GONE);
        } else {
            MbUserBean mbUser = data.getMbUser();
            if (mbUser == null) {
                zuijin.setVisibility(View.GONE);
            } else {
                zuijin.setVisibility(View.VISIBLE);
                ImageView imageView = getImageView(R.id.iv_zuijin_icon);
                ImageLoader.loadRoundImage(imageView, mbUser.getUserpic(),R.mipmap.morentouxiang);
                setText(R.id.tv_zuijin_nick, mbUser.getUsernick());
                setText(R.id.tv_star_count1, mbUser.getUsergrade() + "");
                setText(R.id.tv_distance, data.getDistance());
            }
        }
        // The del flag is read once here and captured by both click handlers; a value of 1 makes
        // them show a toast instead of playing.
        final int del = data.getDel();
        if (releasemode == 1) {
            List<PicBean> releasepicList = data.getReleasepicList();
            // Mode 1 selects panel 0, the picture grid; the callback tells NineImageUtil how to
            // get a URL from each PicBean.
            multiMediaLayout.showMedia(0);
            NineImageUtil.setImages(multiMediaLayout.nineImageLayout, releasepicList, new NineImageUtil.OnGetImagPath<PicBean>() {
                @Override
                public String getPath(PicBean picBean) {
                    return picBean.getReleasepicurl();
                }
            }, true);
        } else if (releasemode == 2) {
            // Mode 2 selects panel 2 for audio; a tap stops playback if it is running and
            // otherwise plays the release URL.
            multiMediaLayout.showMedia(2);
            multiMediaLayout.audioPlayer.setTime(data.getReleasemediatime());
            multiMediaLayout.audioPlayer.setOnClickListener(view -> {
                if (del == 1) {
                    ToastHelper.toastNormal(multiMediaLayout.getContext(), "转码中");
                } else {
                    if (multiMediaLayout.audioPlayer.isPlaying()) {
                        multiMediaLayout.audioPlayer.stop();
                    } else {
                        multiMediaLayout.audioPlayer.play(data.getReleaseurl());
                    }
                }
            });
        } else if (releasemode == 3) {
            // Mode 3 selects panel 1 and shows the cover picture. A tap opens AdvancedPlayActivity
            // with a VideoInfo built from the title and URL, under the extra key videoInfo.
            multiMediaLayout.showMedia(1);
            ImageLoader.loadImage(multiMediaLayout.ivVideo, data.getReleasefmpic());
            multiMediaLayout.ivVideo.setOnClickListener(view -> {
                if (del == 1) {
                    ToastHelper.toastNormal(multiMediaLayout.getContext(), "转码中");
                } else {
                    VideoInfo videoInfo = new VideoInfo(data.getReleasename(), data.getReleaseurl());
                    Intent intent = new Intent(multiMediaLayout.getContext(), AdvancedPlayActivity.class);
                    intent.putExtra("videoInfo", videoInfo);
                    itemView.getContext().startActivity(intent);
                }
            });
        }
    }

}
