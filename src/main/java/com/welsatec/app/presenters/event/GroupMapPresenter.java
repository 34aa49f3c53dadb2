/*
 * Loads a group member's info for the event map through MapEventModel, keyed by release id and
 * message id, and hands the bean to the view.
 */
package com.welsatec.app.presenters.event;

import com.renlavex.base.IBaseView;
import com.welsatec.app.base.DataCallback;
import com.welsatec.app.bean.GMapInfoBean;
import com.welsatec.app.models.MapEventModel;

public class GroupMapPresenter {

    private IMemberInfoView view;
    private final MapEventModel model;

    public GroupMapPresenter(IMemberInfoView view) {
        this.view = view;
        model=new MapEventModel(view.getActivity());
    }

    /**
     * A loading indicator covers the request and is dismissed in both callbacks. The whole bean,
     * not an inner data field, goes to onInfoCallback.
     */
    public void getInfo(String releaseId,String msgId){
        view.showLoading("加载中...");
        model.getMemberInfoInMap(releaseId,msgId, new DataCallback<GMapInfoBean>() {
            @Override
            public void onSuccess(GMapInfoBean bean) {
                view.dismissLoading();
                view.onInfoCallback(bean);
            }

            @Override
            public void onFiled(int status, String message) {
                view.dismissLoading();
                view.toastError(message);
            }
        });
    }

    public interface IMemberInfoView extends IBaseView{
        void onInfoCallback(GMapInfoBean bean);
    }

}
