/*
 * Declares a list fragment whose init calls getArguments and discards the result, whose adapter is
 * null, and whose data request does nothing.
 */
package com.welsatec.app.fragments;

import com.library.SuperRvAdapter;
import com.welsatec.app.base.BaseListFragment;

public class QADetailFragment extends BaseListFragment {

    @Override
    protected void init() {
        super.init();
        getArguments();

    }

    @Override
    protected SuperRvAdapter initAdapter() {

        return null;
    }

    @Override
    protected void onRequestData(int currentPage, int pageSize) {

    }

}
