/*
 * Lists activities in pages as the IPaginLoadView of HuodongListPresenter: onRequestData asks the
 * presenter for a page, and the presenter returns its rows through onDataListCallback. The type
 * argument picks HUODONG_COMMENT, which loads on entry and shows a dialog in init, or
 * HUODONG_SEARCH, which waits for search() to set a query and pull down. searchText is kept across
 * pages so later pages use the same query. Tapping a row opens HuodongDetailActivity with that
 * activity's id.
 */
package com.welsatec.app.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.renlavex.utils.DateUtil;
import com.library.SuperRvAdapter;
import com.library.XViewHolder;
import com.library.image.ImageLoader;
import com.welsatec.app.R;
import com.welsatec.app.activitys.discover.HuodongDetailActivity;
import com.welsatec.app.base.BaseListFragment;
import com.welsatec.app.bean.HuodongListBean;
import com.welsatec.app.presenters.HuodongListPresenter;
import com.welsatec.app.views.IPaginLoadView;

import java.util.List;

public class HuodongFragment extends BaseListFragment implements IPaginLoadView<HuodongListBean.DataBean> {
    private static final String HUODONG_TYPE = "huodong_type";

    public static final int HUODONG_COMMENT = 0;
    public static final int HUODONG_SEARCH = 1;

    private HuodongListPresenter mPresenter;

    private HuodongAdapter mAdapter;

    private String searchText = null;

    private int mType;

    @Override
    protected boolean isLoadWhenEnter() {
        // mType is set in init from the arguments; before that it is 0, which is HUODONG_COMMENT.
        return mType == 0;
    }

    public static HuodongFragment createFragment(int type) {
        HuodongFragment fragment = new HuodongFragment();
        Bundle args = new Bundle();
        args.putInt(HUODONG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init() {
        super.init();
        // A missing key falls back to HUODONG_COMMENT.
        mType = getArguments().getInt(HUODONG_TYPE, HUODONG_COMMENT);
        mPresenter = new HuodongListPresenter(this);
        // Only comment mode loads on entry, so only it needs a dialog here; search mode shows its
        // own in search().
        if (mType == HUODONG_COMMENT) {
            showLoading("加载中...");
        }
    }

    @Override
    protected SuperRvAdapter initAdapter() {
        mAdapter = new HuodongAdapter();
        return mAdapter;
    }

    @Override
    protected void onRequestData(int currentPage, int pageSize) {
        // Page and size go out as Strings; searchText stays null until search() is called, so
        // comment-mode requests carry a null query.
        mPresenter.getHuodongList(searchText, "" + currentPage, "" + pageSize);
    }

    public void search(String searchText) {
        // The query is stored before the pull-down so the request it starts, and any later pages,
        // use it.
        this.searchText = searchText;
        showLoading("搜索中...");
        ph.onPulldown();
    }

    @Override
    protected RecyclerView.ItemDecoration initItemDecoration() {
        return createThinDivider();
    }

    @Override
    public void onDataListCallback(String currentPage, List<HuodongListBean.DataBean> list) {
        // The page comes back as the String sent in onRequestData: "1" replaces the rows, any
        // other value appends.
        if ("1".equals(currentPage)) {
            mAdapter.replactAll(list);
        } else
            mAdapter.addAll(list);
        onReuestFinish(list);
    }

    class HuodongAdapter extends SuperRvAdapter<HuodongListBean.DataBean> {

        @Override
        public XViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
            return getViewHolder(parent, R.layout.item_activity);
        }

        @Override
        public void onBindView(XViewHolder holder, int position) {
            HuodongListBean.DataBean datatItem = getDatatItem(position);
            String activityurl = datatItem.getActivityurl();
            ImageLoader.loadImage(holder.getImageView(R.id.iv_activity_icon), activityurl);
            String activityname = datatItem.getActivityname();
            holder.setText(R.id.tv_activity_name, activityname);
            holder.setText(R.id.tv_time, DateUtil.getTimeDetail(datatItem.getActivitytime()));
            String activityaddress = datatItem.getActivityaddress();
            holder.setText(R.id.tv_address, activityaddress);

            holder.itemView.setOnClickListener(v -> {

                Intent intent = new Intent(getActivity(), HuodongDetailActivity.class);
                intent.putExtra("activityId", datatItem.getActivityid());
                startActivity(intent);
                // Passing 0 for both animations turns off the default transition for the detail
                // screen.
                getActivity().overridePendingTransition(0, 0);
            });
        }
    }
}
