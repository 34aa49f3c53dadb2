/*
 * Paged LevelListBean.DataBean list view that also receives one separate rank entry through
 * onMyRankCallback.
 */
package com.welsatec.app.views;

import com.welsatec.app.bean.LevelListBean;

public interface ILevelView extends IPaginLoadView<LevelListBean.DataBean>,IMyRankCallback{
}
