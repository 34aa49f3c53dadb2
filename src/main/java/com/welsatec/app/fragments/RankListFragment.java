/*
 * Shows a paged ranking list loaded by LevelPresenter, binding each row with
 * BindDataUtil.bindRandData. It also passes the current user's own rank, reported separately by
 * the presenter, on to the IMyRankCallback set on it. Page "1" replaces the rows and later pages
 * are appended.
 */
package com.welsatec.app.fragments;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.library.SuperRvAdapter;
import com.library.XViewHolder;
import com.welsatec.app.R;
import com.welsatec.app.base.BaseListFragment;
import com.welsatec.app.bean.LevelListBean;
import com.welsatec.app.presenters.function.LevelPresenter;
import com.welsatec.app.utils.BindDataUtil;
import com.welsatec.app.views.ILevelView;
import com.welsatec.app.views.IMyRankCallback;

import java.util.List;

public class RankListFragment extends BaseListFragment implements ILevelView {
    private RankAdapter mAdapter;
    private LevelPresenter mPresenter;
    private IMyRankCallback callback;

    /**
     * The callback is optional; if it is null, the user's own rank from the presenter is dropped.
     */
    public void setCallback(IMyRankCallback callback) {
        this.callback = callback;
    }

    @Override
    protected SuperRvAdapter initAdapter() {
        mAdapter = new RankAdapter();
        return mAdapter;
    }

    @Override
    protected void init() {
        super.init();
        // The presenter is created after the base init runs, and it reports back through the
        // ILevelView methods below.
        mPresenter = new LevelPresenter(this);
    }

    @Override
    protected void onRequestData(int currentPage, int pageSize) {
        mPresenter.getRankList(currentPage + "", pageSize + "");
    }


    @Override
    protected RecyclerView.ItemDecoration initItemDecoration() {
        return createThinDivider();
    }

    @Override
    public void onDataListCallback(String currentPage, List<LevelListBean.DataBean> list) {
        if ("1".equals(currentPage)) {
            mAdapter.replactAll(list);
        } else {
            mAdapter.addAll(list);
        }
        onReuestFinish(list);
    }

    @Override public void onMyRankCallback(LevelListBean.DataBean bean) {
        if(callback!=null){
            callback.onMyRankCallback(bean);
        }
    }

    private class RankAdapter extends SuperRvAdapter<LevelListBean.DataBean> {
        @Override
        public XViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
            return getViewHolder(parent, R.layout.item_rank);
        }

        @Override
        public void onBindView(XViewHolder holder, int position) {
            LevelListBean.DataBean datatItem = getDatatItem(position);
            // The position is passed along with the item, so the binder can style rows by rank
            // order.
            BindDataUtil.bindRandData(holder, datatItem, position);
        }
    }

    /**
     * Maps rank position to a color: 0, 1 and 2 get the first, second and third colors, and every
     * later position gets color_other.
     */
    private int getTextColor(int position) {
        if (position == 0) {
            return ContextCompat.getColor(getContext(), R.color.color_first);
        }
        if (position == 1) {
            return ContextCompat.getColor(getContext(), R.color.color_second);
        }
        if (position == 2) {
            return ContextCompat.getColor(getContext(), R.color.color_third);
        }
        return ContextCompat.getColor(getContext(), R.color.color_other);

    }
}
