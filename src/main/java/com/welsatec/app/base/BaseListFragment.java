/*
 * Abstract list screen built on one RecyclerView inside a SmartRefreshLayout. onViewCreated wraps
 * the refresh layout in a SmartRefreshDelegate and hands it to a PagingLoadHelper, which calls
 * back onRequest with a page number and size. It then installs the subclass's layout manager,
 * decoration and adapter, and triggers the first load. A subclass fetches in onRequestData and
 * reports back through onReuestFinish or onRequestFinish, so the helper ends its refresh state and
 * the empty view is updated. setLoadStyle chooses whether loading shows an inline progress bar or
 * a dialog.
 */
package com.welsatec.app.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renlavex.utils.DisplayUtil;
import com.library.SmartRefreshDelegate;
import com.library.SuperRvAdapter;
import com.library.recyclerviewdecor.LinearDecoration;
import com.library.recyclerviewdecor.TopDivider;
import com.syralio.oceans.pagingload.IRequest;
import com.syralio.oceans.pagingload.PagingLoadHelper;
import com.syralio.oceans.widget.SelAllDelLayout;
import com.welsatec.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 封装RecyclerView
 */

public abstract class BaseListFragment extends BaseFragment implements IRequest, PagingLoadHelper.OnNoMoreListener {
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @Bind(R.id.iv_publish)
    ImageView ivPublish;
    @Bind(R.id.sel_all_del_layout)
    SelAllDelLayout selAllDelLayout;
    @Bind(R.id.tv_no_data_mssage)
    protected TextView tvNoDataMssage;
    @Bind(R.id.progress_bar)
    protected ProgressBar progressBar;

    @Bind(R.id.ll_no_data)
    LinearLayout llNoData;

    /**
     * Both are created in onViewCreated, so calls that use them, such as toastError, need the view
     * to exist.
     */
    protected PagingLoadHelper ph;
    protected SmartRefreshDelegate sd;

    /*0 刷新列表 1 刷新页面dialog*/
    private int style = 0;
    /**
     * Kept so paging can clear and add footers and count data rows; it is set in onViewCreated
     * before the first load.
     */
    private SuperRvAdapter superRvAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base_list, container, false);
        // Fills the bound fields that onViewCreated uses right after this.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sd = new SmartRefreshDelegate(smartRefreshLayout);
        // The helper gets this fragment as its request source and the delegate as its refresh
        // view, so loads come back through onRequest.
        ph = new PagingLoadHelper(this, sd);
        ph.setNoMoreListener(this);

        RecyclerView.LayoutManager manager = initLayoutManager();
        RecyclerView.ItemDecoration itemDecoration = initItemDecoration();
        if (itemDecoration != null) {
            recyclerView.addItemDecoration(itemDecoration);
        }
        recyclerView.setLayoutManager(manager);
        // Stored before the first load because onRequest and both finish methods read it.
        superRvAdapter = initAdapter();
        recyclerView.setAdapter(superRvAdapter);
        // Subclass setup runs after the list is wired up but before the first load starts.
        init();

        if (isLoadWhenEnter()) {
            // Starts the first load the same way a user pull-to-refresh would.
            ph.onPulldown();
        }
    }

    /**
     * 是否需要初始化访问数据
     * 默认为true
     */
    protected boolean isLoadWhenEnter() {
        return true;
    }

    /**
     * 设置无数据时的提示信息
     */
    protected void setNoDataMessage(String message) {
        tvNoDataMssage.setText(message);
    }


    protected SelAllDelLayout getSelAllDelLayout() {
        return selAllDelLayout;
    }


    /**
     * 设置发布按钮监听
     */
    protected void setPublishListener(View.OnClickListener listener) {
        // ViewCompat takes elevation in pixels, so the shadow depth varies with screen density.
        ViewCompat.setElevation(ivPublish, 8);
        ivPublish.setVisibility(View.VISIBLE);
        ivPublish.setOnClickListener(listener);
    }

    /**
     * Hook for subclasses; empty by default.
     */
    protected void init() {

    }

    /**
     * 获取测试数据
     */
    protected List<String> getTestData() {
        // Returns 20 strings, "0" through "19".
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            list.add(i + "");
        }
        return list;
    }

    protected List<String> getTestData(int count) {
        List<String> list = new ArrayList<>();
        // A count of zero or less gives an empty list.
        for (int i = 0; i < count; i++) {
            list.add(i + "");
        }
        return list;
    }


    protected abstract SuperRvAdapter initAdapter();

    protected RecyclerView.LayoutManager initLayoutManager() {
        return new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    }

    protected RecyclerView.ItemDecoration initItemDecoration() {
        // Ten dip converted to pixels; a subclass may return null to add no decoration.
        return new TopDivider(DisplayUtil.dip2px(getContext(), 10));
    }

    protected RecyclerView.ItemDecoration createThinDivider() {
        // The width is two raw pixels, not dip.
        return new LinearDecoration(2, 0xffdfdfdf, LinearLayoutManager.VERTICAL);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the view fields are null, which the null checks in the finish and loading
        // methods rely on.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRequest(int currentPage, int pageSize) {
        // A first-page request is a fresh load, so any no-more footer left from earlier paging is
        // removed.
        if (currentPage == 1) {
            superRvAdapter.removeAllFooter();
        }
        onRequestData(currentPage, pageSize);
    }


    protected abstract void onRequestData(int currentPage, int pageSize);

    /**
     * The empty view is shown only when the adapter has no data rows after the page is applied (a
     * header row doesn't count), so an empty later page keeps the existing rows visible.
     */
    protected void onReuestFinish(List list) {

        ph.onRequestComplete(list);
        // The check is on the message view, but the no-data layout is bound and cleared along with
        // it, so both are null together after unbind.
        if (superRvAdapter != null && tvNoDataMssage != null) {
            llNoData.setVisibility(superRvAdapter.getDataItemCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    protected void onRequestFinish() {
        // Ends the helper's refresh state without passing a page, then updates the empty view the
        // same way as the list variant.
        ph.onComplete();
        if (superRvAdapter != null && tvNoDataMssage != null) {
            llNoData.setVisibility(superRvAdapter.getDataItemCount() == 0 ? View.VISIBLE : View.GONE);
        }

    }

    @Override
    public void onNoMoreData() {
        // Inflated with no parent and put at footer position 0; onRequest removes it again on the
        // next first-page load.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.tv_no_more, null);
        superRvAdapter.addFooterView(view, 0);
    }

    @Override
    public void toastError(String message) {
        super.toastError(message);
        // Also ends the helper's pending load, so reporting an error closes the refresh state.
        ph.onComplete();
    }

    protected void setLoadStyle(int style) {
        // A value of 1 uses the BaseFragment dialog; any other value uses the inline progress bar.
        this.style = style;
    }


    @Override
    public void showLoading(String message) {
        if (this.style == 1) {
            super.showLoading(message);
        } else {
            // The bar is null after onDestroyView, so late calls do nothing.
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void dismissLoading() {
        if (this.style == 1) {
            super.dismissLoading();
        } else {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        }
    }
}
