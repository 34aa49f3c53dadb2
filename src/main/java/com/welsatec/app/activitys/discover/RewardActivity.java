/*
 * Hosts a RewardListFragment in fl_container and shows the current user's own rank in a separate
 * row above it. The fragment reports that rank through the callback method with a RewardUserInfo.
 * BindDataUtil then writes the info into the row through an XViewHolder that wraps llRewardItem.
 * The holder is built in onCreate before the fragment is found or added, so it exists before any
 * callback can use it. The top bar's right icon opens a dialog with the reward rules.
 */
package com.welsatec.app.activitys.discover;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.library.XViewHolder;
import com.syralio.oceans.widget.TopBar;
import com.welsatec.app.R;
import com.welsatec.app.base.BaseActivity;
import com.welsatec.app.bean.RewardUserInfo;
import com.welsatec.app.fragments.RewardListFragment;
import com.welsatec.app.utils.BindDataUtil;
import com.welsatec.app.windows.RuleDialog;

/*
 * 打赏上榜
 */
public class RewardActivity extends BaseActivity
        implements RewardListFragment.OnMyRewardRankCallback {
    @Bind(R.id.top_bar)
    TopBar topBar;
    @Bind(R.id.ll_reward_item)
    LinearLayout llRewardItem;

    /**
     * Wraps llRewardItem. It is created once in onCreate and reused for every rank update.
     */
    private XViewHolder holder;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward);
        ButterKnife.bind(this);
        // The literal is an opaque ARGB colour (alpha FF) with equal red, green and blue parts,
        // giving a light grey row background.
        llRewardItem.setBackgroundColor(0xFFF7F7F7);
        holder = new XViewHolder(llRewardItem);

        topBar.setOnRightIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on each tap, and its title and text are set through its
                // public fields before it is shown.
                RuleDialog dialog = new RuleDialog(mContext);
                dialog.tvTitle.setText("打赏上榜规则");
                dialog.tvContent.setText(R.string.reward_rule);
                dialog.show();
            }
        });

        // The cast assumes only a RewardListFragment is ever placed in fl_container; any other
        // fragment type there would throw here.
        RewardListFragment fragment = (RewardListFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fl_container);
        // The fragment is added only when none was restored into the container.
        if (fragment == null) {
            fragment = new RewardListFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, fragment).commit();
        }
        // The commit runs after onCreate, so the callback is registered before the fragment
        // starts, and rank data it reports reaches this activity.
        fragment.setOnMyRewardRankCallback(this);
    }

    @Override
    public void callback(RewardUserInfo info) {
        // Each report overwrites the row with the newest info.
        BindDataUtil.bindRewardData(holder, info);
    }
}
