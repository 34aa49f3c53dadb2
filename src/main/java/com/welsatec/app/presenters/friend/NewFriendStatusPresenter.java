/*
 * Asks the server whether there are new friend requests and passes the answer to the view as a
 * string, made by appending an empty string to the bean's data. Failures are ignored: onFiled is
 * empty, so the view is not called at all.
 */
package com.welsatec.app.presenters.friend;

import com.welsatec.app.base.DataCallback;
import com.welsatec.app.bean.SimpleBean;
import com.welsatec.app.models.FriendModel;
import com.welsatec.app.views.INewFriendSatutView;

public class NewFriendStatusPresenter {
    INewFriendSatutView view;
    FriendModel friendModel;

    public NewFriendStatusPresenter(INewFriendSatutView iNewFriendSatutView) {
        this.view = iNewFriendSatutView;
        friendModel = new FriendModel(view.getActivity());
    }

    public void getIsHaveNewFriend() {
        friendModel.getIsHaveNewFriend(new DataCallback<SimpleBean>() {
            @Override
            public void onSuccess(SimpleBean s) {
                view.isHaveNewFriend(s.getData()+"");
            }

            @Override
            public void onFiled(int status, String message) {
            }
        });
    }
}
