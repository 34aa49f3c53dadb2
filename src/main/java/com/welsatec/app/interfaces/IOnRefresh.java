/*
 * Callback with one no-argument method for asking a list to reload.
 */
package com.welsatec.app.interfaces;

/**
 * 刷新列表的接口
 **/
public interface IOnRefresh {
    public void onRefresh();
}
