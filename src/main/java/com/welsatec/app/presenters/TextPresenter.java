/*
 * Loads a text entry of a given integer type through TextModel and hands the inner data to a
 * detail view.
 */
package com.welsatec.app.presenters;

import com.welsatec.app.base.DataCallback;
import com.welsatec.app.bean.TextInfoBean;
import com.welsatec.app.models.TextModel;
import com.welsatec.app.views.IDetailView;

public class TextPresenter {
    /**
     * Unlike the views in the other presenters, this field is public, so other code can read or
     * replace it.
     */
    public IDetailView<TextInfoBean.DataBean> view;
    private final TextModel model;

    public TextPresenter(IDetailView<TextInfoBean.DataBean> view) {
        this.view = view;
        model = new TextModel(view.getActivity());
    }

    /**
     * The type goes to the model unchanged, and both outcomes dismiss the loading indicator.
     */
    public void getText(int type) {
        view.showLoading("加载中...");
        model.getText(type, new DataCallback<TextInfoBean>() {
            @Override
            public void onSuccess(TextInfoBean textInfoBean) {
                view.dismissLoading();
                view.onEntity(textInfoBean.getData());
            }

            @Override
            public void onFiled(int status, String message) {
                view.dismissLoading();
                view.toastError(message);

            }
        });
    }
}
