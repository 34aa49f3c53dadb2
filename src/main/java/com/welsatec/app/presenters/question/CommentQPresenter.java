/*
 * Validates an answer's text and sends it for the given answer id through QuestionModel, driving
 * the submit view's loading dialog, toasts and success callback from the request's outcome.
 */
package com.welsatec.app.presenters.question;

import android.text.TextUtils;

import com.welsatec.app.base.DataCallback;
import com.welsatec.app.models.QuestionModel;
import com.welsatec.app.views.ISubmitView;

public class CommentQPresenter {

    private final QuestionModel model;

    private ISubmitView view;

    public CommentQPresenter(ISubmitView view){
        this.view=view;
        model=new QuestionModel(view.getActivity());
    }

    /**
     * An empty or null content stops here with a warning and no request. Otherwise the dialog is
     * shown and dismissed on both success and failure, and onSubmitSuccess runs only after
     * success.
     */
    public void comment(String answerid,String content){
        if (TextUtils.isEmpty(content)){
            view.toastWarning("回答描述不能为空");
        }else {
            view.showLoading("回答中...");
            model.commentQuestion(answerid, content, new DataCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    view.dismissLoading();
                    view.toastSuccess("回答成功");
                    view.onSubmitSuccess();
                }

                @Override
                public void onFiled(int status,String message) {
                    view.dismissLoading();
                    view.toastError(message);
                }
            });
        }
    }
}
