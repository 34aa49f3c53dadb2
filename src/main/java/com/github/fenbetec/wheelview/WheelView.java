/*
 * Paints the adapter's item views itself rather than holding them as children. On each draw it
 * asks the adapter for the rows around currentItem, lays each out at one item height, paints it at
 * its offset and then draws the two centre lines. Touch input moves scrollOffset and steps
 * currentItem through setCurrentItem, the single place that notifies changing listeners. Scroll
 * listeners bracket a drag, and isScrolling lets changing listeners tell drag steps from other
 * changes. The adapter's data-set observer resets the cached item height and clamps the position
 * whenever the items change.
 */
package com.github.fenbetec.wheelview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.fenbetec.wheeladapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel showing a few items of a WheelViewAdapter, the current one in the middle
 * between two lines. Dragging moves the current item one step each time the drag passes half an
 * item; a tap on an item reports it to the click listeners.
 */
public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 5;
    private static final int LINE_COLOR = 0xFFDDDDDD;

    private WheelViewAdapter viewAdapter;
    private int currentItem;
    /**
     * Cached item height in pixels; 0 means not yet measured, and itemsChanged resets it to 0.
     */
    private int itemHeight;

    /**
     * Drag distance not yet turned into item steps, in pixels; positive when dragged down.
     */
    private int scrollOffset;
    /**
     * Set when a drag passes the touch slop and cleared by finishScrolling; scrollOffset is
     * non-zero only while this is true, and stays within half an item height either way.
     */
    private boolean scrolling;
    /**
     * lastTouchY is the finger position already turned into scroll; downTouchY is where the touch
     * began, used for the slop test.
     */
    private float lastTouchY;
    private float downTouchY;
    private final int touchSlop;
    private final Paint linePaint = new Paint();

    /**
     * Item views reused between draws, one per row drawn (the visible rows and one above and
     * below); empty rows have their own. They are drawn by the wheel, not added to it, so they
     * get no parent.
     */
    private final View[] itemViews = new View[VISIBLE_ITEMS + 2];
    /**
     * Empty-row views are kept apart from item views, so each slot reuses a view of its own kind.
     */
    private final View[] emptyViews = new View[VISIBLE_ITEMS + 2];

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final List<OnWheelClickedListener> clickingListeners = new ArrayList<>();

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            itemsChanged();
        }

        @Override
        public void onInvalidated() {
            itemsChanged();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        linePaint.setColor(LINE_COLOR);
        linePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        itemsChanged();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Moves to the item at index (kept within the items); the changed listeners hear of a change.
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        // Clamped to 0..count-1; with no items count-1 is -1 and the result is 0. E.g. index 9
        // with 5 items gives 4.
        int newItem = Math.max(0, Math.min(index, count - 1));
        // An unchanged index returns early, so listeners never hear of a change from an item to
        // itself.
        if (newItem == currentItem) {
            return;
        }
        int oldItem = currentItem;
        currentItem = newItem;
        // Listeners run before the redraw request and may move other wheels from here.
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, oldItem, newItem);
        }
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    /**
     * The items changed: the current item is kept within them (without telling the listeners,
     * as nothing was chosen) and the wheel is measured and drawn again.
     */
    private void itemsChanged() {
        // Same clamp as setCurrentItem, e.g. current 7 with a new list of 3 items becomes 2.
        currentItem = Math.max(0, Math.min(currentItem, getItemsCount() - 1));
        itemHeight = 0;
        requestLayout();
        invalidate();
    }

    private int getItemHeight() {
        if (itemHeight == 0) {
            View sample = viewAdapter == null ? null
                    : getItemsCount() > 0 ? viewAdapter.getItem(0, itemViews[0], null) : viewAdapter.getEmptyItem(emptyViews[0], null);
            if (sample != null) {
                sample.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                itemHeight = sample.getMeasuredHeight();
            }
            if (itemHeight == 0) {
                // Fallback of 40 dp when nothing measurable exists, e.g. 120 px at density 3.
                itemHeight = (int) (40 * getResources().getDisplayMetrics().density);
            }
        }
        return itemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // resolveSize keeps within an exact or at-most height from the parent; e.g. items of 50 px
        // and no padding ask for 250 px.
        int height = resolveSize(getItemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /**
     * Top of the middle (current) row.
     */
    private int getCenterTop() {
        // E.g. a height of 250 and items of 50 give 100, so the middle row spans 100 to 150.
        return (getHeight() - getItemHeight()) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewAdapter == null) {
            return;
        }
        int height = getItemHeight();
        int width = getWidth();
        int centerTop = getCenterTop();
        // half is 3 for five visible items, so rows -3 to 3 are drawn, the visible five plus one
        // above and below that slide in during a drag; slot maps a row to array index 0 to 6.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int row = -half; row <= half; row++) {
            int slot = row + half;
            int index = currentItem + row;
            View view;
            if (index >= 0 && index < getItemsCount()) {
                view = viewAdapter.getItem(index, itemViews[slot], null);
                itemViews[slot] = view;
            } else {
                view = viewAdapter.getEmptyItem(emptyViews[slot], null);
                emptyViews[slot] = view;
            }
            if (view == null) {
                continue;
            }
            view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            // Each view is laid out at the origin and moved into place by the canvas translation
            // below.
            view.layout(0, 0, width, height);
            canvas.save();
            // Rows move with scrollOffset while the two lines below stay fixed around the centre
            // row.
            canvas.translate(0, centerTop + row * height + scrollOffset);
            view.draw(canvas);
            canvas.restore();
        }
        canvas.drawLine(0, centerTop, width, centerTop, linePaint);
        canvas.drawLine(0, centerTop + height, width, centerTop + height, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            // Returning false lets touches go elsewhere when the wheel is disabled or has no
            // items.
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downTouchY = lastTouchY = event.getY();
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over a vertical drag that starts on the
                    // wheel.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // The slop is measured from the down position, so small jitter never starts a drag
                // and a tap stays a tap.
                if (!scrolling && Math.abs(event.getY() - downTouchY) > touchSlop) {
                    scrolling = true;
                    for (OnWheelScrollListener listener : scrollingListeners) {
                        listener.onScrollingStarted(this);
                    }
                }
                if (scrolling) {
                    int dy = (int) (event.getY() - lastTouchY);
                    scrollBy(dy);
                    // Advances by the whole pixels used, not to the event position, so fractions
                    // carry over: two moves of 0.6 px give a 1 px step instead of none.
                    lastTouchY += dy;
                } else {
                    lastTouchY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (scrolling) {
                    finishScrolling();
                } else {
                    // floor, not a cast, so a tap just above the centre row counts as -1: with
                    // centre top 100 and items of 50, y 90 gives floor(-0.2) = -1 and y 180 gives
                    // 1. scrollOffset is 0 here, as no drag is going on.
                    int row = (int) Math.floor((event.getY() - getCenterTop()) / getItemHeight());
                    int index = currentItem + row;
                    // Taps on empty rows past the ends report nothing, and a tap never moves the
                    // wheel by itself.
                    if (index >= 0 && index < getItemsCount()) {
                        for (OnWheelClickedListener listener : clickingListeners) {
                            listener.onItemClicked(this, index);
                        }
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (scrolling) {
                    // A cancelled drag ends like a finished one, so every scroll start is followed
                    // by a finish.
                    finishScrolling();
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * Adds a drag distance; each half item passed moves the current item one step (dragging
     * down goes to earlier items). At the first and last item the wheel gives at most half an item.
     */
    private void scrollBy(int dy) {
        int height = getItemHeight();
        scrollOffset += dy;
        // Example with items of 50 px: offset 0 plus dy 30 gives 30 > 25, so one step to the
        // earlier item leaves -20. Each step tells the changing listeners while isScrolling is
        // still true.
        while (scrollOffset > height / 2 && currentItem > 0) {
            scrollOffset -= height;
            setCurrentItem(currentItem - 1);
        }
        while (scrollOffset < -height / 2 && currentItem < getItemsCount() - 1) {
            scrollOffset += height;
            setCurrentItem(currentItem + 1);
        }
        // At an end the leftover drag is held to half an item, e.g. at item 0 a 100 px drag down
        // leaves offset 25.
        scrollOffset = Math.max(-height / 2, Math.min(scrollOffset, height / 2));
        invalidate();
    }

    /**
     * The drag ended: the current item snaps into the middle and the scroll listeners hear of it.
     */
    private void finishScrolling() {
        // scrolling is cleared before the listeners run, so one that checks isScrolling sees the
        // drag as over.
        scrolling = false;
        scrollOffset = 0;
        invalidate();
        for (OnWheelScrollListener listener : scrollingListeners) {
            listener.onScrollingFinished(this);
        }
    }

    /**
     * True while a drag is going on.
     */
    public boolean isScrolling() {
        return scrolling;
    }
}
