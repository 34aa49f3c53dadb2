package com.github.fenbetec.wheeladapter;

import android.content.Context;

import java.util.List;

/**
 * List-backed text adapter; subclasses only turn an item into its text.
 */
public abstract class WheelTextAdapter<T> extends AbstractWheelTextAdapter {

    private List<T> dataList;


    /**
     * Constructor
     *
     * @param context the current context
     */
    protected WheelTextAdapter(Context context) {
        super(context);
    }

    /**
     * Constructor
     *
     * @param context          the current context
     * @param itemResource     the resource ID for a layout file containing a TextView to use when
     *                         instantiating views
     * @param itemTextResource the resource ID for a text view in the item layout
     */
    protected WheelTextAdapter(Context context, int itemResource, int itemTextResource) {
        super(context, itemResource, itemTextResource);
    }

    /**
     * Constructor
     *
     * @param context      the current context
     * @param itemResource the resource ID for a layout file containing a TextView to use when
     *                     instantiating views
     */
    protected WheelTextAdapter(Context context, int itemResource) {
        super(context, itemResource);
    }

    /**
     * The list is kept by reference, not copied, so later changes show in the count and texts.
     * Null gives an empty wheel.
     */
    public void setDataList(List<T> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getItemsCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public abstract CharSequence getTextofItem(T t);

    @Override
    protected CharSequence getItemText(int index) {
        // The index is not range-checked; anything outside 0 to size-1 throws from List.get.
        return dataList == null ? null : getTextofItem(dataList.get(index));
    }

    /**
     * Returns null when no list is set; otherwise the same bounds rule as getItemText applies.
     */
    public T getItem(int position) {
        return dataList == null ? null : dataList.get(position);
    }

}
