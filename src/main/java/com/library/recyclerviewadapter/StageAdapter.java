/*
 * Flattens several stages into one RecyclerView list, ordered by their index keys in a sparse
 * array. The item count is the sum of the stage sizes. Binding finds the stage that owns a
 * position, subtracts the sizes of lower-index stages, and hands the stage-local position to that
 * stage. Subclasses supply the layout for each view type.
 */
package com.library.recyclerviewadapter;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.library.XViewHolder;

/**
 * 分阶段adapter
 */

public abstract class StageAdapter extends RecyclerView.Adapter<XViewHolder> {
    /**
     * Keyed by stage index; the position lookups below read keys 0 to n-1 in turn, so a gap in the
     * keys ends in an exception.
     */
    SparseArray<StageAdapterable> mStageArray = new SparseArray<>();

    public void addStage(StageAdapterable stageAdapterable) {
        int index = stageAdapterable.getIndex();
        StageAdapterable tempStage = mStageArray.get(index);
        // A second stage with the same index is rejected rather than replacing the first.
        if (tempStage == null) {
            mStageArray.put(index, stageAdapterable);
        } else {
            throw new IllegalStateException("已添加 阶段" + index);
        }
    }


    @Override
    public XViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = getItemLayoutRes(viewType);
        View view = LayoutInflater.from(parent.getContext())
                .inflate(layoutId, parent, false);
        XViewHolder viewHolder = new XViewHolder(view);
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(XViewHolder holder, int position) {
        StageAdapterable stageAdapterable = getStageByAdapterPoi(position);
        int index = stageAdapterable.getIndex();
        // Example: with stage sizes 2 and 3, position 3 belongs to stage 1; the loop adds 2 for
        // stage 0, so stagePoi is 1.
        int beforeIndexCount = 0;
        for (int ii = 0; ii < index; ii++) {
            StageAdapterable stage = mStageArray.get(ii);
            beforeIndexCount += stage.getSize();
        }
        int stagePoi = position - beforeIndexCount;
        stageAdapterable.bindData(stagePoi, holder);

    }

    public StageAdapterable getStageByAdapterPoi(int poi) {
        StageAdapterable result = null;
        // Positions at or beyond the total count return null.
        if (poi < getItemCount()) {
            int count = 0;
            StageAdapterable stage;
            for (int ii = 0; ii < mStageArray.size(); ii++) {
                stage = mStageArray.get(ii);
                if (stage == null) {
                    throw new NullPointerException("stage 为空" + ii);
                }
                int size = stage.getSize();
                count += size;
                // With stage sizes 2 and 3, position 1 stops at stage 0 (count 2) and position 4
                // at stage 1 (count 5); empty stages add 0 and are passed over.
                if (poi < count) {
                    result = stage;
                    break;
                }
            }
        }
        return result;
    }

    @LayoutRes
    protected abstract int getItemLayoutRes(int viewType);

    @Override
    public int getItemCount() {
        int count = 0;
        StageAdapterable stage;
        for (int ii = 0; ii < mStageArray.size(); ii++) {
            // Reads by actual key, so this sum does not need the keys to be contiguous.
            int index = mStageArray.keyAt(ii);
            stage = mStageArray.get(index);
            int size = stage.getSize();
            count += size;
        }
        return count;
    }
}
