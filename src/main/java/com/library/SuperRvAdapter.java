/*
 * RecyclerView adapter base that wraps a data list with at most one header row and one footer row.
 * Each of those rows is a vertical LinearLayout holding every registered header or footer view.
 * The header sits at position 0, data rows follow, and the footer comes last. For example, with 3
 * items plus a header and a footer the count is 5: position 0 is the header, 4 is the footer, and
 * positions 1..3 bind data 0..2. Subclasses create and bind the data holders, and a
 * SparseBooleanArray keeps selection flags under whatever positions callers pass.
 */
package com.library;

import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class SuperRvAdapter<T> extends RecyclerView.Adapter<XViewHolder> {
    protected List<T> dataList;

    /**
     * getItemViewType returns DATA_TYPE for every data row. onCreateViewHolder checks for the two
     * high values to build the header and footer rows.
     */
    public static final int DATA_TYPE = 0;
    public static final int FOOTER_TYPE = 9998;
    public static final int HEADER_TYPE = 9999;

    /**
     * Stores explicit true and false entries, so a position missing from it reads as unselected.
     */
    protected SparseBooleanArray mSelectedArray = new SparseBooleanArray();

    public boolean isPoiSelected(int position) {
        return mSelectedArray.get(position, false);
    }

    public void setItemSelected(int position, boolean selected) {
        mSelectedArray.put(position, selected);
    }

    /**
     * Clears every other flag first, so at most this one position stays selected.
     */
    public void setSingleSelected(int position) {//选择一个
        mSelectedArray.clear();
        mSelectedArray.put(position, true);
    }


    /**
     * Counts only entries set to true, because setItemSelected and selectAll can also store false.
     */
    public int getSelectedCount() {
        int count = 0;
        for (int i = 0; i < mSelectedArray.size(); i++) {
            int position = mSelectedArray.keyAt(i);
            if (mSelectedArray.get(position, false)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Keys are data-list indexes 0 to size-1, with no header offset.
     */
    public void selectAll(boolean flag) {
        for (int i = 0; i < dataList.size(); i++) {
            mSelectedArray.put(i, flag);
        }
        notifyDataSetChanged();
    }

    public SuperRvAdapter(List<T> dataList) {
        // A null list becomes a new empty one, so size and add calls work from the start.
        this.dataList = dataList == null ? new ArrayList<T>() : dataList;
    }

    public SuperRvAdapter() {
        this(null);
    }

    private List<View> headerViewList;

    /**
     * Inserts at the given index of the header list, which must lie between 0 and its current
     * size. A null view is ignored, and no refresh is issued here.
     */
    public void addHeaderView(View headerView, int position) {
        if (headerViewList == null) {
            headerViewList = new ArrayList<>();
        }
        if (headerView != null) {
            headerViewList.add(position, headerView);
        }
    }

    public void addAll(List<T> dataList) {
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void addAll(List<T> dataList, int index) {
        this.dataList.addAll(index, dataList);
        notifyDataSetChanged();
    }

    public void add(T data) {
        dataList.add(data);
        notifyDataSetChanged();
    }

    /**
     * Uses the caller's list object itself, so later add and remove calls change that list.
     */
    public void setdata(List<T> data) {
        dataList = data;
        notifyDataSetChanged();
    }

    public void removeHeader(int position) {
        // A position at or beyond the header count is ignored.
        if (headerViewList != null && position < headerViewList.size()) {
            headerViewList.remove(position);
            notifyDataSetChanged();
        }
    }

    public void removeAllHeader() {
        headerViewList = null;
        notifyDataSetChanged();
    }

    public void removeAllFooter() {
        footerViewList = null;
        notifyDataSetChanged();
    }

    /**
     * Keeps the same list object: it empties it and copies the new items in.
     */
    public void replactAll(List<T> dataList) {
        this.dataList.clear();
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void remove(int postion) {
        dataList.remove(postion);
        notifyDataSetChanged();
    }

    public void clear() {
        dataList.clear();
        // Selection is cleared as well, because its positions would no longer match the data.
        mSelectedArray.clear();
        notifyDataSetChanged();
    }

    public void selectClear() {
        mSelectedArray.clear();
        notifyDataSetChanged();
    }

    private List<View> footerViewList;

    public void addFooterView(View footerView, int position) {
        if (footerViewList == null) {
            footerViewList = new ArrayList<>();
        }
        // Unlike headers, a null footer view is not filtered out, and the adapter refreshes at
        // once.
        footerViewList.add(position, footerView);

        notifyDataSetChanged();

    }

    public abstract XViewHolder createDataViewHolder(ViewGroup parent,
                                                     int viewType);

    @Override
    public XViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        XViewHolder xViewHolder = null;
        if (viewType == HEADER_TYPE) {
            LinearLayout headerContainer = new LinearLayout(parent.getContext());
            headerContainer.setBackgroundColor(0x4CAF65);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            headerContainer.setLayoutParams(layoutParams);
            headerContainer.setPadding(0, 0, 0, 0);
            headerContainer.setOrientation(LinearLayout.VERTICAL);

            for (int i = 0; i < headerViewList.size(); i++) {
                View headerView = headerViewList.get(i);
                // A view can have only one parent, so a header still attached to an earlier
                // container is detached before it is reused.
                if (headerView.getParent() != null) {
                    ViewGroup viewGroup = (ViewGroup) headerView.getParent();
                    viewGroup.removeView(headerView);
                }
                headerContainer.addView(headerView, layoutParams);
            }
            xViewHolder = new XViewHolder(headerContainer);
        } else if (viewType == FOOTER_TYPE) {
            LinearLayout footerContainer = new LinearLayout(parent.getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            footerContainer.setLayoutParams(layoutParams);
            footerContainer.setOrientation(LinearLayout.VERTICAL);

            for (int i = 0; i < footerViewList.size(); i++) {
                View headerView = footerViewList.get(i);
                // Detaches footer views from any earlier container in the same way, before adding
                // them to the new one.
                if (headerView.getParent() != null) {
                    ViewGroup viewGroup = (ViewGroup) headerView.getParent();
                    viewGroup.removeView(headerView);
                }
                footerContainer.addView(headerView, layoutParams);
            }
            xViewHolder = new XViewHolder(footerContainer);
        } else {
            // Every type other than header and footer goes to the subclass, so a subclass that
            // overrides getItemViewType can use its own types.
            xViewHolder = createDataViewHolder(parent, viewType);
        }

        return xViewHolder;
    }

    @Override
    public void onBindViewHolder(XViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType != FOOTER_TYPE && viewType != HEADER_TYPE) {
            // Subtracts the header row so the subclass receives a data-list index.
            int dataPosition = position - (hasHeader() ? 1 : 0);
            onBindView(holder, dataPosition);
        }
    }

    public abstract void onBindView(XViewHolder holder, int position);

    protected XViewHolder getViewHolder(ViewGroup parent, int layoudId) {
        // attachToRoot is false: the parent supplies layout params, while RecyclerView adds the
        // view itself.
        return new XViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoudId, parent, false));
    }

    @Override
    public int getItemCount() {
        int count = dataList.size();
        if (hasHeader()) {
            count += 1;
        }
        if (hasFooter()) {
            count += 1;
        }
        return count;
    }

    public int getDataItemCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The header is checked first, so with a header and no data or footer, position 0 is the
        // header.
        if (isHeaderPoi(position)) {
            return HEADER_TYPE;
        }
        if (isFooterPoi(position)) {
            return FOOTER_TYPE;
        }
        return DATA_TYPE;
    }

    public T getDatatItem(int position) {
        T t = dataList.get(position);
        return t;
    }

    public boolean hasFooter() {
        return footerViewList != null && footerViewList.size() > 0;
    }

    public boolean hasHeader() {
        return headerViewList != null && headerViewList.size() > 0;
    }

    public boolean isHeaderPoi(int position) {
        return hasHeader() && position == 0;
    }

    public boolean isFooterPoi(int position) {
        // Relies on getItemCount, so the footer always falls right after the last data row.
        return hasFooter() && position == getItemCount() - 1;
    }
}
