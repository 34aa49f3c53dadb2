/*
 * Measures every child at its own size. One routine, place, then walks the children in order and
 * starts a new row when the next child would pass the right padding. onMeasure uses place only for
 * the total height, and onLayout uses it to position the children. With an adapter, any data
 * change rebuilds all children from getView, with no recycled view passed in.
 */
package com.syralio.oceans.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * Lays its children out left to right and starts a new row where one is full. With an adapter the
 * children are the adapter's views, made again whenever its data changes.
 */
public class FlowLayout extends ViewGroup {

    private final int spacing;
    private ListAdapter adapter;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }

        @Override
        public void onInvalidated() {
            fill();
        }
    };

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8dp in pixels, truncated. The same gap is used between items in a row and between rows.
        spacing = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        // This layout stays registered with the adapter until another adapter is set.
        adapter.registerDataSetObserver(observer);
        fill();
    }

    private void fill() {
        // Every child is created anew, so any state held in the old child views is lost on each
        // change.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(i, null, this));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // An UNSPECIFIED width means one unbounded row, so nothing wraps.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : width;
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int height = place(maxWidth, false);
        // resolveSize(width, spec) gives the spec's size in every mode, so the layout reports the
        // width it is offered rather than the widest row.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        place(r - l, true);
    }

    /** Walks the children row by row, laying them out when asked; answers the height used. */
    private int place(int width, boolean layout) {
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // The x > left padding test keeps an over-wide child on a row of its own instead of
            // leaving an empty row. Example: 300 px wide, no padding, 8 px spacing, items 120 px
            // wide. The first goes at 0 and the second at 128. The third would end at 376, so it
            // wraps to x 0.
            if (x > getPaddingLeft() && x + w > width - getPaddingRight()) {
                x = getPaddingLeft();
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            if (layout) {
                child.layout(x, y, x + w, y + h);
            }
            x += w + spacing;
            rowHeight = Math.max(rowHeight, h);
        }
        // Spacing only separates rows, so with no children the height is just the vertical
        // padding.
        return y + rowHeight + getPaddingBottom();
    }
}
