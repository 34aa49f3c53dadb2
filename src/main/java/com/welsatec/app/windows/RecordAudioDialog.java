/*
 * Shows a bottom dialog that records a voice clip. One tap on the toggle starts the recorder with
 * an animation and a seconds label; a second tap stops it and passes the file path and length to
 * the registered callback. The toggle's selected state is the only record of whether a recording
 * is running, and onStop and onViewClicked both test it. Duration updates come back through the
 * handler the recorder was built with.
 */
package com.welsatec.app.windows;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renlavex.impactlib.dialog.XDialog;
import com.hyphenate.easeui.model.EaseVoiceRecorder;
import com.welsatec.app.R;
import com.welsatec.app.utils.AudioPermissionCheckUtils;
import com.welsatec.app.utils.ToastHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RecordAudioDialog extends XDialog {

    @Bind(R.id.iv_anim_list)
    ImageView ivAnimList;
    @Bind(R.id.tv_duration)
    TextView tvDuration;
    @Bind(R.id.iv_toggle)
    ImageView ivToggle;
    private final SimpleDateFormat sdf;
    private final AnimationDrawable animationDrawable;
    /**
     * Bound to the looper of the thread that creates the dialog. Each message must carry a Long
     * millisecond count in obj, or the cast throws. The "ss" pattern shows only the seconds field,
     * so 12,345 ms gives "12" and 65,000 ms gives "05".
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            long duration = (Long) msg.obj;
            String time = sdf.format(new Date(duration));
            tvDuration.setText(time);
        }
    };

    /**
     * The value held when a recording stops is the one called, so it can be set or replaced at any
     * time before that.
     */
    private VoiceRecorderCallback recorderCallback;
    private final EaseVoiceRecorder recorder;


    public void setRecorderCallback(VoiceRecorderCallback recorderCallback) {
        this.recorderCallback = recorderCallback;
    }

    public RecordAudioDialog(Context context) {
        super(context, R.layout.audio_recorder);
        ButterKnife.bind(this);
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimBottom);
        setWidthAndHeight(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        // The cast needs the bound ivAnimList, so it must come after ButterKnife.bind, and the
        // layout's image must hold an AnimationDrawable or it throws.
        animationDrawable = (AnimationDrawable) ivAnimList.getDrawable();
        sdf = new SimpleDateFormat("ss");
        // The recorder gets the handler above, so its updates land in tvDuration through sdf,
        // which is already assigned by this point.
        recorder = new EaseVoiceRecorder(handler);
    }

    /**
     * A recording still running when the dialog goes is stopped, so the microphone is let go.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (ivToggle.isSelected()) {
            stopRecording();
        }
    }

    /**
     * Stops the recorder and resets the toggle, animation and label; answers the clip's length.
     */
    private int stopRecording() {
        animationDrawable.stop();
        ivToggle.setSelected(false);
        int length = recorder.stopRecoding();
        tvDuration.setText("点击录音");
        ivAnimList.setVisibility(View.GONE);
        return length;
    }


    @OnClick(R.id.iv_toggle)
    public void onViewClicked() {
        if (ivToggle.isSelected()) {
            int length = stopRecording();
            // The recorder answers FILE_INVALID when it got no file; any other positive length
            // reaches the callback with the file path, and without a callback the clip is dropped.
            if (length == EaseVoiceRecorder.FILE_INVALID) {
                ToastHelper.toastError(getContext(), "无录音权限");
            } else if (length > 0) {
                if (recorderCallback != null) {
                    recorderCallback.onVoiceRecordComplete(recorder.getVoiceFilePath(), length);
                }
            } else {
                ToastHelper.toastError(getContext(), "录音时间太短");
            }
        } else {
            // Without permission no recording starts: the dialog closes after the toast and the
            // toggle stays unselected.
            if(AudioPermissionCheckUtils.checkAudioPermission(getContext())) {
                ivAnimList.setVisibility(View.VISIBLE);
                // The label reads "0" until the first handler update replaces it.
                tvDuration.setText("0");
                animationDrawable.start();
                // Selecting the toggle before startRecording marks the dialog as recording; the
                // next tap and onStop both check this.
                ivToggle.setSelected(true);
                recorder.startRecording(getContext());
            }
            else {
                toast("请打开录音权限");
                dismiss();
            }


        }
    }

    /**
     * Receives the path from getVoiceFilePath and the length stopRecording returned, on the thread
     * that handled the click.
     */
    public interface VoiceRecorderCallback {
        void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength);
    }
}
