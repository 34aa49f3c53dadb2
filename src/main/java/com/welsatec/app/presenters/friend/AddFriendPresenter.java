/*
 * Sends a friend request in two server steps, then mirrors it in the chat SDK's contact list.
 * addFriend asks the friend model to create the friendship and takes the returned friendship id.
 * It passes that id to addFriendWithMsg, which posts the request message for the current user.
 * Only after this second call succeeds is the view told of success and the contact invitation sent
 * to the chat SDK on a background thread. The loading dialog stays up across both requests and is
 * dismissed by whichever step ends the chain.
 */
package com.welsatec.app.presenters.friend;

import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.welsatec.app.base.DataCallback;
import com.welsatec.app.bean.AddFriendResultBean;
import com.welsatec.app.models.FriendModel;
import com.welsatec.app.utils.AccountHelper;
import com.welsatec.app.views.IFriendView;

public class AddFriendPresenter {
    private IFriendView addFriendView;
    private FriendModel friendModel;

    public AddFriendPresenter(IFriendView iFriendView) {
        addFriendView = iFriendView;
        friendModel = new FriendModel(iFriendView.getActivity());
    }

    /**
     * hxid and content are final because they are used only later, inside the nested callbacks;
     * friendid and showType go to the first request.
     */
    public void addFriend(final String hxid, String friendid, int showType, final String content) {
        addFriendView.showLoading("正在申请...");
        friendModel.addFriend(friendid, showType, new DataCallback<AddFriendResultBean>() {
            @Override
            public void onSuccess(AddFriendResultBean resultBean) {
                // The result's data field is taken as the new friendship id that the second
                // request needs.
                String friendshipid = resultBean.getData();
                addFriendWithMsg(hxid, friendshipid, content);
            }

            @Override
            public void onFiled(int status, String message) {
                addFriendView.dismissLoading();
                addFriendView.toastError(message);
            }
        });
    }

    /**
     * 添加好友，发送消息
     *
     * @param friendshipid
     * @param content
     */
    private void addFriendWithMsg(final String hxid, String friendshipid, final String content) {
        // The sender uid is read through AccountHelper from the view's activity when this second
        // request starts.
        friendModel.addFriendWithMsf(AccountHelper.getUid(addFriendView.getActivity()), friendshipid, content, new DataCallback<String>() {
            @Override
            public void onSuccess(String s) {
                addFriendView.Success();
                addFriendView.dismissLoading();
                // addContact runs on a new thread. A HyphenateException there is only printed and
                // never reaches the view, which has already been told of success.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            EMClient.getInstance().contactManager().addContact(hxid, content);
                        } catch (HyphenateException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }

            @Override
            public void onFiled(int status, String message) {
                addFriendView.dismissLoading();
                addFriendView.toastError(message);
            }

        });
    }
}
