/*
 * Loads the user's friend list, hands it to the view, and caches every entry as a chat contact
 * through DemoHelper. Each contact id is "qyjz" plus the friend's user id. The nickname is the
 * remark when one is set, otherwise the friend's own nickname.
 */
package com.welsatec.app.presenters.friend;

import com.renlavex.utils.CommonUtils;
import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.easeui.domain.EaseUser;
import com.welsatec.app.base.DataCallback;
import com.welsatec.app.bean.MyFriendBean;
import com.welsatec.app.models.FriendModel;
import com.welsatec.app.views.IMyFriendView;

import java.util.List;

public class MyFriendPrensenter {
    IMyFriendView view;
    FriendModel friendModel;

    public MyFriendPrensenter(IMyFriendView iMyFriendView) {
        this.view = iMyFriendView;
        friendModel = new FriendModel(view.getActivity());
    }

    public void getMyFriend() {
        friendModel.myFriend(new DataCallback<MyFriendBean>() {
            @Override
            public void onSuccess(MyFriendBean myFriendBean) {
                view.getMyFriendList(myFriendBean);
                // The caching step is skipped for an empty list, and the view always receives the
                // bean first.
                if (myFriendBean.getData().size() != 0) {
                    saveContacList(myFriendBean);
                }
            }

            @Override
            public void onFiled(int status, String message) {
                view.toastError(message);
            }
        });
    }


    /**
     * @param mfriend 保存好友列表到本地
     */
    private void saveContacList(MyFriendBean mfriend) {

        List<MyFriendBean.DataBean> data = mfriend.getData();
        for (int i = 0; i < data.size(); i++) {
            // A new EaseUser is built for each entry, so a saved contact holds only the avatar and
            // nickname set below.
            EaseUser easeUser = new EaseUser("qyjz" + data.get(i).getUserid());

            String mark = data.get(i).getRemind();
            String avatar = data.get(i).getUserpic();

            // When CommonUtils.isStringNull reports the picture as empty, no avatar is set on the
            // contact.
            if (!CommonUtils.isStringNull(avatar)) {
                easeUser.setAvatar(avatar);
            }
            // For example, remark "Alpha" with nickname "Beta" saves the nickname Alpha; an empty
            // remark saves Beta.
            if (CommonUtils.isStringNull(mark)) {
                easeUser.setNickname(data.get(i).getUsernick());
            } else {
                easeUser.setNickname(mark);
            }

            DemoHelper.getInstance().saveContact(easeUser);
        }
    }

}
