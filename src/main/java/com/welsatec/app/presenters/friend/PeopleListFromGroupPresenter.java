/*
 * Fetches a group's member list by its chat number and hands it to the view, toasting the server
 * message on failure.
 */
package com.welsatec.app.presenters.friend;

import com.welsatec.app.base.DataCallback;
import com.welsatec.app.bean.GroupPeopleListBean;
import com.welsatec.app.models.FriendModel;
import com.welsatec.app.views.IGroupPeopleListView;

public class PeopleListFromGroupPresenter {
    IGroupPeopleListView view;
    FriendModel friendModel;
    /**
     * Lets only the first getPeopleList call of this presenter show the loading dialog, so later
     * calls fetch without it. Both callbacks still call dismissLoading every time.
     */
    boolean isFirst=true;
    public PeopleListFromGroupPresenter(IGroupPeopleListView iGroupPeopleListView) {
        this.view = iGroupPeopleListView;
        friendModel = new FriendModel(view.getActivity());
    }

    public void getPeopleList(String groupchatno) {
        if(isFirst){
            view.showLoading("请稍后...");
            isFirst=false;
        }
        friendModel.getPeopleListFromGroupByHXID(groupchatno, new DataCallback<GroupPeopleListBean>() {
            @Override
            public void onSuccess(GroupPeopleListBean groupPeopleListBean) {
                view.dismissLoading();
                view.getPeopleFromGroupSuccess(groupPeopleListBean);
            }

            @Override
            public void onFiled(int status, String message) {
                view.dismissLoading();
                view.toastError(message);
            }
        });
    }
}
