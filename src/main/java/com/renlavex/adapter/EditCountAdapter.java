/*
 * List adapter that adds action slots after its data. With rule 1 there is an add slot followed by
 * a delete slot; with any other rule there is a single add slot. Each row's click is routed, by
 * its position at bind time, to onDelete, onAdd or onItemClick on the required listener.
 */
package com.renlavex.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import java.util.List;

public abstract class EditCountAdapter<T> extends QuickAdapter<T> {
    private OnClickEditListener<T> mListener;
    private int rule;

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getCount() {
        // For 3 data items, rule 1 gives 5 rows and any other rule gives 4.
        if(rule==1){
            return super.getCount()+2;
        }else{
            return super.getCount()+1;
        }
    }

    public EditCountAdapter(Context context, int rule, int layoutResId, @NonNull OnClickEditListener<T> listener) {
        super(context, layoutResId);
        this.rule = rule;
        mListener = listener;
    }

    /**
     * Leaves rule at 0, so this adapter shows only the add slot.
     */
    public EditCountAdapter(Context context, int layoutResId, List<T> data, @NonNull OnClickEditListener<T> listener) {
        super(context, layoutResId, data);
        mListener = listener;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, final T t) {
        onBindView(helper, t);

        // Captured once when the row is bound, and the click handler uses this value.
        final int position = helper.getPosition();

        helper.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rule == 1) {
                    // With rule 1 and a count of 5, position 4 deletes, position 3 adds, and
                    // positions 0..2 are items.
                    if (position == getCount() - 1) {
                        mListener.onDelete();
                    } else if (position == getCount() - 2) {
                        mListener.onAdd();
                    } else {
                        mListener.onItemClick(t, position);
                    }
                }else{
                    if (position == getCount() - 1) {
                        mListener.onAdd();
                    } else {
                        mListener.onItemClick(t, position);
                    }
                }
            }
        });
    }

    protected abstract void onBindView(BaseAdapterHelper helper, T t);

    public interface OnClickEditListener<T> {
        void onItemClick(T t, int position);

        void onAdd();

        void onDelete();
    }
}
