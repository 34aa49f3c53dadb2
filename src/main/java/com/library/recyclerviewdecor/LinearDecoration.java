/*
 * RecyclerView decoration that first reserves space in getItemOffsets and then paints into it in
 * onDraw: a strip thickness pixels wide below each item in vertical lists, or to its right in
 * horizontal ones. Adapter positions before starPoi are skipped. Both methods use the same
 * position test, so an item gets either both the gap and the line or neither.
 */
package com.library.recyclerviewdecor;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Solid divider line after every item (from the setStarPoi position on) of a linear list: below each item for
 * LinearLayoutManager.VERTICAL, to the right of each item for HORIZONTAL.
 */
public class LinearDecoration extends RecyclerView.ItemDecoration {
    private final int thickness;
    private final int orientation;
    private final Paint paint = new Paint();
    /** Adapter position of the first item that gets a divider. */
    private int starPoi;

    /**
     * @param thicknessPx line thickness in pixels
     * @param color       line colour (ARGB)
     * @param orientation LinearLayoutManager.VERTICAL or HORIZONTAL
     */
    public LinearDecoration(int thicknessPx, int color, int orientation) {
        this.thickness = thicknessPx;
        this.orientation = orientation;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * The default of 0 gives every item a divider; setting 2 leaves positions 0 and 1 without one.
     */
    public void setStarPoi(int starPoi) {
        this.starPoi = starPoi;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // getChildAdapterPosition returns NO_POSITION (-1) for an item no longer in the adapter,
        // which is below any non-negative starPoi, so such items get no gap.
        if (parent.getChildAdapterPosition(view) < starPoi) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, thickness);
        } else {
            outRect.set(0, 0, thickness, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) < starPoi) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The line starts below the child's bottom margin and follows its translation, so
                // it moves with the item during animations.
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                // Spans the list's full width inside its padding, not just the child's width.
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                        top + thickness, paint);
            } else {
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                c.drawRect(left, parent.getPaddingTop(), left + thickness,
                        parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
