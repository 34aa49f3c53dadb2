/*
 * A single stage: its ordering index, item count, per-position layout, binding and data lookup,
 * all using positions local to the stage.
 */
package com.library.recyclerviewadapter;

import android.support.annotation.IntRange;
import android.support.annotation.LayoutRes;

import com.library.XViewHolder;

// 代表一个阶段
public interface StageAdapterable<T> {
    /**
     * 从 0 -> n 用于区分 item数据
     * @return index
     */
    int getIndex();

    int getSize();

    @LayoutRes
    int getItemLayoutRes(@IntRange(from = 0) int stagePoi);

    void bindData(@IntRange(from = 0) int stagePoi, XViewHolder holder);

    T getData(@IntRange(from = 0) int stagePoi);
}
