/*
 * Callbacks that deliver a FriendInfoBean and confirm that the friend was deleted.
 */
package com.welsatec.app.views;

import com.renlavex.base.IBaseView;
import com.welsatec.app.bean.FriendInfoBean;

public interface IFriendInfoView extends IBaseView {
    void getFriendInfo(FriendInfoBean friendInfoBean);

    void deleteFriendSuccess();
}
