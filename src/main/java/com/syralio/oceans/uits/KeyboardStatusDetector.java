/*
 * Adds a global-layout listener to the Activity's content view. On every layout pass it compares
 * the root view's height with the bottom of the visible window frame. Only a change in the
 * computed visibility reaches the listener, and the last state is kept in keyboardVisible, which
 * is shared by every listener this instance registers.
 */
package com.syralio.oceans.uits;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Reports when the soft keyboard of an Activity opens or closes, judged on every layout pass from
 * how much of the window the visible frame has lost.
 */
public class KeyboardStatusDetector {

    /**
     * The keyboard counts as shown once it covers more than this share of the window height.
     */
    private static final float KEYBOARD_MIN_RATIO = 0.25f;

    private KeyboardVisibilityListener mVisibilityListener;
    private boolean keyboardVisible = false;

    public KeyboardStatusDetector registerActivity(Activity activity) {
        final View content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Reused across callbacks so layout passes allocate nothing.
            private final Rect frame = new Rect();

            @Override
            public void onGlobalLayout() {
                content.getWindowVisibleDisplayFrame(frame);
                int windowHeight = content.getRootView().getHeight();
                int covered = windowHeight - frame.bottom;
                // Example: a 2000 px window with frame.bottom at 1200 has 800 px covered, which is
                // above 500, so the keyboard counts as shown. A 100 px bar does not count. A zero
                // height before the first layout counts as hidden.
                boolean visible = windowHeight > 0 && covered > windowHeight * KEYBOARD_MIN_RATIO;
                if (visible != keyboardVisible) {
                    keyboardVisible = visible;
                    if (mVisibilityListener != null) {
                        mVisibilityListener.onVisibilityChanged(visible);
                    }
                }
            }
        });
        return this;
    }

    public void setmVisibilityListener(KeyboardVisibilityListener listener) {
        mVisibilityListener = listener;
    }

    public interface KeyboardVisibilityListener {
        void onVisibilityChanged(boolean keyboardVisible);
    }
}
