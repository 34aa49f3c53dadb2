/*
 * Records microphone audio into a new AMR file on each start and reports progress through the
 * caller's Handler. startRecording creates the file and MediaRecorder, stamps startTime and posts
 * the tick Runnable, which posts itself again every 100 ms while recorder is non-null.
 * stopRecoding removes the tick, releases the recorder and turns the elapsed time into whole
 * seconds. The recorder, file and start time are shared between these calls, so start must come
 * before stop.
 */
package com.hyphenate.easeui.model;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;

/**
 * 录音：AMR 文件存到应用文件目录的 voice 下；录音期间每 100 毫秒把已录的毫秒数（Long，msg.obj）发给 handler
 */
public class EaseVoiceRecorder {

    /** 没有得到录音文件（多为没有录音权限） */
    public static final int FILE_INVALID = 401;

    private final Handler handler;
    private MediaRecorder recorder;
    private File voiceFile;
    private long startTime;

    /**
     * Checks recorder first, so a tick that runs after recording has ended sends nothing and does
     * not post itself again.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (recorder != null) {
                handler.sendMessage(handler.obtainMessage(0, SystemClock.elapsedRealtime() - startTime));
                handler.postDelayed(this, 100);
            }
        }
    };

    public EaseVoiceRecorder(Handler handler) {
        this.handler = handler;
    }

    /**
     * 开始录音，返回文件路径；录音机无法启动时返回 null
     */
    public String startRecording(Context context) {
        File dir = new File(context.getFilesDir(), "voice");
        dir.mkdirs();
        voiceFile = new File(dir, System.currentTimeMillis() + ".amr");
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setAudioChannels(1);
        // AMR narrowband encodes only 8000 Hz audio, which matches the AMR_NB format and encoder
        // chosen above.
        recorder.setAudioSamplingRate(8000);
        recorder.setOutputFile(voiceFile.getPath());
        try {
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            // The native recorder is released here, and recorder goes back to null so a later
            // stopRecoding returns 0 instead of trying to stop it.
            recorder.release();
            recorder = null;
            return null;
        }
        startTime = SystemClock.elapsedRealtime();
        handler.post(tick);
        return voiceFile.getPath();
    }

    /**
     * 停止录音，返回录音的秒数；没有录到文件时返回 FILE_INVALID
     */
    public int stopRecoding() {
        if (recorder == null) {
            return 0;
        }
        handler.removeCallbacks(tick);
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // 刚开始就停止时没有数据
        }
        recorder.release();
        recorder = null;
        // A missing or zero-length file counts as no recording; the empty file is removed so it
        // does not stay in the voice directory.
        if (!voiceFile.isFile() || voiceFile.length() == 0) {
            voiceFile.delete();
            return FILE_INVALID;
        }
        // Integer division rounds down: 2.9 s of recording gives 2, and anything under one second
        // gives 0.
        return (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
    }

    public String getVoiceFilePath() {
        return voiceFile == null ? null : voiceFile.getPath();
    }
}
