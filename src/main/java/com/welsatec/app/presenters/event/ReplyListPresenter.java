/*
 * Loads one page of replies under a comment through EventModel and hands them to a paginated view
 * of QiuZhuReplyBean items.
 */
package com.welsatec.app.presenters.event;

import com.welsatec.app.base.DataCallback;
import com.welsatec.app.bean.QiuZhuReplyBean;
import com.welsatec.app.bean.ReplyListBean;
import com.welsatec.app.models.EventModel;
import com.welsatec.app.views.IPaginLoadView;

public class ReplyListPresenter {

    private IPaginLoadView<QiuZhuReplyBean> view;
    private final EventModel model;

    public ReplyListPresenter(IPaginLoadView<QiuZhuReplyBean> view) {
        this.view = view;
        model=new EventModel(view.getActivity());
    }

    /**
     * currentPage is final so the callback can return it with the page's data. Failures only show
     * an error toast, and no loading indicator is used.
     */
    public void getReplyList(String commentId,final String currentPage,String pageSize){
        model.getReplyList(commentId, currentPage, pageSize, new DataCallback<ReplyListBean>() {
            @Override
            public void onSuccess(ReplyListBean replyListBean) {
                view.onDataListCallback(currentPage,replyListBean.getData());
            }

            @Override
            public void onFiled(int status, String message) {
                view.toastError(message);
            }
        });
    }

}
