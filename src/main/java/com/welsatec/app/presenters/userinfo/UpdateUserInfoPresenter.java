/*
 * Sends profile edits to the server through UserModel and reports progress to an ISubmitView. A
 * text edit maps a field code to the server's parameter name and calls updateUserInfo. An avatar
 * edit first uploads the local image, then runs the same update with the returned address under
 * "userpic". Both paths show loading before the first request, and every callback that ends a path
 * dismisses it, so each started flow closes the dialog.
 */
package com.welsatec.app.presenters.userinfo;

import com.welsatec.app.base.DataCallback;
import com.welsatec.app.constants.UserInfo;
import com.welsatec.app.models.UserModel;
import com.welsatec.app.views.ISubmitView;

/**
 * 修改用户信息：头像、昵称、性别、地区、个性签名
 */
public class UpdateUserInfoPresenter {
    private ISubmitView view;
    private UserModel model;

    /**
     * The model is built from the view's activity, so the view must already have one when the
     * presenter is created.
     */
    public UpdateUserInfoPresenter(ISubmitView view) {
        this.view = view;
        model = new UserModel(view.getActivity());
    }

    /**
     * 上传头像，成功后把图片地址保存为用户头像
     */
    public void updateIcon(String localPath) {
        view.showLoading("上传中...");
        model.uploadUserIcon(localPath, new DataCallback<String>() {
            @Override
            public void onSuccess(String url) {
                // Loading is not dismissed here: the dialog opened for the upload closes only in
                // the update's callbacks, so one dialog spans both requests.
                updateUserInfo("userpic", url);
            }

            @Override
            public void onFiled(int status, String message) {
                view.dismissLoading();
                view.toastError(message);
            }
        });
    }

    /**
     * @param field 字段 (constants/UserInfo)：1 昵称，2 性别，3 地区，4 个性签名
     * @param value 字段内容
     */
    public void updataInfo(int field, String value) {
        String paramName;
        switch (field) {
            case UserInfo.USER_NICK:
                paramName = "usernick";
                break;
            case UserInfo.USER_GENDER:
                paramName = "usersex";
                break;
            case UserInfo.USER_AREA:
                paramName = "address";
                break;
            case UserInfo.USER_SIGN:
                paramName = "userdesc";
                break;
            // An unknown field code returns before showLoading, so no dialog opens and no request
            // is sent; for example, a field of 5 does nothing.
            default:
                return;
        }
        view.showLoading("修改中...");
        updateUserInfo(paramName, value);
    }

    /**
     * Shared by text edits and the avatar flow; callers show loading first, because both outcomes
     * here dismiss it.
     */
    private void updateUserInfo(String paramName, String value) {
        model.updateUserInfo(paramName, value, new DataCallback<String>() {
            @Override
            public void onSuccess(String message) {
                view.dismissLoading();
                view.toastSuccess("修改成功");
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
