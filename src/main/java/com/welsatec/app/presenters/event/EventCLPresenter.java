/*
 * Loads one page of an event's comment list through EventModel and hands it to a paginated view.
 */
package com.welsatec.app.presenters.event;

import com.welsatec.app.base.DataCallback;
import com.welsatec.app.bean.ECommentListBean;
import com.welsatec.app.models.EventModel;
import com.welsatec.app.views.IPaginLoadView;

public class EventCLPresenter {

    private IPaginLoadView<ECommentListBean.DataBean> baseView;
    private final EventModel model;

    public EventCLPresenter(IPaginLoadView<ECommentListBean.DataBean> baseView) {
        this.baseView = baseView;
        model = new EventModel(baseView.getActivity());
    }

    /**
     * currentPage is final so the callback can echo it back to onDataListCallback with the data,
     * letting the view match the result to its request. Failures only toast, no loading indicator
     * is shown, and pageSize is passed through unchanged.
     */
    public void getCommentList(final String releaseId, final String currentPage, String pageSize){
       model.getCommentList(releaseId, currentPage, pageSize, new DataCallback<ECommentListBean>() {
           @Override
           public void onSuccess(ECommentListBean eCommentListBean) {
               baseView.onDataListCallback(currentPage,eCommentListBean.getData());
           }

           @Override
           public void onFiled(int status, String message) {
               baseView.toastError(message);
           }
       });
    }

}
