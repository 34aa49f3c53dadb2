/*
 * Single callback that passes a raw, unparsed string result to isHaveNewFriend.
 */
package com.welsatec.app.views;

import com.renlavex.base.IBaseView;

public interface INewFriendSatutView extends IBaseView {
    void isHaveNewFriend(String s);
}
