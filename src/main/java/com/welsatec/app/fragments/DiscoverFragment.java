/*
 * Shows the discover page, whose entries open other activities. It also carries a reminder badge
 * for new circle posts. onCreateView binds the views with ButterKnife and registers the fragment
 * as an OnNewCircleUpdate observer. onDestroyView undoes both, so observer calls into onUserPic
 * come only while the views exist. Opening the circle entry hides the badge and tells an optional
 * OnReadCircleListener.
 */
package com.welsatec.app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.library.image.ImageLoader;
import com.syralio.oceans.ob.SuperObservableManager;
import com.welsatec.app.R;
import com.welsatec.app.activitys.discover.FriendCircleActivity;
import com.welsatec.app.activitys.discover.LevelRankActivity;
import com.welsatec.app.activitys.discover.QianyingQAActivity;
import com.welsatec.app.activitys.discover.RewardActivity;
import com.welsatec.app.activitys.map.QianyingMapActivity;
import com.welsatec.app.base.BaseFragment;
import com.welsatec.app.base.OnNewCircleUpdate;

/**
 * 发现
 */

public class DiscoverFragment extends BaseFragment implements OnNewCircleUpdate {

    @Bind(R.id.ll_circle)
    LinearLayout llCircle;
    @Bind(R.id.tv_help_map)
    TextView tvHelpMap;
    @Bind(R.id.tv_qianyingwenda)
    TextView tvQianyingwenda;
    @Bind(R.id.tv_level_rank)
    TextView tvLevelRank;
    @Bind(R.id.tv_remark)
    TextView tvRemark;
    @Bind(R.id.iv_new_user_icon)
    ImageView ivNewUserIcon;
    @Bind(R.id.rl_remind)
    RelativeLayout rlRemind;
    /**
     * Optional; set through setReadCircleListener and null-checked before use.
     */
    private OnReadCircleListener readCircleListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discover, container, false);
        ButterKnife.bind(this, view);
        // 注册观察者
        SuperObservableManager.registerObserver(OnNewCircleUpdate.class, this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 取消注册观察者
        SuperObservableManager.unregisterObserver(OnNewCircleUpdate.class, this);
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.ll_circle, R.id.tv_help_map, R.id.tv_qianyingwenda, R.id.tv_level_rank, R.id.tv_remark})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_circle:
                goActivity(FriendCircleActivity.class);
                // Opening the circle counts as reading it, so the badge is hidden and the listener
                // is told.
                rlRemind.setVisibility(View.GONE);
                if (readCircleListener != null) {
                    readCircleListener.onRead();
                }
                break;
            case R.id.tv_help_map:
                goActivity(QianyingMapActivity.class);
                break;
            case R.id.tv_qianyingwenda:
                goActivity(QianyingQAActivity.class);
                break;
            case R.id.tv_level_rank:
                goActivity(LevelRankActivity.class);
                break;
            case R.id.tv_remark:
                goActivity(RewardActivity.class);
                break;
        }
    }

    public void setReadCircleListener(OnReadCircleListener readCircleListener) {
        this.readCircleListener = readCircleListener;
    }

    @Override
    public void onUserPic(String pic) {
        rlRemind.setVisibility(View.VISIBLE);
        ImageLoader.loadRoundImage(ivNewUserIcon, pic, R.mipmap.morentouxiang);
    }

    public interface OnReadCircleListener {
        void onRead();
    }
}
