/*
 * Shows the ranking list from a RankListFragment below a header row that holds the current user's
 * own rank. The fragment reports that rank back through onMyRankCallback, which binds it into the
 * header.
 */
package com.welsatec.app.activitys.discover;

import android.os.Bundle;

import com.library.XViewHolder;
import com.welsatec.app.R;
import com.welsatec.app.base.BaseActivity;
import com.welsatec.app.bean.LevelListBean;
import com.welsatec.app.fragments.RankListFragment;
import com.welsatec.app.utils.BindDataUtil;
import com.welsatec.app.views.IMyRankCallback;

/*
 * 等级排行: the ranking below, my own rank on top.
 */
public class LevelRankActivity extends BaseActivity implements IMyRankCallback {

    private XViewHolder holder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_rank);
        // The header holder is built once, before the fragment is attached, so it already exists
        // whenever the fragment calls back.
        holder = new XViewHolder(findViewById(R.id.ll_my_rank));
        // Looking the fragment up first reuses one the FragmentManager re-created after a
        // configuration change, instead of stacking a second one on top. The callback is set again
        // either way because this activity instance is new.
        RankListFragment fragment = (RankListFragment) getSupportFragmentManager().findFragmentById(R.id.fl_container);
        if (fragment == null) {
            fragment = new RankListFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, fragment).commit();
        }
        fragment.setCallback(this);
    }

    @Override
    public void onMyRankCallback(LevelListBean.DataBean myRank) {
        // A negative position makes the row show the rank the server gives.
        BindDataUtil.bindRandData(holder, myRank, -1);
    }
}
