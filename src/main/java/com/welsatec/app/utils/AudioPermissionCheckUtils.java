/*
 * Combines the granted-permission check with a live trial. From API 23 the runtime grant is taken
 * as the answer, while below that a short AudioRecord session shows whether the microphone
 * actually opens.
 */
package com.welsatec.app.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;
import android.support.v4.content.ContextCompat;

/**
 * 录音权限检查；6.0 以下权限在安装时授予，只能试着开始录音来判断麦克风是否可用
 */
public class AudioPermissionCheckUtils {

    public static boolean checkAudioPermission(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= 23) {
            return true;
        }
        // These are the minimum buffer size for 8000 Hz mono 16-bit PCM; the constructor below
        // must get the same rate, channel and encoding to match this size.
        int bufferSize = AudioRecord.getMinBufferSize(8000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, 8000, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        try {
            record.startRecording();
            // The recording state is read back instead of relying on startRecording alone, since a
            // start that does not throw can still leave the recorder stopped.
            return record.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING;
        } catch (IllegalStateException e) {
            return false;
        } finally {
            // finally releases the recorder on every path, including the true return, so the
            // microphone is free for the real recording.
            record.release();
        }
    }
}
