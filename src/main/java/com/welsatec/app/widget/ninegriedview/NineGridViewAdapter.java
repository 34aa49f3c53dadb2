/*
 * Keeps the context and the list of cell items passed at construction, both final. Subclasses
 * implement onImageItemClick, which receives the grid, the tapped index and the item list.
 */
package com.welsatec.app.widget.ninegriedview;

import android.content.Context;

import java.util.List;

/**
 * The cells of a NineGridView; a subclass says what a tap on a cell does.
 */
public abstract class NineGridViewAdapter {

    protected final Context context;
    protected final List<ImageInfo> imageInfo;

    public NineGridViewAdapter(Context context, List<ImageInfo> imageInfo) {
        this.context = context;
        this.imageInfo = imageInfo;
    }

    protected abstract void onImageItemClick(Context context, NineGridView nineGridView, int index, List<ImageInfo> imageInfo);
}
