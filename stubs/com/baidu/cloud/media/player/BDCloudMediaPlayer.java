// Stand-in for the Baidu cloud media player SDK (com.baidu.cloud.media.player): only the members this app calls;
// no audio is played.
package com.baidu.cloud.media.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

/**
 * Pretends to play: prepareAsync() reports "prepared" on the main thread, and start() reports
 * "completed" on the main thread PLAY_MILLIS later. The source is not read. The listeners are read
 * when the events fire, so they may be set after prepareAsync() or start().
 */
public class BDCloudMediaPlayer implements IMediaPlayer {

    /** How long a started clip "plays" before completion is reported. */
    static final long PLAY_MILLIS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private boolean playing;

    private final Runnable prepared = new Runnable() {
        @Override
        public void run() {
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(BDCloudMediaPlayer.this);
            }
        }
    };

    private final Runnable completed = new Runnable() {
        @Override
        public void run() {
            playing = false;
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(BDCloudMediaPlayer.this);
            }
        }
    };

    public BDCloudMediaPlayer(Context context) {
    }

    public void setDataSource(String path) throws IOException {
    }

    public void prepareAsync() {
        handler.post(prepared);
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void start() {
        playing = true;
        // A repeated start() drops the pending completion and counts PLAY_MILLIS again from this
        // call.
        handler.removeCallbacks(completed);
        handler.postDelayed(completed, PLAY_MILLIS);
    }

    public void stop() {
        playing = false;
        handler.removeCallbacks(completed);
    }

    /**
     * Drops any pending "prepared" or "completed" report; no listener is called afterwards.
     */
    public void release() {
        playing = false;
        handler.removeCallbacks(prepared);
        handler.removeCallbacks(completed);
    }
}
