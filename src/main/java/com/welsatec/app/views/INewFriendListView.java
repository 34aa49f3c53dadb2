/*
 * Callbacks for a friend request list: two list results, each carrying a NewFriendListBean, plus
 * agree and refuse confirmations.
 */
package com.welsatec.app.views;

import com.renlavex.base.IBaseView;
import com.welsatec.app.bean.NewFriendListBean;

public interface INewFriendListView extends IBaseView {
    void onSuccessAllData(NewFriendListBean newFriendListBean);

    void onSuccessWithData(NewFriendListBean newFriendListBean);

    void onSuccessAgree();

    void onSuccessRefuse();
}
