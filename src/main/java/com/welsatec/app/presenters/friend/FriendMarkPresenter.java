/*
 * Saves a friend's remark on the server, then rewrites the locally cached chat contact so the
 * remark becomes its nickname. The view is told of success before the local cache is rewritten.
 */
package com.welsatec.app.presenters.friend;

import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.welsatec.app.base.DataCallback;
import com.welsatec.app.models.FriendModel;
import com.welsatec.app.views.IFriendView;

public class FriendMarkPresenter {
    IFriendView view;
    FriendModel friendModel;

    public FriendMarkPresenter(IFriendView iFriendView) {
        this.view = iFriendView;
        friendModel = new FriendModel(view.getActivity());
    }

    public void changeMark(final String friendid, final String remind) {
        view.showLoading("正在保存中...");
        friendModel.settingFriendMark(friendid, remind, new DataCallback<String>() {
            @Override
            public void onSuccess(String s) {
                view.dismissLoading();
                view.Success();

                // The cached avatar is read first because a fresh EaseUser is built and saved
                // under the same id; copying the avatar over keeps it in the saved record.
                EaseUser info = EaseUserUtils.getUserInfo("qyjz" + friendid);//从本地缓存获取头像

                String avatar = info.getAvatar();//取出头像

                EaseUser easeUser = new EaseUser("qyjz" + friendid);
                easeUser.setAvatar(avatar);
                easeUser.setNickname(remind);
                DemoHelper.getInstance().saveContact(easeUser);


            }

            // On failure the loading dialog is dismissed, but no message is shown.
            @Override
            public void onFiled(int status, String message) {
                view.dismissLoading();
            }
        });
    }
}
