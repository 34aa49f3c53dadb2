/*
 * Shares a released item to the circle by its id, keeps a loading indicator up while the request
 * runs and reports the outcome only as a toast.
 */
package com.welsatec.app.presenters;

import com.renlavex.base.IBaseView;
import com.welsatec.app.base.DataCallback;
import com.welsatec.app.models.ShareModel;

public class SharePresenter {
    private IBaseView view;
    private final ShareModel model;

    /**
     * Only the base view is needed, because the result carries no data back to the screen.
     */
    public SharePresenter(IBaseView view) {
        this.view = view;
        model = new ShareModel(view.getActivity());
    }

    public void shareToCircle(String releaseId) {
        view.showLoading("分享中");
        model.shareToCircle(releaseId, new DataCallback<String>() {
            @Override
            public void onSuccess(String s) {
                view.dismissLoading();
                view.toastSuccess("分享成功");
            }

            @Override
            public void onFiled(int status, String message) {
                view.dismissLoading();
                view.toastError(message);

            }
        });
    }
}
