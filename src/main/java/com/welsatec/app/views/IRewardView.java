/*
 * Receives a String entity, plus reward entries that each pair a string key with a
 * RewardListBean.DataBean.
 */
package com.welsatec.app.views;

import com.renlavex.base.IBaseView;
import com.welsatec.app.bean.RewardListBean;

public interface IRewardView extends IBaseView,OnEntityCallback<String>{
    void onRewardDataCallback(String key,RewardListBean.DataBean bean);
}
