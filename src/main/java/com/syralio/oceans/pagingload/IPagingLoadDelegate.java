/*
 * Operations a paging list offers for pull-down refresh and pull-up loading, and for turning each
 * on or off.
 */
package com.syralio.oceans.pagingload;

public interface IPagingLoadDelegate {
    void setHasMore(boolean hasMore);
    void setRefreshAndLoadMoreListener();
    /**上拉完成*/
    void onLoadComplete();
    /**下拉完成*/
    void onRefreshComplete();
    /**设置能否加载更多*/
    void setPullupEnable(boolean pullupEnable);
    /**设置能否刷新*/
    void setPulldownEnable(boolean pulldownEnable);
}
