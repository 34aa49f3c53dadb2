/*
 * Wraps an Android CountDownTimer held in timer. The button changes nothing on screen itself; text
 * and enabled state are left to the OnCountListener. startCountDown replaces any running timer,
 * and both onFinish and detachment from the window clear it. The countSeconds layout attribute
 * sets the length at inflation.
 */
package com.syralio.oceans.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.Button;

import com.syralio.oceans.R;

/**
 * Button for "get verification code": startCountDown() counts down (60 seconds, or the layout's
 * countSeconds) and reports every second to the OnCountListener, which sets the text and the
 * enabled state.
 */
public class CountDownButton extends Button {
    private static final long INTERVAL_MILLIS = 1000;

    private OnCountListener onCountListener;
    /**
     * Non-null only while a countdown runs; cancelTimer and onFinish reset it.
     */
    private CountDownTimer timer;
    private long countMillis = 60 * 1000;

    public CountDownButton(Context context) {
        super(context);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        // Passing buttonStyle keeps the platform button look when inflated from XML.
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public CountDownButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CountDownButton);
        // Seconds times 1000L is computed in long. The Context-only constructor skips this and
        // keeps the 60-second default.
        countMillis = a.getInt(R.styleable.CountDownButton_countSeconds, 60) * 1000L;
        a.recycle();
    }

    public void setOnCountListener(OnCountListener onCountListener) {
        this.onCountListener = onCountListener;
    }

    /**
     * Starts again from the full count if a countdown is already running.
     */
    public void startCountDown() {
        // Cancelling first stops two timers from ticking into the same listener.
        cancelTimer();
        timer = new CountDownTimer(countMillis, INTERVAL_MILLIS) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (onCountListener != null) {
                    // Rounded up, so the first tick shows the full count and the last one 1.
                    long seconds = (millisUntilFinished + 999) / 1000;
                    // Example: 59,990 ms left gives 60, 1,200 ms gives 2, and 1 ms gives 1.
                    onCountListener.onTick(CountDownButton.this, String.valueOf(seconds));
                }
            }

            @Override
            public void onFinish() {
                // Cleared before the callback, so a startCountDown made from inside onFinish keeps
                // its new timer.
                timer = null;
                if (onCountListener != null) {
                    onCountListener.onFinish(CountDownButton.this);
                }
            }
        };
        timer.start();
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The timer would otherwise keep calling back into a closed screen.
        cancelTimer();
        super.onDetachedFromWindow();
    }

    public interface OnCountListener {
        void onTick(CountDownButton btn, String secondsLeft);

        void onFinish(CountDownButton btn);
    }
}
