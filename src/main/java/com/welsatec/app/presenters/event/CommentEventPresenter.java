/*
 * Checks and submits comments and replies on an event through an EventModel created from the
 * view's activity, and reports results to an ISubmitView. Each method rejects empty text with a
 * warning toast before any request is made. On success the loading indicator is dismissed, a
 * success toast is shown and onSubmitSuccess is called. On failure the loading indicator is
 * dismissed and the server message is shown.
 */
package com.welsatec.app.presenters.event;

import android.text.TextUtils;

import com.welsatec.app.base.DataCallback;
import com.welsatec.app.models.EventModel;
import com.welsatec.app.views.ISubmitView;

public class CommentEventPresenter {

    private ISubmitView view;
    private final EventModel model;

    public CommentEventPresenter(ISubmitView view) {
        this.view = view;
        model=new EventModel(view.getActivity());
    }

    /**
     * TextUtils.isEmpty treats both null and a zero-length string as empty, so neither reaches the
     * model; whitespace-only text does pass.
     */
    public void comment(String newsuserid,String releaseid,String commentcontent){
        if (TextUtils.isEmpty(commentcontent)){
            view.toastWarning("评论内容不能为空");
        }else{
            view.showLoading("评论中...");
            model.comment(newsuserid,releaseid,commentcontent, new DataCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    view.dismissLoading();
                    view.toastSuccess("评论成功");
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

    /**
     * The three ids are passed to the model unchanged and in order; only replycontent is checked.
     */
    public void reply(String berestoredid,String commentid,String additionalmark,String replycontent){
        if (TextUtils.isEmpty(replycontent)){
            view.toastWarning("回复内容不能为空");
        }else{
            model.reply(berestoredid,commentid,additionalmark,replycontent, new DataCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    view.dismissLoading();
                    view.toastSuccess("回复成功");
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

}
