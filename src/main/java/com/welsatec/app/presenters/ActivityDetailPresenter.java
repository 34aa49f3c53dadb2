/*
 * Loads one activity's details by id through HuodongModel and hands the unwrapped data to a detail
 * view, with a loading indicator shown for the length of the request.
 */
package com.welsatec.app.presenters;

import com.welsatec.app.base.DataCallback;
import com.welsatec.app.bean.ActivityDetailBean;
import com.welsatec.app.models.HuodongModel;
import com.welsatec.app.views.IDetailView;

public class ActivityDetailPresenter {
    private IDetailView<ActivityDetailBean.DataBean> view;
    private final HuodongModel model;

    /**
     * The model is built from the view's activity, so the view must already be attached to one
     * when this presenter is created.
     */
    public ActivityDetailPresenter(IDetailView<ActivityDetailBean.DataBean> view) {
        this.view = view;
        model = new HuodongModel(view.getActivity());
    }

    public void getActivity(String activityId) {
        view.showLoading("加载中...");
        model.getActivityDetail(activityId, new DataCallback<ActivityDetailBean>() {
            @Override
            public void onSuccess(ActivityDetailBean activityDetailBean) {
                view.dismissLoading();
                // Only the inner data is passed on, and the wrapper bean is dropped.
                view.onEntity(activityDetailBean.getData());
            }

            @Override
            public void onFiled(int status, String message) {
                view.dismissLoading();
                view.toastError(message);
            }
        });
    }
}
