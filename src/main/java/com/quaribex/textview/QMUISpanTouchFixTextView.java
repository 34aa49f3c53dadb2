/*
 * Lets the view pass touches through TouchSpanMovementMethod before its normal touch handling. For
 * each event, onTouchEvent clears touchSpanHit and runs the movement method. The method presses or
 * clicks the span under the finger and writes back, through setTouchSpanHit, whether the gesture
 * belongs to a span. If it does, the event is consumed; otherwise TextView handles it. One
 * movement method instance, and so one pressedSpan, is shared by every such view.
 */
package com.quaribex.textview;

import android.content.Context;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.quaribex.link.ITouchableSpan;

/**
 * A TextView whose touchable spans (ITouchableSpan) take their own taps: a tap on a span is
 * pressed on the span and clicks it, and does not click the view; any other tap is handled by the
 * view as usual (its OnClickListener), or goes on to the parent when the view is not clickable.
 */
public class QMUISpanTouchFixTextView extends TextView implements ISpanTouchFix {

    /**
     * Whether the touch going on hit a span; set by the movement method.
     */
    private boolean touchSpanHit;

    public QMUISpanTouchFixTextView(Context context) {
        super(context);
    }

    public QMUISpanTouchFixTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Lets the touchable spans take taps. Unlike a plain LinkMovementMethod it leaves the view's
     * clickable, long-clickable and focusable settings as they were, so the view takes no clicks
     * from a list row it is part of.
     */
    public void setMovementMethodDefault() {
        // TextView.setMovementMethod turns focusable, clickable and long-clickable on, so the
        // three settings are saved first and put back afterwards.
        boolean clickable = isClickable();
        boolean longClickable = isLongClickable();
        boolean focusable = isFocusable();
        setMovementMethod(TouchSpanMovementMethod.INSTANCE);
        setClickable(clickable);
        setLongClickable(longClickable);
        setFocusable(focusable);
    }

    @Override
    public void setTouchSpanHit(boolean hit) {
        touchSpanHit = hit;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        MovementMethod movementMethod = getMovementMethod();
        // With another movement method or plain (non-Spannable) text, the view behaves like an
        // ordinary TextView.
        if (!(movementMethod instanceof TouchSpanMovementMethod) || !(getText() instanceof Spannable)) {
            return super.onTouchEvent(event);
        }
        // Cleared before each event so a hit from an earlier event cannot make this one look
        // consumed.
        touchSpanHit = false;
        movementMethod.onTouchEvent(this, (Spannable) getText(), event);
        if (touchSpanHit) {
            // the span has the touch: the view itself is neither pressed nor clicked
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Presses and clicks the ITouchableSpan under the finger; it tells an ISpanTouchFix view
     * whether the touch belongs to a span. Touches that start off a span are left to the view.
     */
    private static class TouchSpanMovementMethod extends LinkMovementMethod {
        /**
         * Shared by all views. pressedSpan carries state from one event of a gesture to the next,
         * which holds because only one gesture at a time reaches it.
         */
        private static final TouchSpanMovementMethod INSTANCE = new TouchSpanMovementMethod();

        private ITouchableSpan pressedSpan;

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            boolean hit;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    pressedSpan = findSpan(widget, buffer, event);
                    hit = pressedSpan != null;
                    if (hit) {
                        pressedSpan.setPressed(true);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The move that leaves the span still reports a hit. After that, pressedSpan
                    // is null, so later moves and the lift go to TextView.
                    hit = pressedSpan != null;
                    if (hit && findSpan(widget, buffer, event) != pressedSpan) {
                        // moved off the span: it is no longer pressed and will not be clicked
                        pressedSpan.setPressed(false);
                        pressedSpan = null;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    hit = pressedSpan != null;
                    if (hit) {
                        ITouchableSpan span = pressedSpan;
                        span.setPressed(false);
                        pressedSpan = null;
                        // Clicks only if the lift is still over the span pressed on ACTION_DOWN;
                        // leaving and coming back does not count, since pressedSpan was cleared on
                        // leaving.
                        if (findSpan(widget, buffer, event) == span) {
                            span.onClick(widget);
                        }
                    }
                    break;
                default:
                    // Cancel and any other action release the pressed span without a click.
                    hit = pressedSpan != null;
                    if (hit) {
                        pressedSpan.setPressed(false);
                        pressedSpan = null;
                    }
                    break;
            }
            if (widget instanceof ISpanTouchFix) {
                ((ISpanTouchFix) widget).setTouchSpanHit(hit);
            }
            // Redraws so updateDrawState picks up the new pressed colours.
            widget.invalidate();
            return hit;
        }

        private ITouchableSpan findSpan(TextView widget, Spannable buffer, MotionEvent event) {
            Layout layout = widget.getLayout();
            if (layout == null) {
                return null;
            }
            // Turns view coordinates into layout coordinates. A tap at x 50 with 10 px total left
            // padding and no scroll gives x 40 in the layout.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            int line = layout.getLineForVertical(y);
            // A tap in the blank space left or right of a line's text would otherwise map to the
            // nearest character and hit its span.
            if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
                return null;
            }
            int offset = layout.getOffsetForHorizontal(line, x);
            ITouchableSpan[] spans = buffer.getSpans(offset, offset, ITouchableSpan.class);
            // At the boundary of two spans the one starting at the offset is the one under the finger.
            for (ITouchableSpan span : spans) {
                // getSpans(offset, offset) also returns spans that end at the offset. With span A
                // over 0..5, span B over 5..9 and offset 5, A fails 5 < 5 and B is returned.
                if (buffer.getSpanStart(span) <= offset && offset < buffer.getSpanEnd(span)) {
                    return span;
                }
            }
            return null;
        }
    }
}
