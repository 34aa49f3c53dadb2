/*
 * Loads one page of problem entries through the query model and hands that page's data, together
 * with the requested page number, to the problem-list view. A loading dialog is shown before the
 * request unless setShowLoading turned it off. Both callbacks dismiss it, and a failure shows the
 * server message as an error toast.
 */
package com.welsatec.app.presenters.feedback;

import com.welsatec.app.base.DataCallback;
import com.welsatec.app.bean.ProblemListBean;
import com.welsatec.app.models.QueryModel;
import com.welsatec.app.views.IProblemListView;

public class FeedbackPresenter {


    /**
     * Starts true and is read on each getProblemList call, so changing it affects only requests
     * made afterwards.
     */
    private boolean showLoading = true;
    private final QueryModel model;
    private IProblemListView view;


    public FeedbackPresenter(IProblemListView view) {
        this.view = view;
        model = new QueryModel(view.getActivity());
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    public void getProblemList(String typeid, String hotspot, String problemname, final String currentPage, String pageSize) {
        if (showLoading) {
            view.showLoading("加载中...");
        }
        model.getProblemList(typeid, hotspot, problemname, currentPage, pageSize, new DataCallback<ProblemListBean>() {
            @Override
            public void onSuccess(ProblemListBean problemListBean) {
                view.dismissLoading();
                // currentPage is passed back to the view unchanged, which is why it is declared
                // final for use inside this callback.
                view.onDataListCallback(problemListBean.getData(), currentPage);
            }

            @Override
            public void onFiled(int status, String message) {
                view.dismissLoading();
                view.toastError(message);
            }
        });
    }
}
