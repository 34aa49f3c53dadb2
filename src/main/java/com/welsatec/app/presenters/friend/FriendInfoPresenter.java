/*
 * Fetches a friend's profile and deletes a friend, each as one request through the friend model. A
 * loading dialog is shown before each request and dismissed in both of its callbacks.
 * getFriendInfo passes the returned bean straight to the view. Once the server accepts a deletion,
 * deleteFriend also removes the contact from the chat SDK on a background thread, then reports
 * success without waiting for that removal.
 */
package com.welsatec.app.presenters.friend;

import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.welsatec.app.base.DataCallback;
import com.welsatec.app.bean.FriendInfoBean;
import com.welsatec.app.models.FriendModel;
import com.welsatec.app.views.IFriendInfoView;

public class FriendInfoPresenter {
    IFriendInfoView view;
    FriendModel friendModel;

    public FriendInfoPresenter(IFriendInfoView iFriendInfoView) {
        this.view = iFriendInfoView;
        friendModel = new FriendModel(view.getActivity());
    }

    /**
     * 获取好友信息
     *
     * @param goalid
     */
    public void getFriendInfo(String goalid) {
        view.showLoading("正在加载好友信息...");
        friendModel.getFriendInfo(goalid, new DataCallback<FriendInfoBean>() {
            @Override
            public void onSuccess(FriendInfoBean friendInfoBean) {
                // The view receives the data before the loading dialog is dismissed.
                view.getFriendInfo(friendInfoBean);
                view.dismissLoading();
            }

            @Override
            public void onFiled(int status, String message) {
                view.dismissLoading();
                view.toastError(message);
            }
        });
    }

    /**
     * 删除好友
     *
     * @param friendId
     */
    public void deleteFriend(final String friendId) {
        view.showLoading("请稍后...");
        friendModel.deleteFriend(friendId, new DataCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // The chat contact id is "qyjz" plus the friend id; for example, friend id 42
                // becomes qyjz42. A HyphenateException from the removal is only printed, and the
                // success callback below does not depend on it.
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            EMClient.getInstance().contactManager().deleteContact("qyjz" + friendId);
                        } catch (HyphenateException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
                view.dismissLoading();
                view.deleteFriendSuccess();
            }

            @Override
            public void onFiled(int status, String message) {
                view.dismissLoading();
                view.toastError(message);
            }
        });
    }
}
