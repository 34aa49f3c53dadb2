/*
 * Holds the event receiver and the has-more flag shared by every delegate.
 */
package com.syralio.oceans.pagingload;

/**
 * Base of the delegates that adapt a refresh widget to PagingLoadHelper. The helper registers
 * itself as the event receiver; subclasses forward the widget's gestures to getmEvent().
 */
public abstract class BasePagingLoadDelegate implements IPagingLoadDelegate {
    private IEvent mEvent;
    /**
     * Starts true so load-more is allowed before the first page arrives; PagingLoadHelper sets it
     * after each page.
     */
    protected boolean hasMore = true;

    public IEvent getmEvent() {
        return mEvent;
    }

    public void setmEvent(IEvent mEvent) {
        this.mEvent = mEvent;
    }

    @Override
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
