/*
 * Publishes a question with a title, a description and optional pictures, reporting progress and
 * results to a submit view. With pictures, the work runs as two chained requests. The images are
 * uploaded first, and the URLs that come back are joined into one string and sent with the
 * question. Without pictures, the publish request runs at once with null for the images.
 */
package com.welsatec.app.presenters.question;

import android.text.TextUtils;

import com.renlavex.utils.CommonUtils;
import com.welsatec.app.base.DataCallback;
import com.welsatec.app.models.QuestionModel;
import com.welsatec.app.views.ISubmitView;

import java.util.List;

public class PublishQPresenter {

    private ISubmitView view;
    private final QuestionModel model;

    public PublishQPresenter(ISubmitView view){
        this.view=view;
        model=new QuestionModel(view.getActivity());
    }

    /**
     * The title is checked before the description, so only the first missing field gets a warning,
     * and nothing is sent.
     */
    public void pubishQuestion(final String answersname, final String answersdoc, List<String> pics){
        if (TextUtils.isEmpty(answersname)){
            view.toastWarning("请填写问题标题");
        }else if (TextUtils.isEmpty(answersdoc)){
            view.toastWarning("请填写问题描述");
        }else {
            // An empty or null pictures list skips the upload step and publishes with null in
            // place of the image URLs.
            if (CommonUtils.isEmptyList(pics)) {
                view.showLoading("发布中...");
                model.publishQuestion(answersname, answersdoc, null, new DataCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        view.dismissLoading();
                        view.toastSuccess("发布成功");
                        view.onSubmitSuccess();
                    }

                    @Override
                    public void onFiled(int status,String message) {
                        view.dismissLoading();
                        view.toastError(message);
                    }
                });
            }else {
            view.showLoading("上传图片中...");
            model.uploadImage(pics, new DataCallback<List<String>>() {
                @Override
                public void onSuccess(List<String> imageurl) {
                    // The open loading dialog gets new text rather than being dismissed, so one
                    // wait covers both the upload and the publish. The URL list from the upload is
                    // joined by CommonUtils.toCommaString before it is sent.
                    view.showLoading("发布中...");
                    model.publishQuestion(answersname, answersdoc, CommonUtils.toCommaString(imageurl), new DataCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            view.dismissLoading();
                            view.toastSuccess("发布成功");
                            view.onSubmitSuccess();
                        }
                        @Override
                        public void onFiled(int status,String message) {
                            view.dismissLoading();
                            view.toastError(message);
                        }
                    });
                }

                // An upload failure ends the flow here, so the question is never published.
                @Override
                public void onFiled(int status,String message) {
                    view.dismissLoading();
                    view.toastError(""+message);
                }
            });
            }
        }
    }

}
