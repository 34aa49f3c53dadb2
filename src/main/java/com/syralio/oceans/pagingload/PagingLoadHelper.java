/*
 * Keeps the current page and whether a pull-up is pending, updating them as the delegate reports
 * gestures and the screen reports results. A gesture calls IRequest. The screen must then call
 * onRequestComplete with the page, or onComplete on failure. Either call ends the widget's refresh
 * or load animation. For a page, it also decides whether load-more stays on.
 */
package com.syralio.oceans.pagingload;

import java.util.List;

/**
 * Page counter between a list screen (IRequest) and its refresh widget (IPagingLoadDelegate).
 * Pull down asks for page 1 again, pull up for the next page. A page shorter than the page size
 * means there is no more data: load-more is switched off and the OnNoMoreListener is told.
 */
public class PagingLoadHelper implements IEvent {
    private static final int FIRST_PAGE = 1;

    private IRequest request;
    private IPagingLoadDelegate delegate;
    private OnNoMoreListener noMoreListener;

    private int currentPage = FIRST_PAGE;
    private int pageSize = 10;
    /**false: never switch load-more on, whatever the page returned*/
    private boolean hasMoreEnable = true;
    /**true while the pending request is a pull-up*/
    private boolean loadingMore;

    public PagingLoadHelper(IRequest request, IPagingLoadDelegate delegate) {
        this.request = request;
        this.delegate = delegate;
        // Only BasePagingLoadDelegate subclasses are given this helper as their event receiver
        // here.
        if (delegate instanceof BasePagingLoadDelegate) {
            ((BasePagingLoadDelegate) delegate).setmEvent(this);
        }
        delegate.setRefreshAndLoadMoreListener();
    }

    public void setNoMoreListener(OnNoMoreListener noMoreListener) {
        this.noMoreListener = noMoreListener;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setHasMoreEnable(boolean hasMoreEnable) {
        this.hasMoreEnable = hasMoreEnable;
        // Turning the flag back on does not re-enable load-more by itself; that waits for the next
        // full page in onRequestComplete.
        if (!hasMoreEnable) {
            delegate.setHasMore(false);
        }
    }

    /**
     * Requests page 1, also when an earlier request has not completed yet.
     */
    @Override
    public void onPulldown() {
        loadingMore = false;
        currentPage = FIRST_PAGE;
        request.onRequest(currentPage, pageSize);
    }

    @Override
    public void onPullup() {
        loadingMore = true;
        // The page advances before the request so the callback gets the new number; onComplete
        // undoes the step on failure.
        currentPage++;
        request.onRequest(currentPage, pageSize);
    }

    /**
     * The requested page arrived (null counts as empty).
     */
    public void onRequestComplete(List list) {
        int size = list == null ? 0 : list.size();
        finishLoading();
        // A full page means there may be more. With pageSize 10, 10 items keep load-more on, while
        // 7 items switch it off.
        boolean hasMore = hasMoreEnable && size >= pageSize;
        delegate.setHasMore(hasMore);
        // An empty first page is an empty list, not the end of one.
        if (hasMoreEnable && !hasMore && (currentPage > FIRST_PAGE || size > 0) && noMoreListener != null) {
            noMoreListener.onNoMoreData();
        }
    }

    /**
     * The request ended without a page (failure). A failed pull-up goes back to the previous
     * page so the next pull-up asks for the same page again.
     */
    public void onComplete() {
        // Example: a pull-up from page 2 asks for page 3. If it fails, currentPage returns to 2,
        // and the next pull-up asks for page 3 again. A failed refresh stays at page 1.
        if (loadingMore && currentPage > FIRST_PAGE) {
            currentPage--;
        }
        finishLoading();
    }

    /**
     * Ends whichever animation the pending gesture started and then clears loadingMore, so any
     * further completion is treated as a refresh.
     */
    private void finishLoading() {
        if (loadingMore) {
            delegate.onLoadComplete();
        } else {
            delegate.onRefreshComplete();
        }
        loadingMore = false;
    }

    public interface OnNoMoreListener {
        void onNoMoreData();
    }
}
