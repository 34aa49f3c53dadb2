/*
 * Generic paged list callback that delivers a message with a List of T; ICreditView, ILevelView
 * and IQAListView extend it.
 */
package com.welsatec.app.views;

import com.renlavex.base.IBaseView;

import java.util.List;

public interface IPaginLoadView<T> extends IBaseView{
    void onDataListCallback(String msg,List<T> list);
}
