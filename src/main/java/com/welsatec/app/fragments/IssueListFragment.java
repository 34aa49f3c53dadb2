/*
 * Shows a paged list of help questions for the feedback category passed in the "typeid" argument,
 * under a header row, and also serves keyword searches from outside. The base list fragment asks
 * for pages through onRequestData, which forwards the category, hotspot and keyword with the page
 * numbers to FeedbackPresenter, and results come back through onDataListCallback. The fragment
 * state typeId and problemname decides what every later request returns, so searchIssues sets the
 * keyword before it starts a new load.
 */
package com.welsatec.app.fragments;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renlavex.utils.CommonUtils;
import com.library.SuperRvAdapter;
import com.library.XViewHolder;
import com.library.recyclerviewdecor.LinearDecoration;
import com.welsatec.app.R;
import com.welsatec.app.activitys.helpfeedback.IssuesDetailActivity;
import com.welsatec.app.base.BaseListFragment;
import com.welsatec.app.bean.ProblemBean;
import com.welsatec.app.presenters.feedback.FeedbackPresenter;
import com.welsatec.app.views.IProblemListView;

import java.util.List;

public class IssueListFragment extends BaseListFragment implements IProblemListView {

    private String typeId;
    private String hotspot = null;
    private String problemname = null;
    private FeedbackPresenter presenter;
    private IssuesAdapter issuesAdapter;

    @Override
    protected SuperRvAdapter initAdapter() {
        issuesAdapter = new IssuesAdapter();
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.relevant_issues_text, null);
        // The header sits at adapter position 0, ahead of every question row.
        issuesAdapter.addHeaderView(headView, 0);
        return issuesAdapter;
    }

    @Override
    protected void init() {
        super.init();
        setNoDataMessage("暂无相关问题");
        Bundle arguments = getArguments();
        if (arguments != null) {
            typeId = arguments.getString("typeid");
        }
        presenter = new FeedbackPresenter(this);
//在这里吧presenter的是否显示设置回false
        presenter.setShowLoading(false);
        // Without a typeId, isLoadWhenEnter returns false and no first load starts, so no loading
        // text is shown here.
        if (!TextUtils.isEmpty(typeId)) {
            showLoading("加载中...");
        } else {
            sd.setPulldownEnable(false);
        }
    }


    /**
     * 提供给外部的搜索方法
     *
     * @param issuesName 关键字
     */
    public void searchIssues(String issuesName) {
        // The keyword is kept in the field, so every later page request for this list, load-more
        // included, carries it until the next search replaces it.
        problemname = issuesName;
        showLoading("搜索中...");
        sd.setPullupEnable(true);
        ph.onPulldown();
    }

    @Override
    protected boolean isLoadWhenEnter() {
        // Loads on entry only when a category was given, e.g. typeid "5" loads at once and a
        // missing argument waits for a search.
        return !CommonUtils.isStringNull(typeId);
    }

    @Override
    protected void onRequestData(int currentPage, int pageSize) {
        // Page values are sent as strings, e.g. page 2 with size 20 becomes "2" and "20".
        presenter.getProblemList(typeId, hotspot, problemname, "" + currentPage, "" + pageSize);
    }

    @Override
    public void onDataListCallback(List<ProblemBean> list, String currentPage) {
        // Page "1" means a fresh load or new search, so old rows are replaced; any other page,
        // including null, is appended.
        if ("1".equals(currentPage)) {
            issuesAdapter.replactAll(list);
        } else {
            issuesAdapter.addAll(list);
        }
        onReuestFinish(list);
    }

    @Override
    public void toastError(String message) {
        super.toastError(message);
        // The error text also becomes the empty-list message, so an empty screen shows why loading
        // failed.
        setNoDataMessage(message);
    }

    class IssuesAdapter extends SuperRvAdapter<ProblemBean> {

        @Override
        public XViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
            return getViewHolder(parent, R.layout.item_problem);
        }

        @Override
        public void onBindView(XViewHolder holder, int position) {
            ProblemBean datatItem = getDatatItem(position);
            String problemname = datatItem.getProblemname();
            holder.setText(R.id.tv_problem, problemname);
            // The click handler captures this item's name and id at bind time, which the detail
            // screen receives as its title and lookup key.
            holder.itemView.setOnClickListener(v -> {
                String problemid = datatItem.getProblemid();
                IssuesDetailActivity.start(getActivity(), problemname, problemid);
            });
        }
    }

    @Override
    protected RecyclerView.ItemDecoration initItemDecoration() {
        LinearDecoration linearDecoration = new LinearDecoration((int) 2, 0xdfdfdf, 1);
        return linearDecoration;
    }


}
