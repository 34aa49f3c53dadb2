/*
 * Fetches one page of a searchable list through HuodongModel and passes it to a paging view,
 * echoing back the page that was requested.
 */
package com.welsatec.app.presenters;

import com.welsatec.app.base.DataCallback;
import com.welsatec.app.bean.HuodongListBean;
import com.welsatec.app.models.HuodongModel;
import com.welsatec.app.views.IPaginLoadView;

import java.util.List;

public class HuodongListPresenter {
    private IPaginLoadView<HuodongListBean.DataBean> view;
    private final HuodongModel model;

    public HuodongListPresenter(IPaginLoadView<HuodongListBean.DataBean> view) {
        this.view = view;
        model = new HuodongModel(view.getActivity());
    }

    /**
     * Page and size are passed to the model as strings, and searchText is forwarded unchanged.
     */
    public void getHuodongList(String searchText, final String currentPage, final String pageSize) {
        model.getHuodongList(searchText, currentPage, pageSize, new DataCallback<HuodongListBean>() {
            @Override
            public void onSuccess(HuodongListBean huodongListBean) {
                List<HuodongListBean.DataBean> data = huodongListBean.getData();
                // Both outcomes dismiss the loading indicator, but this method never shows it, so
                // the caller decides whether one is visible.
                view.dismissLoading();
                view.onDataListCallback(currentPage, data);
            }

            @Override
            public void onFiled(int status, String message) {
                view.dismissLoading();
                view.toastError(message);
            }
        });
    }
}
