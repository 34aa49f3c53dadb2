/*
 * Loads data for the group-info view through two independent requests. getGroupInfo fetches group
 * settings by group chat id and address-book value; getGroupInfoByHXID fetches group info by the
 * group's chat number. Neither request shows a loading dialog. On failure, both call the view's
 * fail hook and then toast the server message.
 */
package com.welsatec.app.presenters.friend;

import com.welsatec.app.base.DataCallback;
import com.welsatec.app.bean.GroupInfoBean;
import com.welsatec.app.bean.GroupSettingInfoBean;
import com.welsatec.app.models.FriendModel;
import com.welsatec.app.views.IGroupInfoView;

public class GroupInfoPresenter {
    IGroupInfoView view;
    FriendModel friendModel;

    public GroupInfoPresenter(IGroupInfoView iGroupInfoView) {
        this.view = iGroupInfoView;
        friendModel = new FriendModel(view.getActivity());
    }

    public void getGroupInfo(String groupchatid, String addressbook) {
        friendModel.getGroupInfo(groupchatid, addressbook, new DataCallback<GroupSettingInfoBean>() {
            @Override
            public void onSuccess(GroupSettingInfoBean groupSettingInfoBean) {
                view.getSettingInfoSuccess(groupSettingInfoBean);
            }

            @Override
            public void onFiled(int status, String message) {
                view.fail();
                view.toastError(message);
            }
        });
    }


    /**
     * The result goes to the view's getGroupInfo, separate from the getSettingInfoSuccess used
     * above, so the view can tell the two kinds of response apart.
     */
    public void getGroupInfoByHXID(String groupchatno) {
        friendModel.getGroupInfoByHXID(groupchatno, new DataCallback<GroupInfoBean>() {
            @Override
            public void onSuccess(GroupInfoBean groupInfoBean) {
                view.getGroupInfo(groupInfoBean);
            }

            @Override
            public void onFiled(int status, String message) {
                view.fail();
                view.toastError(message);
            }
        });
    }
}
