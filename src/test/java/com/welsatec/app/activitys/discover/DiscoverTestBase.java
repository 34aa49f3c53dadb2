/*
 * Static helpers let the discover tests count a list's data items, fetch a laid-out row view and
 * read a TextView's text.
 */
package com.welsatec.app.activitys.discover;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.library.SuperRvAdapter;
import com.welsatec.app.AppTestBase;

/**
 * List helpers of the discover tests.
 */
public abstract class DiscoverTestBase extends AppTestBase {

    protected static int count(RecyclerView list) {
        // SuperRvAdapter's data item count leaves headers out, and a list without an adapter
        // counts as zero.
        return list.getAdapter() == null ? 0 : ((SuperRvAdapter<?>) list.getAdapter()).getDataItemCount();
    }

    /** The row view at an adapter position (headers count). */
    protected static View row(RecyclerView list, int position) {
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
