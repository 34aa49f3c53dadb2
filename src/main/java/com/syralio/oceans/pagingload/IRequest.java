/*
 * Called by PagingLoadHelper with the page to fetch and its size.
 */
package com.syralio.oceans.pagingload;

/**
 * Loads one page of a list; the page number starts at 1.
 */
public interface IRequest {
    void onRequest(int currentPage, int pageSize);
}
