/*
 * Holds one stage's items in a list and answers the StageAdapterable queries for index, size and
 * item lookup, leaving layout choice and binding to subclasses.
 */
package com.library.recyclerviewadapter;

import android.support.annotation.IntRange;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseStage<T> implements StageAdapterable<T> {
    private int mIndex;
    protected List<T> dataList;

    public BaseStage(@IntRange(from = 0) int index) {
        this.mIndex = index;
        this.dataList = new ArrayList<>();
    }

    public BaseStage(@IntRange(from = 0) int index, List<T> list) {
        this.mIndex = index;
        this.dataList = list == null ? new ArrayList<T>() : list;
    }

    @Override
    public T getData(int poi) {
        // Returns null for a position past the end rather than throwing; with three items, poi 3
        // yields null.
        return dataList == null || poi > dataList.size() - 1 ? null : dataList.get(poi);
    }



    public void replaceAll(List<T> list) {
        // The copy is taken first so that passing this stage's own list does not empty it before
        // it is re-added.
        List<T> copy = new ArrayList<>(list);
        dataList.clear();
        dataList.addAll(copy);
    }

    @Override
    public int getIndex() {
        return mIndex;
    }

    @Override
    public int getSize() {
        return dataList.size();
    }
}
