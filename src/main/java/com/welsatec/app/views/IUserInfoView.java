/*
 * Single callback that delivers a UserInfoBean once user info is loaded.
 */
package com.welsatec.app.views;

import com.renlavex.base.IBaseView;
import com.welsatec.app.bean.UserInfoBean;

public interface IUserInfoView extends IBaseView {
    void onUserInfo(UserInfoBean bean);
}
