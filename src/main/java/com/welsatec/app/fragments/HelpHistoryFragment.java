/*
 * Shows the paged ask-help history of the user whose id comes from the "userid" argument, fetched
 * with FriendModel.getAskHelpHistory using the page number and size from the base list. Each
 * response is handed to HistoryAdapter and then to onReuestFinish. Each row shows the publisher's
 * avatar, nickname, reputation, grade, help count, title, time and text, plus a label picked by
 * release type. Tapping a row opens QiuZhuDetailActivity for that release.
 */
package com.welsatec.app.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlavex.utils.DateUtil;
import com.library.SuperRvAdapter;
import com.library.XViewHolder;
import com.library.image.ImageLoader;
import com.welsatec.app.R;
import com.welsatec.app.activitys.events.QiuZhuDetailActivity;
import com.welsatec.app.base.BaseListFragment;
import com.welsatec.app.base.DataCallback;
import com.welsatec.app.bean.FriendAskHelpHistoryBean;
import com.welsatec.app.models.FriendModel;

import java.util.List;

public class HelpHistoryFragment extends BaseListFragment {

    private FriendModel friendModel;
    private HistoryAdapter mAdapter;
    private String userid;
    private boolean isFirst =true;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    protected SuperRvAdapter initAdapter() {
        mAdapter = new HistoryAdapter();
        return mAdapter;
    }

    @Override
    protected void onRequestData(int currentPage, int pageSize) {

        friendModel =  new FriendModel(getActivity());
        // userid is read on every request, so the argument must be set before the first load.
        userid = getArguments().getString("userid");
        // isFirst is cleared right after the first request starts, even if that request later
        // fails, so the dialog shows only once.
        if(isFirst){
            showLoading("正在加载...");
        }
        isFirst = false ;
        friendModel.getAskHelpHistory(userid, currentPage, pageSize, new DataCallback<FriendAskHelpHistoryBean>() {
            @Override
            public void onSuccess(FriendAskHelpHistoryBean response) {
                dismissLoading();
                List<FriendAskHelpHistoryBean.DataBean> list = response.getData();
                // The first page replaces the rows, later pages are appended.
                if(currentPage == 1){
                    mAdapter.replactAll(list);
                }else{
                    mAdapter.addAll(list);
                }
                // The raw page list is passed on, so the base list decides from its size or
                // contents whether more pages remain.
                onReuestFinish(list);
            }

            @Override
            public void onFiled(int status, String message) {
                dismissLoading();
                toastError(message);
            }
        });



    }

    class HistoryAdapter extends SuperRvAdapter<FriendAskHelpHistoryBean.DataBean>{


        @Override
        public XViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
            return getViewHolder(parent,R.layout.item_history);
        }

        @Override
        public void onBindView(XViewHolder holder, int position) {
            final FriendAskHelpHistoryBean.DataBean itemBean = getDatatItem(position);
            ImageView ivUserIcon = holder.getImageView(R.id.iv_user_icon);
            ImageLoader.loadRoundImage(ivUserIcon,itemBean.getUserPic(), R.mipmap.morentouxiang);
            TextView tvUserName = holder.getTextView(R.id.tv_user_name);
            tvUserName.setText(itemBean.getUserNick());
            // Concatenating with "" turns each number into a String, so setText always gets text.
            holder.getTextView(R.id.tv_credit_price).setText(""+itemBean.getReputationValue());
            TextView tvHelpType = holder.getTextView(R.id.tv_help_type);
            // Release type 1 gets the first label and opaque ARGB colour; every other value falls
            // to the second.
            if(itemBean.getReleasetype() == 1){
                tvHelpType.setText("千应求助");
                tvHelpType.setTextColor(0xff22d0a5);
            }else{
                tvHelpType.setText("千应求救");
                tvHelpType.setTextColor(0xff509fee);
            }
            holder.getTextView(R.id.tv_star_count).setText(""+itemBean.getUserGrade());
            holder.getTextView(R.id.tv_reward_num).setText(""+itemBean.getHelpnumber());
            holder.getTextView(R.id.tv_content_title).setText(itemBean.getReleasename());
            holder.getTextView(R.id.tv_content_time).setText(DateUtil.getTimeStr(itemBean.getReleasetime()));
            holder.getTextView(R.id.tv_content).setText(itemBean.getReleasedoc());

            holder.itemView.setOnClickListener(v -> {

                Intent intent = new Intent(getActivity(), QiuZhuDetailActivity.class);
                // The release id is sent as a String; isQiuzhu is true only for release type 1,
                // matching the label chosen in onBindView.
                intent.putExtra("releaseId",""+itemBean.getReleaseid());
                if(itemBean.getReleasetype() == 1){
                    intent.putExtra("isQiuzhu",true);
                }else{
                    intent.putExtra("isQiuzhu",false);
                }
                startActivity(intent);
            });
        }
    }
}
