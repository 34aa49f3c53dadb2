/*
 * Generic view that joins the base view contract with receiving one entity of type T.
 */
package com.welsatec.app.views;

import com.renlavex.base.IBaseView;

public interface IDetailView<T> extends IBaseView, OnEntityCallback<T> {

}
