/*
 * Callback that delivers one LevelListBean.DataBean as a rank entry; ILevelView uses it alongside
 * its paged list.
 */
package com.welsatec.app.views;

import com.welsatec.app.bean.LevelListBean;

public interface IMyRankCallback {
    void onMyRankCallback(LevelListBean.DataBean myRank);
}
