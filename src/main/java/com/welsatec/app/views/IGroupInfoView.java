/*
 * Callbacks for a group screen: group info and setting info results, confirmation of an info
 * change, and a parameterless fail signal.
 */
package com.welsatec.app.views;

import com.renlavex.base.IBaseView;
import com.welsatec.app.bean.GroupInfoBean;
import com.welsatec.app.bean.GroupSettingInfoBean;

public interface IGroupInfoView extends IBaseView {
    void getGroupInfo(GroupInfoBean groupInfoBean);

    void changeInfoSuccess();

    void getSettingInfoSuccess(GroupSettingInfoBean groupSettingInfoBean);

    void fail();
}
