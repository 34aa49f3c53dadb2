/*
 * Single callback that delivers the MyFriendBean result of a friend list fetch.
 */
package com.welsatec.app.views;

import com.renlavex.base.IBaseView;
import com.welsatec.app.bean.MyFriendBean;

public interface IMyFriendView extends IBaseView {
    void getMyFriendList(MyFriendBean myFriendBean);
}
