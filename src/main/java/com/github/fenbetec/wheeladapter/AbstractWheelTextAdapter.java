/*
 * Turns item indices into TextViews for a wheel; subclasses supply only getItemText and the item
 * count. getItem and getEmptyItem share createItemView to build a view when none is passed for
 * reuse, and getTextView to find where the text goes. The constructors chain down to the full one,
 * defaulting to a TextView made in code. Observers registered by wheels are kept in a lazily
 * created list and called by notifyDataChangedEvent.
 */
package com.github.fenbetec.wheeladapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel adapter whose items are texts. Each item is a plain centred TextView, or comes from the
 * given layout resource (the whole layout being a TextView, or holding one with the given id).
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    /**
     * Item resource meaning "a TextView made in code".
     */
    protected static final int TEXT_VIEW_ITEM_RESOURCE = -1;
    /**
     * Text resource meaning "the item view is itself the TextView".
     */
    protected static final int NO_RESOURCE = 0;

    private static final int DEFAULT_TEXT_COLOR = 0xFF333333;
    private static final int DEFAULT_TEXT_SIZE_SP = 16;

    protected Context context;
    protected LayoutInflater inflater;
    protected int itemResourceId;
    protected int itemTextResourceId;

    /**
     * Created on first registration; null until then, which every method checks.
     */
    private List<DataSetObserver> dataSetObservers;

    protected AbstractWheelTextAdapter(Context context) {
        this(context, TEXT_VIEW_ITEM_RESOURCE);
    }

    protected AbstractWheelTextAdapter(Context context, int itemResource) {
        this(context, itemResource, NO_RESOURCE);
    }

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
        this.context = context;
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Text of the item at index, 0 &lt;= index &lt; getItemsCount().
     */
    protected abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // Out-of-range indices give null instead of a view; WheelView skips a null view when
        // drawing.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        // A passed view is reused as is, so it must have come from createItemView for getTextView
        // to find its text.
        if (convertView == null) {
            convertView = createItemView(parent);
        }
        TextView textView = getTextView(convertView);
        if (textView != null) {
            CharSequence text = getItemText(index);
            // A null text is shown as empty, which also clears text left in a reused view.
            textView.setText(text == null ? "" : text);
        }
        return convertView;
    }

    /**
     * An item view without text, for the places above the first and below the last item.
     */
    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = createItemView(parent);
        }
        TextView textView = getTextView(convertView);
        if (textView != null) {
            textView.setText("");
        }
        return convertView;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        if (dataSetObservers == null) {
            dataSetObservers = new ArrayList<>();
        }
        dataSetObservers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (dataSetObservers != null) {
            dataSetObservers.remove(observer);
        }
    }

    /**
     * Tells the wheels showing this adapter that its items changed.
     */
    public void notifyDataChangedEvent() {
        if (dataSetObservers != null) {
            // Iterates over a copy, so an observer may register or unregister during its callback
            // without a ConcurrentModificationException.
            for (DataSetObserver observer : new ArrayList<>(dataSetObservers)) {
                observer.onChanged();
            }
        }
    }

    private View createItemView(ViewGroup parent) {
        // TEXT_VIEW_ITEM_RESOURCE builds the view in code; any other value is taken as a layout
        // resource id.
        if (itemResourceId == TEXT_VIEW_ITEM_RESOURCE) {
            TextView textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(DEFAULT_TEXT_COLOR);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE_SP);
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.END);
            // 8 dp converted to pixels and truncated, e.g. 8 × 2.0 density = 16 px on each side.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                    context.getResources().getDisplayMetrics());
            textView.setPadding(padding, padding, padding, padding);
            return textView;
        }
        // The inflated view is not attached to parent; parent, when given, only supplies layout
        // parameters, and WheelView passes null.
        return inflater.inflate(itemResourceId, parent, false);
    }

    private TextView getTextView(View view) {
        // With NO_RESOURCE the item view itself must be a TextView; any other view yields null and
        // its text is never set.
        if (itemTextResourceId == NO_RESOURCE) {
            return view instanceof TextView ? (TextView) view : null;
        }
        // Returns null when no view has that id; a view with that id that is not a TextView throws
        // ClassCastException here.
        return (TextView) view.findViewById(itemTextResourceId);
    }
}
