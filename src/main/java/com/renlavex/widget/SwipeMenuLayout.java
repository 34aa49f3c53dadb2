/*
 * A row that hides menu buttons past its right edge and reveals them by scrolling its own content.
 * onMeasure sizes the content and gives every menu the row's inner height. onLayout places the
 * menus side by side after the content and stores their total width in menuWidth, the upper limit
 * for scrollX. Touch handling detects a horizontal drag, follows the finger, and on release
 * settles fully open or closed through the Scroller and computeScroll. onInterceptTouchEvent
 * resets the gesture state on every ACTION_DOWN.
 */
package com.renlavex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * A list row that slides left to reveal menu buttons. The first child is the row content and
 * fills the row; the following children are the menu buttons, laid out to its right at the row's
 * height. A horizontal drag opens or closes the menu (it settles open when dragged past half the
 * menu width); a tap on the content while the menu is open closes it.
 */
public class SwipeMenuLayout extends ViewGroup {

    private static final int SETTLE_DURATION = 200;

    /**
     * How far in pixels a finger must move before it counts as a drag, taken from the platform
     * configuration.
     */
    private final int touchSlop;
    private final Scroller scroller;
    /**
     * Total width of the visible menu children as of the last layout. While it is 0, no drag ever
     * starts.
     */
    private int menuWidth;
    /**
     * Where the last ACTION_DOWN landed; checkDrag compares against it to tell sideways movement
     * from vertical.
     */
    private float downX;
    private float downY;
    /**
     * x of the last handled event, so each MOVE scrolls by the difference since that event only.
     */
    private float lastX;
    /**
     * True once the current gesture is a horizontal drag; from then on the layout intercepts its
     * events.
     */
    private boolean dragging;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
        setClickable(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        if (count == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        View content = getChildAt(0);
        // measureChild subtracts the padding from the parent's spec, and the sizes below add it
        // back, so the row is its content plus padding within the spec's limits.
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        int width = resolveSize(content.getMeasuredWidth() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(content.getMeasuredHeight() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        int innerHeight = height - getPaddingTop() - getPaddingBottom();
        // Menus are measured exactly to the inner height: a row resolved to 88 px with 8 px top
        // and bottom padding gives 72 px buttons.
        int menuHeightSpec = MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY);
        for (int i = 1; i < count; i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = menu.getLayoutParams();
            // A fixed width in pixels is used exactly. MATCH_PARENT and WRAP_CONTENT both measure
            // UNSPECIFIED, so such a button takes its natural width.
            int menuWidthSpec = lp.width >= 0
                    ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            menu.measure(menuWidthSpec, menuHeightSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        int left = getPaddingLeft();
        int top = getPaddingTop();
        View content = getChildAt(0);
        // The content always gets the full inner width, whatever width it measured.
        int contentWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        content.layout(left, top, left + contentWidth, top + content.getMeasuredHeight());
        // Menus start at the content's right edge, outside the visible area until the row scrolls.
        int x = left + contentWidth;
        int width = 0;
        for (int i = 1; i < count; i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) {
                continue;
            }
            menu.layout(x, top, x + menu.getMeasuredWidth(), top + menu.getMeasuredHeight());
            x += menu.getMeasuredWidth();
            width += menu.getMeasuredWidth();
        }
        menuWidth = width;
        // If the menu narrowed while open, the scroll is pulled back so no empty space shows.
        // Example: a button turns GONE and menuWidth drops from 300 to 150, so a scrollX of 300
        // becomes 150.
        if (getScrollX() > menuWidth) {
            scrollTo(menuWidth, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture starts, so the previous drag state is cleared.
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                // A finger landing during a settle stops it where it is, and the check below then
                // uses the current scroll. Example: width 1080 and scrollX 300 show content for x
                // below 780, so a touch at 700 is taken and closes the menu on release, while a
                // touch at 900 reaches a button.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                // While the menu is open, a touch on the visible part of the content belongs to
                // this layout (it closes the menu); touches on the menu buttons go to them.
                return getScrollX() > 0 && ev.getX() < getWidth() - getScrollX();
            case MotionEvent.ACTION_MOVE:
                // Once checkDrag sets dragging, returning true takes the rest of the gesture from
                // the child, which receives ACTION_CANCEL.
                checkDrag(ev);
                return dragging;
            default:
                // Without an active drag nothing is intercepted, so taps reach the children.
                return dragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no child took the DOWN or when it was intercepted. Returning true
                // keeps the rest of the gesture coming here. dragging was already cleared by
                // onInterceptTouchEvent, which always runs for a DOWN.
                downX = lastX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    checkDrag(ev);
                }
                if (dragging) {
                    // lastX - x is positive when the finger moves left, so a leftward move opens
                    // the menu. Example: menuWidth 300, scrollX 250 and an 80 px move left give
                    // 330, clamped to 300.
                    int scrollX = getScrollX() + (int) (lastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(menuWidth, scrollX)), 0);
                    lastX = ev.getX();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a drag released past half the menu opens it: with menuWidth 300, a release
                // at 151 settles open and one at 150 settles closed. Any other release with the
                // row scrolled closes the menu, including a tap on the content.
                if (dragging && getScrollX() > menuWidth / 2) {
                    smoothScrollTo(menuWidth);
                } else if (getScrollX() > 0) {
                    smoothScrollTo(0);
                }
                dragging = false;
                // Gives the parent its interception back for the next gesture.
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void checkDrag(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX);
        float dy = Math.abs(ev.getY() - downY);
        // A drag starts only on a row with menus, once the finger passes the slop and has moved
        // more sideways than vertically. Otherwise the parent keeps the gesture, for example a
        // list's vertical scroll.
        if (!dragging && menuWidth > 0 && dx > touchSlop && dx > dy) {
            dragging = true;
            // lastX moves here so that the slop distance is not applied as a jump on the first
            // scroll step.
            lastX = ev.getX();
            // Stops the parent, such as a ListView, from claiming the rest of the gesture as a
            // vertical scroll.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    private void smoothScrollTo(int x) {
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        // Animates from the current position to x over SETTLE_DURATION ms. invalidate causes a
        // redraw, and the draw pass calls computeScroll.
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, SETTLE_DURATION);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Each frame applies the Scroller's position and requests another frame, until
        // computeScrollOffset returns false.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    /**
     * Closes the menu at once, without animation.
     */
    public void quickClose() {
        // Aborting first keeps computeScroll from moving the row again after the jump.
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        scrollTo(0, 0);
    }

    @Override
    protected void onDetachedFromWindow() {
        // A row recycled by its list comes back closed.
        quickClose();
        super.onDetachedFromWindow();
    }
}
