/*
 * Plays one audio URL at a time with a BDCloudMediaPlayer and shows a spinner, an animated speaker
 * icon and a duration label. play() builds a fresh player and shows the spinner. onPrepared swaps
 * the spinner for the animated icon and starts playback. Completion goes through stop(), which
 * releases the player, rewinds the animation and notifies the completion listener. setPlayState
 * and setPre drive the same icon and spinner through a Handler without touching the player.
 */
package com.welsatec.app.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.cloud.media.player.BDCloudMediaPlayer;
import com.baidu.cloud.media.player.IMediaPlayer;
import com.welsatec.app.R;

import java.io.IOException;

public class AudioPlayer extends FrameLayout implements IMediaPlayer.OnPreparedListener, IMediaPlayer.OnCompletionListener {
    @Bind(R.id.iv_broadcast)
    ImageView ivBroadcast;
    @Bind(R.id.progress_bar)
    ProgressBar progressBar;
    @Bind(R.id.tv_audio)
    TextView tvAudio;
    /**
     * Null when nothing is loaded; play, stop and onDetachedFromWindow each set it back to null
     * after release, so isPlaying then reports false.
     */
    private BDCloudMediaPlayer mediaPlayer;
    private AnimationDrawable animationDrawable;
    private AudioPlayer.OnAudioCompletionListener completionListener;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the view.
     */
    private Handler handler = new Handler();

    public AudioPlayer(@NonNull Context context) {
        this(context, null);
    }

    public AudioPlayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioPlayer(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.audio_view, this);
        ButterKnife.bind(this);
        // setIndeterminateTintList exists only from API 21, so older devices keep the spinner's
        // default tint.
        if (Build.VERSION.SDK_INT >= 21) {
            progressBar.setIndeterminateTintList(ColorStateList.valueOf(0xffffffff));
        }
        // The cast requires the icon's drawable in audio_view to be an AnimationDrawable;
        // otherwise construction throws ClassCastException.
        animationDrawable = (AnimationDrawable) ivBroadcast.getDrawable();
    }

    /**
     * Releases any earlier player first so this view never plays two streams at once, then shows
     * the spinner until onPrepared fires.
     */
    public void play(String audioUrl) {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            // Each call releases the earlier player and creates a new one.
            mediaPlayer = new BDCloudMediaPlayer(getContext());
            mediaPlayer.setDataSource(audioUrl);
            ivBroadcast.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    /**
     * Appends a double quote as a seconds mark, so 12 shows as 12 followed by a double quote.
     */
    public void setTime(String audioTime) {
        tvAudio.setText(audioTime + "\"");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        animationDrawable.stop();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        // 准备完成后回调
        progressBar.setVisibility(View.GONE);
        ivBroadcast.setVisibility(View.VISIBLE);
        animationDrawable.start();
        mediaPlayer.start();
    }

    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        stop();
    }

    /**
     * Also callable from outside; the listener fires on manual stops as well as on natural
     * completion, and selectDrawable(0) returns the icon to its first frame.
     */
    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        animationDrawable.stop();
        animationDrawable.selectDrawable(0);
        if (completionListener != null) {
            completionListener.onComplete();
        }
    }

    /**
     * Changes only the icon: posting through the handler lets callers on other threads update
     * views, and the icon is made visible and the spinner hidden before the animation starts or
     * stops.
     */
    public void setPlayState(final boolean playState) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (ivBroadcast.getVisibility() != View.VISIBLE) {
                    ivBroadcast.setVisibility(View.VISIBLE);
                }
                if (progressBar.getVisibility() == View.VISIBLE) {
                    progressBar.setVisibility(View.GONE);
                }
                if (playState) {
                    animationDrawable.start();
                } else {
                    animationDrawable.stop();
                    animationDrawable.selectDrawable(0);
                }
            }
        });
    }

    /**
     * Puts the view back into its loading look, with the spinner shown and the icon hidden,
     * without touching the player.
     */
    public void setPre() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                animationDrawable.stop();
                progressBar.setVisibility(View.VISIBLE);
                ivBroadcast.setVisibility(View.GONE);
            }
        });
    }

    public void setCompletionListener(AudioPlayer.OnAudioCompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    public interface OnAudioCompletionListener {
        void onComplete();
    }
}
