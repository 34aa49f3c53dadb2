/*
 * Loads the signed-in user's profile through UserModel, caches its nick and picture in
 * AccountHelper, then hands the full bean to the IUserInfoView; on failure it only shows the
 * server's message.
 */
package com.welsatec.app.presenters.userinfo;

import com.welsatec.app.base.DataCallback;
import com.welsatec.app.bean.UserInfoBean;
import com.welsatec.app.models.UserModel;
import com.welsatec.app.utils.AccountHelper;
import com.welsatec.app.views.IUserInfoView;

/**
 * 获取当前用户的信息
 */
public class UserInfoPresenter {
    private IUserInfoView view;
    private UserModel model;

    public UserInfoPresenter(IUserInfoView view) {
        this.view = view;
        model = new UserModel(view.getActivity());
    }

    public void getUserInfo() {
        // No loading dialog: UserModel skips the request when there is no token.
        model.getUserInfo(new DataCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean userInfoBean) {
                // The signed-in user's nick and avatar, read by the chat, group and circle screens.
                AccountHelper.setUserNick(view.getActivity(), userInfoBean.getData().getUsernick());
                AccountHelper.setHeadPicPath(view.getActivity(), userInfoBean.getData().getUserpic());
                // The cache is written before the view callback, so code the view runs in
                // onUserInfo can already read the new nick and picture from AccountHelper.
                view.onUserInfo(userInfoBean);
            }

            @Override
            public void onFiled(int status, String message) {
                view.toastError(message);
            }
        });
    }
}
