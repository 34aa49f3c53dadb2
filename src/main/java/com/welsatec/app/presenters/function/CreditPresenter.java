/*
 * Loads one page of credit records through FunctionModel and passes the results to ICreditView.
 * The isFirstLoad flag makes only the first call show a loading dialog and report the credit
 * value; later pages deliver list rows alone. A failed request closes the loading dialog and shows
 * the server message as an error toast.
 */
package com.welsatec.app.presenters.function;

import com.welsatec.app.base.DataCallback;
import com.welsatec.app.bean.CreditRecordBean;
import com.welsatec.app.models.FunctionModel;
import com.welsatec.app.views.ICreditView;

public class CreditPresenter {

    private final FunctionModel model;
    private ICreditView view;
    /**
     * Set to false only inside a successful response, so a failed first request leaves later calls
     * still showing loading and the credit value.
     */
    private boolean isFirstLoad = true;

    public CreditPresenter(ICreditView view) {
        this.view = view;
        model = new FunctionModel(view.getActivity());
    }

    /**
     * currentPage is passed back unchanged with the list, so the view can tell which page the rows
     * belong to.
     */
    public void getCreditRecord(final String currentPage, String pageSize) {
        if (isFirstLoad)
            view.showLoading("加载中...");
        model.getCreditRecord(currentPage, pageSize, new DataCallback<CreditRecordBean>() {
            @Override
            public void onSuccess(CreditRecordBean creditRecordBean) {
                view.dismissLoading();
                CreditRecordBean.DataBean data = creditRecordBean.getData();
                // credit value is only shown on the first load
                if (isFirstLoad) {
                    view.showCreditValue(data.getReputationvalue());
                    isFirstLoad = false;
                }
                // refill list
                view.onDataListCallback(currentPage, data.getRefillList());
            }

            @Override
            public void onFiled(int status, String message) {
                view.dismissLoading();
                view.toastError(message);
            }
        });
    }

}
