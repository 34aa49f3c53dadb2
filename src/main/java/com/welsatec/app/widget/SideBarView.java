/*
 * Draws 27 labels, A to Z then #, in equal-height cells down the view, and maps a touch's y
 * position to one of those cells. selectedIndex is the shared state. onTouchEvent sets it on down
 * and whenever the finger crosses into a new cell, and clears it to -1 on up or cancel. onDraw
 * colours that cell's label blue and the rest grey. Each change calls invalidate so the highlight
 * is redrawn. Within one gesture, the listener, if set, hears select, then any changes, then
 * release.
 */
package com.welsatec.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical A–Z index bar with "#" last. Pressing a letter, sliding to another one and lifting
 * the finger are reported to the LetterSelectListener.
 */
public class SideBarView extends View {

    /**
     * The array order is the drawing order from top to bottom and the index space for
     * selectedIndex. Both the cell height and the touch mapping divide by its length, 27.
     */
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    /**
     * One Paint is shared by every draw. Centre alignment makes the x passed to drawText the
     * middle of each label.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LetterSelectListener listener;
    /** Index of the letter under the finger, -1 when not touched. */
    private int selectedIndex = -1;

    public SideBarView(Context context) {
        this(context, null);
    }

    public SideBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
        // Converts 12sp to pixels with the display metrics, so the label size follows the user's
        // font scale.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    /**
     * The listener may stay null; every callback site checks for null before calling it.
     */
    public void setOnLetterSelectListen(LetterSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        // Example: a view 540 px tall gives cells of 540 / 27 = 20 px each.
        float cellHeight = (float) getHeight() / LETTERS.length;
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Puts the text's vertical centre on the cell's centre.
        float baselineOffset = cellHeight / 2 - (fm.ascent + fm.descent) / 2;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == selectedIndex ? Color.parseColor("#3F8EF7") : Color.parseColor("#666666"));
            // Label i's baseline is its cell's top plus the offset. With 20 px cells, label 1 is
            // centred between y 20 and y 40.
            canvas.drawText(LETTERS[i], width / 2f, cellHeight * i + baselineOffset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Scales y to a cell index. Example: y 250 on a 540 px view gives 250 / 540 * 27 = 12.5,
        // truncated to 12, the label M. A y above the top or below the bottom, as when the finger
        // slides off the view, is clamped below to 0 or 26.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        if (index < 0) {
            index = 0;
        } else if (index >= LETTERS.length) {
            index = LETTERS.length - 1;
        }
        switch (event.getAction()) {
            // Returning true on down claims the gesture, so the move and up events of the same
            // finger keep arriving here.
            case MotionEvent.ACTION_DOWN:
                selectedIndex = index;
                if (listener != null) {
                    listener.onLetterSelected(LETTERS[index]);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Reported only when the finger reaches a different letter.
                if (index != selectedIndex) {
                    selectedIndex = index;
                    if (listener != null) {
                        listener.onLetterChanged(LETTERS[index]);
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Reports the last highlighted label. If no label is highlighted (selectedIndex
                // -1), it falls back to the cell under the release point.
                String letter = LETTERS[selectedIndex < 0 ? index : selectedIndex];
                // Cleared before invalidate, so the next draw shows no highlight.
                selectedIndex = -1;
                if (listener != null) {
                    listener.onLetterReleased(letter);
                }
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public interface LetterSelectListener {
        /** The finger went down on a letter. */
        void onLetterSelected(String letter);

        /** The finger slid onto another letter. */
        void onLetterChanged(String letter);

        /** The finger was lifted; the letter is the last one touched. */
        void onLetterReleased(String letter);
    }
}
