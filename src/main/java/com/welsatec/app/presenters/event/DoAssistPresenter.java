/*
 * Joins the group for an event's assist request through EventModel, with a loading indicator shown
 * while the call runs. On success the view is told through onJoinSuccess; on failure the loading
 * indicator is dismissed and the message is toasted.
 */
package com.welsatec.app.presenters.event;

import com.renlavex.base.IBaseView;
import com.welsatec.app.base.DataCallback;
import com.welsatec.app.models.EventModel;

public class DoAssistPresenter {

    private IEnterEventView view;
    private final EventModel model;

    public DoAssistPresenter(IEnterEventView view) {
        this.view = view;
        model=new EventModel(view.getActivity());
    }

    public void doAssist(String releaseId){
        view.showLoading("正在加入群组");
        model.joinGroupForAssist(releaseId, new DataCallback<String>() {
            @Override
            public void onSuccess(String s) {
                view.dismissLoading();
                view.onJoinSuccess();
            }

            @Override
            public void onFiled(int status, String message) {
                view.dismissLoading();
                view.toastError(message);
            }
        });
    }

    /**
     * View contract for this presenter: the IBaseView loading and toast methods plus a
     * join-success hook.
     */
    public interface IEnterEventView extends IBaseView{
        void onJoinSuccess();
    }

}
