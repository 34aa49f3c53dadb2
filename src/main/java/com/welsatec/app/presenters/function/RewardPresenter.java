/*
 * Sends two independent requests through FunctionModel: a paged reward list and order creation.
 * Each response closes the loading dialog; success hands the data to IRewardView, and failure
 * shows the server message as an error toast.
 */
package com.welsatec.app.presenters.function;

import com.welsatec.app.base.DataCallback;
import com.welsatec.app.bean.OrderBean;
import com.welsatec.app.bean.RewardListBean;
import com.welsatec.app.models.FunctionModel;
import com.welsatec.app.views.IRewardView;

public class RewardPresenter {

    private final FunctionModel model;
    private IRewardView view;

    public RewardPresenter(IRewardView view) {
        this.view = view;
        model = new FunctionModel(view.getActivity());
    }

    /**
     * This method opens no loading dialog itself, but still calls dismissLoading when either
     * callback runs. currentPage is passed back with the data so the view can place the rows.
     */
    public void getRewardList(final String currentPage, String pageSize) {
        model.getRewardList(currentPage, pageSize, new DataCallback<RewardListBean>() {
            @Override
            public void onSuccess(RewardListBean rewardListBean) {
                view.dismissLoading();

                view.onRewardDataCallback(currentPage, rewardListBean.getData());
            }

            @Override
            public void onFiled(int status, String message) {
                view.dismissLoading();
                view.toastError(message);
            }
        });
    }

    /**
     * Price and pay type are passed to the model as strings without any check here; on success the
     * order's inner data object goes to onEntity.
     */
    public void createOrder(String orderPrice, String orderPayType) {
        view.showLoading("生成订单中...");
        model.createOrder(orderPrice, orderPayType, new DataCallback<OrderBean>() {
            @Override
            public void onSuccess(OrderBean orderBean) {
                view.dismissLoading();

                view.onEntity(orderBean.getData());
            }

            @Override
            public void onFiled(int status, String message) {
                view.dismissLoading();
                view.toastError(message);
            }
        });
    }
}
