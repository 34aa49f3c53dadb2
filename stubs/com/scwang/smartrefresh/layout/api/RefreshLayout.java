// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout): only the members this app calls.
package com.scwang.smartrefresh.layout.api;

/**
 * The layout as handed to the refresh and load-more listeners.
 */
public interface RefreshLayout {

    void finishRefresh();

    void finishLoadmore();

    void setEnableRefresh(boolean enable);

    void setEnableLoadmore(boolean enable);
}
