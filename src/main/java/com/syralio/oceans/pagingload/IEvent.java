package com.syralio.oceans.pagingload;

/**
 * Gestures reported by a paging-load delegate.
 */
public interface IEvent {
    /**下拉刷新*/
    void onPulldown();

    /**上拉加载*/
    void onPullup();
}
