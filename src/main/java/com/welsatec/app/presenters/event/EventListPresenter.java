/*
 * Lists events by type, page by page, and deletes events, both through one EventModel. Results go
 * to a view that is both a paginated list view and a submit view. getEventList runs without a
 * loading indicator and echoes currentPage back with the data. deleteEvent shows a loading
 * indicator and, on success, toasts and calls onSubmitSuccess.
 */
package com.welsatec.app.presenters.event;

import com.welsatec.app.base.DataCallback;
import com.welsatec.app.bean.EventListBean;
import com.welsatec.app.models.EventModel;
import com.welsatec.app.views.IPaginLoadView;
import com.welsatec.app.views.ISubmitView;

import java.util.List;

public class EventListPresenter {

    private IEventOpreateView view;
    private final EventModel model;

    public EventListPresenter(IEventOpreateView view) {
        this.view = view;
        model = new EventModel(view.getActivity());
    }

    public void getEventList(int eventType, final String currentPage, String pageSize) {
        model.getEventList(eventType, currentPage, pageSize, new DataCallback<EventListBean>() {
            @Override
            public void onSuccess(EventListBean eventListBean) {
                List<EventListBean.DataBean> data = eventListBean.getData();
                view.onDataListCallback(currentPage,data);
            }

            @Override
            public void onFiled(int status, String message) {
                view.toastError(message);
            }
        });
    }

    /**
     * releaseIds is passed through as one string and isPublished is forwarded to the model
     * unchanged; neither is checked here.
     */
    public void deleteEvent(boolean isPublished,String releaseIds) {
        view.showLoading("删除中...");
        model.deleteEvent(isPublished,releaseIds, new DataCallback<String>() {
            @Override
            public void onSuccess(String s) {
                view.dismissLoading();
                view.toastSuccess("删除成功");
                view.onSubmitSuccess();
            }

            @Override
            public void onFiled(int status, String message) {
                view.dismissLoading();
                view.toastError(message);
            }
        });
    }

    /**
     * Joins the two view contracts so one screen can take both list pages and delete results from
     * the same presenter.
     */
    public interface IEventOpreateView extends IPaginLoadView<EventListBean.DataBean>,ISubmitView {

    }

}
