/*
 * Shows friend-request entries in a list fed by NewFriendPresenter, which reports back through the
 * INewFriendListView callbacks. onCreate reads the recommend setting once, and onRequestData
 * fetches only for page 1. onSuccessWithData replaces the adapter contents with the returned list.
 * Each row gets a status label chosen from the friendship status and the inviter flag, and tapping
 * a row opens FriendInfoActivity with a matching flag extra. Agreeing to a request fetches the
 * list again.
 */
package com.welsatec.app.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlavex.utils.DisplayUtil;
import com.library.SuperRvAdapter;
import com.library.XViewHolder;
import com.library.image.ImageLoader;
import com.library.recyclerviewdecor.LinearDecoration;
import com.welsatec.app.R;
import com.welsatec.app.activitys.chat.FriendInfoActivity;
import com.welsatec.app.base.BaseListFragment;
import com.welsatec.app.bean.NewFriendListBean;
import com.welsatec.app.presenters.friend.NewFriendPresenter;
import com.welsatec.app.views.INewFriendListView;

import java.util.List;

public class NewFriendFragment extends BaseListFragment implements INewFriendListView {

    private NewFriendPresenter newFriendPresenter;
    /**
     * Read once in onCreate from the recommendbook key of the sys preferences, defaulting to true,
     * and passed to every friend-data fetch.
     */
    private boolean isRecommend;
    private SharedPreferences sharedPreferences;
    /**
     * Created in initAdapter and kept so presenter callbacks can replace its data.
     */
    private NewFriendAdapter newFriendAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        newFriendPresenter = new NewFriendPresenter(this);
        sharedPreferences = getActivity().getSharedPreferences("sys", Context.MODE_PRIVATE);
        isRecommend = sharedPreferences.getBoolean("recommendbook", true);
    }
    @Override
    protected SuperRvAdapter initAdapter() {
        newFriendAdapter = new NewFriendAdapter();
        return newFriendAdapter;
    }

    @Override
    protected void onRequestData(int currentPage, int pageSize) {
        // Only the first page fetches, because each response replaces the whole list, so any later
        // page is finished at once with null; both branches pass the same value as isRecommend.
        if (currentPage == 1) {
            if (isRecommend) {
                newFriendPresenter.getFriendData(true);
            } else {
                newFriendPresenter.getFriendData(false);
            }
        } else {
            onReuestFinish(null);
        }
    }

    /**
     * Returns false; loading is started from onResume instead.
     */
    @Override
    protected boolean isLoadWhenEnter() {
        return false;
    }

    /**
     * The divider is half a dip thick, converted to pixels for the screen density.
     */
    @Override
    protected RecyclerView.ItemDecoration initItemDecoration() {
        return new LinearDecoration(DisplayUtil.dip2px(getContext(), 0.5f), 0xffdfdfdf, 1);
    }

    @Override
    public void onResume() {
        super.onResume();
        ph.onPulldown();
    }
    /**
     * Replaces rather than appends, to match the single-page fetch, then hands the same list to
     * onReuestFinish.
     */
    @Override
    public void onSuccessWithData(NewFriendListBean newFriendBean) {
        List<NewFriendListBean.DataBean.ListBean> list = newFriendBean.getData().getList();
        newFriendAdapter.replactAll(list);
        onReuestFinish(list);
    }

    @Override
    public void onSuccessRefuse() {
    }

    /**
     * After a request is accepted, the list is fetched again with the same recommend flag so the
     * row shows its new status.
     */
    @Override
    public void onSuccessAgree() {
        newFriendPresenter.getFriendData(isRecommend);
    }

    @Override
    public void onSuccessAllData(NewFriendListBean newFriendListBean) {
    }

    /**
     * Binds list items to item_new_friend rows.
     */
    class NewFriendAdapter extends SuperRvAdapter<NewFriendListBean.DataBean.ListBean>{

        @Override
        public XViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
            return getViewHolder(parent, R.layout.item_new_friend);
        }

        @Override
        public void onBindView(XViewHolder holder, int position) {
            NewFriendListBean.DataBean.ListBean itemBean = getDatatItem(position);
            ImageView ivUserIcon = holder.getImageView(R.id.iv_icon);
            TextView tvUserName = holder.getTextView(R.id.tv_user_name);
            TextView tvMessage = holder.getTextView(R.id.tv_message);
            TextView tvState = holder.getTextView(R.id.tv_state);
            // A new Intent is built on each bind; the switch below sets its flag extra, and the id
            // extras are added only when the row is clicked.
            Intent intent = new Intent(getActivity(), FriendInfoActivity.class);
            ImageLoader.loadRoundImage(ivUserIcon, itemBean.getUserpic(), R.mipmap.morentouxiang);
            tvUserName.setText(itemBean.getUsernick());
            tvMessage.setText(itemBean.getAddmsg());
            // Flags by case: status 0 with isinviter 0 gives 1 and an agree button; status 0
            // otherwise gives 4; status 1 gives 2; status 2 with isinviter 0 gives 6, otherwise 3.
            // Any other status sets no flag.
            switch (itemBean.getFriendshipstatus()) {
                case 0:
                    if (itemBean.getIsinviter() == 0) {
                        intent.putExtra("flag", 1);
                        tvState.setTextColor(Color.WHITE);
                        tvState.setBackgroundResource(R.drawable.rect_blue);
                        tvState.setText("同意");
                        // The user id is sent as a string, so 42 becomes "42".
                        tvState.setOnClickListener(v -> newFriendPresenter.agreeAddFriend("" + itemBean.getUserid()));
                    } else {
                        intent.putExtra("flag", 4);
                        // Background, text color and listener are set in every branch because the
                        // row view is recycled and may still carry another state's styling.
                        tvState.setBackgroundColor(Color.WHITE);
                        tvState.setTextColor(Color.GRAY);
                        tvState.setText("等待验证");
                        // An empty listener replaces any agree listener left on this recycled view
                        // from an earlier bind.
                        tvState.setOnClickListener(v -> {
                        });
                    }
                    break;
                case 1:
                    intent.putExtra("flag", 2);
                    //已经添加
                    tvState.setBackgroundColor(Color.WHITE);
                    tvState.setTextColor(Color.GRAY);
                    tvState.setText("已添加");
                    tvState.setOnClickListener(v -> {
                    });
                    break;
                case 2:
                    //拒绝
                    if (itemBean.getIsinviter() == 0) {
                        intent.putExtra("flag", 6);
                        tvState.setBackgroundColor(Color.WHITE);
                        tvState.setTextColor(Color.GRAY);
                        tvState.setText("已拒绝");
                        tvState.setOnClickListener(v -> {
                        });
                    } else {
                        intent.putExtra("flag", 3);
                        //拒绝
                        tvState.setBackgroundColor(Color.WHITE);
                        tvState.setTextColor(Color.GRAY);
                        tvState.setText("被拒绝");
                        tvState.setOnClickListener(v -> {
                        });
                    }
                    break;
            }
            // The extras are added at click time; a user id of 42 gives friendId "42" and hxid
            // "qyjz42".
            holder.itemView.setOnClickListener(v -> {
                intent.putExtra("friendId", "" + itemBean.getUserid());
                intent.putExtra("hxid", "qyjz" + itemBean.getUserid());
                startActivity(intent);
            });
        }
    }

}
