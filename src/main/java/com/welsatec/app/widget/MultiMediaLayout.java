/*
 * Hosts three alternative media areas, inflated from one layout: an image grid, a video frame
 * holding an image view, and an audio player. The constructor inflates into itself, binds the
 * child fields and then hides all three, so nothing shows until showMedia is called. Each
 * showMedia call with one of the MEDIA_ constants makes that area visible and hides the other two.
 */
package com.welsatec.app.widget;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syralio.oceans.widget.NineImageLayout;
import com.welsatec.app.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MultiMediaLayout extends FrameLayout {
    public static final int MEDIA_IMAGE = 0;
    public static final int MEDIA_VIDEO = 1;
    public static final int MEDIA_AUDIO = 2;
    @Bind(R.id.nine_image_layout)
    public NineImageLayout nineImageLayout;
    @Bind(R.id.iv_video)
    public ImageView ivVideo;
    @Bind(R.id.fl_video)
    FrameLayout flVideo;
    @Bind(R.id.audio_player)
    public AudioPlayer audioPlayer;

    public MultiMediaLayout(@NonNull Context context) {
        this(context, null);
    }

    public MultiMediaLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiMediaLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.multi_media, this);
        // Binding must follow the inflate because the fields are found among the inflated
        // children; the hide calls below need them bound first.
        ButterKnife.bind(this);

        audioPlayer.setVisibility(GONE);
        flVideo.setVisibility(GONE);
        nineImageLayout.setVisibility(GONE);

    }

    /**
     * 显示媒体
     *
     * @param mediaType
     */
    public void showMedia(@MediaType int mediaType) {
        // An int outside the three constants matches no case and leaves every area's visibility
        // unchanged.
        switch (mediaType) {
            case MEDIA_IMAGE:
                showMedia(nineImageLayout);
                break;
            case MEDIA_VIDEO:
                showMedia(flVideo);
                break;
            case MEDIA_AUDIO:
                showMedia(audioPlayer);
                break;
        }
    }

    /**
     * Comparison is by identity. Passing flVideo, for example, shows it and hides audioPlayer and
     * nineImageLayout.
     */
    private void showMedia(View v){
        v.setVisibility(View.VISIBLE);
        if (v != audioPlayer){
            audioPlayer.setVisibility(View.GONE);
        }
        if (v != flVideo){
            flVideo.setVisibility(View.GONE);
        }
        if (v != nineImageLayout){
            nineImageLayout.setVisibility(View.GONE);
        }
    }

    /**
     * With SOURCE retention this only lets tooling flag showMedia callers that pass another int;
     * nothing is checked at runtime.
     */
    @IntDef({MEDIA_IMAGE, MEDIA_VIDEO, MEDIA_AUDIO})
    @Retention(RetentionPolicy.SOURCE)
    public @interface MediaType {
    }
}
