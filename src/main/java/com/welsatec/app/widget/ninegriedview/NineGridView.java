/*
 * A FrameLayout subclass with only the inflation constructor, so it can be created from layout
 * XML; it adds no behaviour of its own.
 */
package com.welsatec.app.widget.ninegriedview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The grid of up to nine pictures (or one video) that a NineGridViewAdapter describes.
 */
public class NineGridView extends FrameLayout {

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
