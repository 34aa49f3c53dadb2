/*
 * Wraps the refresh layout in a SmartRefreshDelegate and hands it to a PagingLoadHelper, which
 * calls onRequest with a page number and size. Subclasses fetch in requestData and report the page
 * through onRequestFinish, or a failure through toastError. The helper decides from each page
 * whether more exist; when none do it calls onNoMoreData, which adds a footer that the next
 * refresh removes again.
 */
package com.welsatec.app.activitys;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.library.SmartRefreshDelegate;
import com.library.SuperRvAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syralio.oceans.pagingload.IRequest;
import com.syralio.oceans.pagingload.PagingLoadHelper;
import com.syralio.oceans.widget.TopBar;
import com.welsatec.app.R;
import com.welsatec.app.base.BaseActivity;

import java.util.List;

/**
 * 列表页面基类：顶部 TopBar，中间下拉刷新/上拉加载的 RecyclerView，底部可放置输入栏等布局的容器。
 * Activity 版的 BaseListFragment。
 * 顺序：initAdapter() → init() → needInitData() 为 true 时加载第一页（requestData）。
 */
public abstract class BaseListActivity extends BaseActivity implements IRequest, PagingLoadHelper.OnNoMoreListener {

    private TopBar topBar;
    private RecyclerView recyclerView;
    private ViewGroup bottomContainer;

    /**
     * Protected so subclasses can reach the paging helper and the refresh delegate directly.
     */
    protected PagingLoadHelper ph;
    protected SmartRefreshDelegate sd;

    private SuperRvAdapter superRvAdapter;
    /*是否在没有更多数据时显示底部提示*/
    private boolean noMoreEnable = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_list);
        topBar = (TopBar) findViewById(R.id.top_bar);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        bottomContainer = (ViewGroup) findViewById(R.id.fl_bottom_container);

        sd = new SmartRefreshDelegate((SmartRefreshLayout) findViewById(R.id.smart_refresh_layout));
        // This Activity is the helper's IRequest, so page loads come back through onRequest.
        ph = new PagingLoadHelper(this, sd);
        ph.setNoMoreListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // A null from initItemDecoration means no decoration is added.
        RecyclerView.ItemDecoration itemDecoration = initItemDecoration();
        if (itemDecoration != null) {
            recyclerView.addItemDecoration(itemDecoration);
        }
        // Kept in a field because onRequest and onNoMoreData must work on this same adapter to
        // remove and add the footer.
        superRvAdapter = initAdapter();
        recyclerView.setAdapter(superRvAdapter);

        // Runs once the adapter is set and before the first request, so subclass setup is finished
        // when page 1 is asked for.
        init();

        if (needInitData()) {
            // Asks the helper for the first page as a pull-down refresh.
            ph.onPulldown();
        }
    }

    /**
     * 初始化，在设置适配器之后、加载第一页之前调用
     */
    protected void init() {

    }

    /**
     * 进入页面时是否加载第一页，默认为true
     */
    protected boolean needInitData() {
        return true;
    }

    @NonNull
    protected abstract SuperRvAdapter initAdapter();

    protected RecyclerView.ItemDecoration initItemDecoration() {
        return null;
    }

    protected abstract void requestData(int currentPage, int pageSize);

    @Override
    public void onRequest(int currentPage, int pageSize) {
        // 刷新时去掉上次的"没有更多"提示
        if (currentPage == 1) {
            // removeAllFooter clears every footer, not only the no-more one.
            superRvAdapter.removeAllFooter();
        }
        requestData(currentPage, pageSize);
    }

    /**
     * 一页数据请求完成，根据数量判断是否还有更多
     */
    protected void onRequestFinish(List list) {
        ph.onRequestComplete(list);
    }

    @Override
    public void onNoMoreData() {
        if (noMoreEnable) {
            // Inflated without a parent, so root layout params declared in tv_no_more are not
            // applied.
            View view = LayoutInflater.from(this).inflate(R.layout.tv_no_more, null);
            superRvAdapter.addFooterView(view, 0);
        }
    }

    /**
     * 没有更多数据时是否显示"没有更多"
     */
    public void setNoMoreEnable(boolean noMoreEnable) {
        this.noMoreEnable = noMoreEnable;
    }

    @Override
    public void toastError(String message) {
        // 请求失败时结束刷新/加载状态
        super.toastError(message);
        // Without this the refresh or load-more state would keep running after a failed request.
        ph.onComplete();
    }

    public TopBar getTopBar() {
        return topBar;
    }

    public void setTopBarTitle(String title) {
        topBar.setCenterText(title);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public ViewGroup getBottomContainer() {
        return bottomContainer;
    }
}
