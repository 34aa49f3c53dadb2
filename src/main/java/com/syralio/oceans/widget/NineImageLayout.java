/*
 * Sizes the grid in onMeasure and stores the cell size there for onLayout, so the two must run in
 * that order, as Android does. Zero children give a height of padding only. One child is measured
 * with the parent's specs and placed at the top-left. Two or more fill three equal square columns
 * across the width.
 */
package com.syralio.oceans.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays out up to nine pictures in a grid of three square cells per row, filling the width.
 * A single child is shown alone at the size of its own LayoutParams instead. Children beyond the
 * ninth are not shown.
 */
public class NineImageLayout extends ViewGroup {

    private static final int MAX_COUNT = 9;
    private static final int COLUMNS = 3;
    private static final int SPACING_DP = 5;

    private final int spacing;
    /**
     * Written by onMeasure only in the grid case and read by onLayout.
     */
    private int cellSize;

    public NineImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (SPACING_DP * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        int paddingH = getPaddingLeft() + getPaddingRight();
        int paddingV = getPaddingTop() + getPaddingBottom();
        if (count == 0) {
            setMeasuredDimension(resolveSize(paddingH, widthMeasureSpec), paddingV);
            return;
        }
        if (count == 1) {
            View child = getChildAt(0);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            setMeasuredDimension(resolveSize(child.getMeasuredWidth() + paddingH, widthMeasureSpec),
                    child.getMeasuredHeight() + paddingV);
            return;
        }
        // With no width limit the screen width is used, so cells still get a size.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? getResources().getDisplayMetrics().widthPixels
                : MeasureSpec.getSize(widthMeasureSpec);
        // Example: 1080 px wide, no padding, spacing 15 (5dp at density 3). (1080 - 30) / 3 gives
        // 350 px cells. The result is clamped at 0 when padding exceeds the width.
        cellSize = Math.max(0, (width - paddingH - spacing * (COLUMNS - 1)) / COLUMNS);
        int shown = Math.min(count, MAX_COUNT);
        int cellSpec = MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (i < shown) {
                child.measure(cellSpec, cellSpec);
            } else {
                // Extra children are still measured, at zero by zero, which matches the empty
                // rectangle they get in onLayout.
                child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY));
            }
        }
        // Ceiling division: 4 pictures give 2 rows and 9 give 3. With 350 px cells and 15 px
        // spacing, 2 rows take 715 px plus padding.
        int rows = (shown + COLUMNS - 1) / COLUMNS;
        int height = rows * cellSize + (rows - 1) * spacing + paddingV;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (count == 1) {
            View child = getChildAt(0);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            return;
        }
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (i >= MAX_COUNT) {
                // Children past the ninth get an empty rectangle at the origin, so nothing of them
                // is drawn.
                child.layout(0, 0, 0, 0);
                continue;
            }
            int row = i / COLUMNS;
            int column = i % COLUMNS;
            // Example: the fifth child (i = 4) is row 1, column 1, so with the numbers above it
            // sits at left + 365 and top + 365.
            int childLeft = left + column * (cellSize + spacing);
            int childTop = top + row * (cellSize + spacing);
            child.layout(childLeft, childTop, childLeft + cellSize, childTop + cellSize);
        }
    }
}
