/*
 * Fetches one event's detail from EventModel and passes the inner data bean to an IDetailView, or
 * routes a failure by its status.
 */
package com.welsatec.app.presenters.event;

import com.welsatec.app.base.DataCallback;
import com.welsatec.app.bean.EventDetailBean;
import com.welsatec.app.models.EventModel;
import com.welsatec.app.views.IDetailView;

public class EventDetailPresenter {

    private IDetailView<EventDetailBean.DataBean> view;
    private final EventModel model;


    public EventDetailPresenter(IDetailView<EventDetailBean.DataBean> view) {
        this.view = view;
        model=new EventModel(view.getActivity());
    }

    /**
     * When isShowLoading is false no indicator is shown, yet dismissLoading is still called in
     * both callbacks.
     */
    public void getEventDetail(boolean isShowLoading,String releaseId){
        if (isShowLoading) {
            view.showLoading("加载中...");
        }
        model.getEventDetail(releaseId, new DataCallback<EventDetailBean>() {
            @Override
            public void onSuccess(EventDetailBean eventDetailBean) {
                view.dismissLoading();
                view.onEntity(eventDetailBean.getData());
            }

            @Override
            public void onFiled(int status, String message) {
                view.dismissLoading();
                // Status 1000 sends the view to goNotFund with a null first argument and the
                // server message; any other status only shows an error toast.
                if (status==1000){
                    view.goNotFund(null,message);
                }else {
                    view.toastError(message);
                }
            }
        });
    }

}
