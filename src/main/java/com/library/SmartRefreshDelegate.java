/*
 * Adapts a SmartRefreshLayout to the paging-load delegate. Enable flags and completion calls go to
 * the layout, and the layout's pull-down and pull-up gestures are passed on to the event held by
 * the base class. Call setRefreshAndLoadMoreListener only after that event is available, or it
 * throws.
 */
package com.library;

import com.syralio.oceans.pagingload.BasePagingLoadDelegate;
import com.syralio.oceans.pagingload.IEvent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshDelegate extends BasePagingLoadDelegate {
    private SmartRefreshLayout smartRefreshLayout;

    public SmartRefreshDelegate(SmartRefreshLayout smartRefreshLayout) {
        // Fails at construction so that later calls never meet a null layout.
        if (smartRefreshLayout == null)
            throw new NullPointerException("smartRefreshLayout == null?");
        this.smartRefreshLayout = smartRefreshLayout;
    }

    @Override
    public void onRefreshComplete() {
        smartRefreshLayout.finishRefresh();
    }

    @Override
    public void setPulldownEnable(boolean enable) {
        smartRefreshLayout.setEnableRefresh(enable);
    }

    @Override
    public void setPullupEnable(boolean enable) {
        smartRefreshLayout.setEnableLoadmore(enable);
    }

    @Override
    public void onLoadComplete() {
        smartRefreshLayout.finishLoadmore();
    }

    @Override
    public void setRefreshAndLoadMoreListener() {
        // The event comes from the base class. Without one the listeners would have nothing to
        // forward gestures to, so this throws.
        final IEvent iEvent = getmEvent();
        if (iEvent == null)
            throw new NullPointerException("iEvent == null?");

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //下拉刷新
                iEvent.onPulldown();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                //上啦加载
                iEvent.onPullup();
            }
        });
    }

    /**
     * Records the flag in the base class, then turns load-more off when no more pages exist. It
     * writes the same layout flag as setPullupEnable, so whichever call runs last wins.
     */
    @Override
    public void setHasMore(boolean hasMore) {
        super.setHasMore(hasMore);
        smartRefreshLayout.setEnableLoadmore(hasMore);
    }
}
