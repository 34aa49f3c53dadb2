/*
 * Submits the end-of-event step to an EventModel in one of two ways: evaluate sends three user ids
 * as a rating, and noEvaluate completes the event without a rating. Both show a loading indicator
 * first and dismiss it in every callback. On success both toast and call onSubmitSuccess on the
 * ISubmitView; on failure both toast the server message.
 */
package com.welsatec.app.presenters.event;

import com.welsatec.app.base.DataCallback;
import com.welsatec.app.models.EventModel;
import com.welsatec.app.views.ISubmitView;

public class EvaluatePresenter {

    private ISubmitView view;
    private final EventModel model;

    public EvaluatePresenter(ISubmitView view) {
        this.view = view;
        model=new EventModel(view.getActivity());
    }

    public void evaluate(String releaseId,String firstUserId,String secondUserId,String thirdUserId){
        view.showLoading("评分中...");
        model.evaluate(releaseId,firstUserId,secondUserId,thirdUserId, new DataCallback<String>() {
            @Override
            public void onSuccess(String s) {
                view.dismissLoading();
                view.toastSuccess("评分成功...");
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
     * Takes the release type, release id and group chat id instead of user ids, and goes to the
     * model's completeEvent call.
     */
    public void noEvaluate(String releaseType,String releaseId,String groupchatId){
        view.showLoading("正在完成");
        model.completeEvent(releaseType,releaseId,groupchatId, new DataCallback<String>() {
            @Override
            public void onSuccess(String s) {
                view.dismissLoading();
                view.toastSuccess("已完成");
                view.onSubmitSuccess();
            }

            @Override
            public void onFiled(int status, String message) {
                view.dismissLoading();
                view.toastError(message);
            }
        });
    }

}
