/*
 * Submits a complaint by first uploading its pictures, joining the returned URLs into one string
 * and then calling tousu with the user, complaint type, target id and content. The two requests
 * are chained, so tousu runs only after the upload succeeds. Either failure closes the loading
 * dialog and shows the server message; success shows a success toast and calls onSubmitSuccess.
 */
package com.welsatec.app.presenters.function;

import android.text.TextUtils;

import com.renlavex.utils.CommonUtils;
import com.welsatec.app.base.DataCallback;
import com.welsatec.app.models.FunctionModel;
import com.welsatec.app.views.ISubmitView;

import java.util.List;

public class TousuPresenter {

    private final FunctionModel model;
    private ISubmitView view;

    public TousuPresenter(ISubmitView view) {
        this.view = view;
        model = new FunctionModel(view.getActivity());
    }

    /**
     * Only content is validated; userId, sueType, id and pics go to the model unchecked, and the
     * picture upload always runs before the complaint is sent.
     */
    public void submit(final String userId, final String sueType, final String id, final String content, List<String> pics) {
        if (TextUtils.isEmpty(content)) {
            view.toastWarning("投诉内容不能为空");
            return;
        }

        view.showLoading("提交中...");
        model.uploadImage(pics, new DataCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> pics) {
                // Joins the uploaded URLs with CommonUtils.toCommaString so the complaint carries
                // all pictures in a single string argument.
                final String pocs = CommonUtils.toCommaString(pics);
                model.tousu(
                        userId, sueType, id, content, pocs, new DataCallback<String>() {
                            @Override
                            public void onSuccess(String s) {
                                view.dismissLoading();
                                view.toastSuccess("提交成功");
                                view.onSubmitSuccess();
                            }

                            @Override
                            public void onFiled(int status, String message) {
                                view.dismissLoading();
                                view.toastError(message);
                            }
                        }
                );
            }

            @Override
            public void onFiled(int status, String message) {
                view.dismissLoading();
                view.toastError(message);
            }
        });
    }

}
