/*
 * Only reserves height pixels above each item in getItemOffsets and draws nothing, so the first
 * item is pushed down as well.
 */
package com.library.recyclerviewdecor;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Empty gap above every item; the list background shows through it.
 */
public class TopDivider extends RecyclerView.ItemDecoration {
    private final int height;

    public TopDivider(int px) {
        this.height = px;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, height, 0, 0);
    }
}
