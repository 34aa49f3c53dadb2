/*
 * Keeps a pressed flag that QMUISpanTouchFixTextView switches through setPressed, and picks the
 * text and background colours from that flag on every draw. Clicks are forwarded to the subclass's
 * onSpanClick.
 */
package com.quaribex.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.quaribex.link.ITouchableSpan;

/**
 * A clickable span with a text and a background colour for the normal and the pressed state, and
 * no underline. QMUISpanTouchFixTextView tells it when it is pressed and clicked.
 */
public abstract class QMUITouchableSpan extends ClickableSpan implements ITouchableSpan {

    private final int normalTextColor;
    private final int pressedTextColor;
    private final int normalBgColor;
    private final int pressedBgColor;
    /**
     * Read only in updateDrawState, so a change shows only after the text view redraws; the
     * movement method invalidates the view after each touch event.
     */
    private boolean pressed;

    public QMUITouchableSpan(int normalTextColor, int pressedTextColor, int normalBgColor, int pressedBgColor) {
        this.normalTextColor = normalTextColor;
        this.pressedTextColor = pressedTextColor;
        this.normalBgColor = normalBgColor;
        this.pressedBgColor = pressedBgColor;
    }

    /**
     * Runs on ACTION_UP when the finger lifts on the same span it went down on.
     */
    public abstract void onSpanClick(View widget);

    @Override
    public void onClick(View widget) {
        onSpanClick(widget);
    }

    @Override
    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(pressed ? pressedTextColor : normalTextColor);
        // Assigns bgColor directly on the paint, and TextView fills the span's background with it;
        // 0 leaves no visible background.
        ds.bgColor = pressed ? pressedBgColor : normalBgColor;
        ds.setUnderlineText(false);
    }
}
