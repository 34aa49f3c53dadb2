/*
 * ButterKnife binder that wires the six @Bind fields of RemomendContactListFragment to views from
 * the inflated layout. bind looks each field up by id. unbind clears the same fields when the view
 * is torn down.
 */
package com.welsatec.app.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syralio.oceans.widget.SelAllDelLayout;
import com.welsatec.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RemomendContactListFragment$$ViewBinder<T extends RemomendContactListFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'");
        target.smartRefreshLayout = finder.castView(view, R.id.smart_refresh_layout, "field 'smartRefreshLayout'");
        view = finder.findRequiredView(source, R.id.sel_all_del_layout, "field 'selAllDelLayout'");
        target.selAllDelLayout = finder.castView(view, R.id.sel_all_del_layout, "field 'selAllDelLayout'");
        view = finder.findRequiredView(source, R.id.iv_publish, "field 'ivPublish'");
        target.ivPublish = finder.castView(view, R.id.iv_publish, "field 'ivPublish'");
        view = finder.findRequiredView(source, R.id.tv_no_data_mssage, "field 'tvNoDataMssage'");
        target.tvNoDataMssage = finder.castView(view, R.id.tv_no_data_mssage, "field 'tvNoDataMssage'");
        view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
        target.smartRefreshLayout = null;
        target.selAllDelLayout = null;
        target.ivPublish = null;
        target.tvNoDataMssage = null;
        target.progressBar = null;
    }
}
