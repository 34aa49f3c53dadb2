/*
 * Shows friend-search results as a list. search() stores the query, clears footers and calls
 * FriendModel.searchFriendInNote, and the callback fills UserAdapter, whose rows open
 * FriendInfoActivity for the tapped user. The base list class drives paging through onRequestData,
 * which reruns the stored query for the requested page. Only the first page ever fills the
 * adapter; other pages just report completion. friendModel is created in onActivityCreated and
 * mAdapter in initAdapter, so search() must not run before both exist.
 */
package com.welsatec.app.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlavex.utils.CommonUtils;
import com.renlavex.utils.DisplayUtil;
import com.library.SuperRvAdapter;
import com.library.XViewHolder;
import com.library.image.ImageLoader;
import com.library.recyclerviewdecor.LinearDecoration;
import com.welsatec.app.R;
import com.welsatec.app.activitys.chat.FriendInfoActivity;
import com.welsatec.app.base.BaseListFragment;
import com.welsatec.app.base.DataCallback;
import com.welsatec.app.bean.SearchFriendInNoteBean;
import com.welsatec.app.models.FriendModel;

import java.util.List;

/**
 * 搜索好友
 */
public class SearchFriendInNoteFragment extends BaseListFragment {
    private UserAdapter mAdapter;
    private FriendModel friendModel;
    private String searchText;
    /**
     * True until the first search(), so only that call shows the loading dialog. dismissLoading
     * still runs on every response.
     */
    private boolean isfirst = true;

    @Override
    protected RecyclerView.ItemDecoration initItemDecoration() {
        return new LinearDecoration(DisplayUtil.dip2px(getContext(), 0.5f), 0xffdfdfdf, LinearLayoutManager.VERTICAL);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        friendModel = new FriendModel(getActivity());
    }

    @Override
    protected SuperRvAdapter initAdapter() {
        mAdapter = new UserAdapter();
        return mAdapter;
    }

    @Override
    protected void onRequestData(int currentPage, int pageSize) {
        // The base list calls this for refresh and paging. Until a query has been stored it does
        // nothing.
        if (!CommonUtils.isStringNull(searchText)) {
            searchFriend(searchText, currentPage, pageSize);
        }
    }

    public void search(String searchText) {
        if (isfirst){
            showLoading("搜索中...");
            isfirst = false;
        }
        this.searchText = searchText;
        mAdapter.removeAllFooter();
        // A new query always starts at page 1 with 20 rows, so the callback replaces the adapter
        // contents instead of appending.
        searchFriend(searchText, 1, 20);
        searchGroup(searchText);

    }


    private void searchGroup(String searchText) {
    }

    private void searchFriend(final String searchText, final int currentPage, final int pageSize) {
        // Only the query is sent. currentPage and pageSize stay local and decide below how the
        // result is applied.
        friendModel.searchFriendInNote(searchText, new DataCallback<SearchFriendInNoteBean>() {
            @Override
            public void onSuccess(SearchFriendInNoteBean searchFriendResultBean) {
            dismissLoading();
            List<SearchFriendInNoteBean.DataBean> list = searchFriendResultBean.getData();
            // Page 1 replaces the adapter contents and passes the list to onReuestFinish. Any
            // other page leaves the adapter unchanged and finishes with null.
            if (currentPage == 1) {
                mAdapter.replactAll(list);
                onReuestFinish(list);
            } else {
                onReuestFinish(null);
            }
            }

            @Override
            public void onFiled(int status, String message) {
                dismissLoading();
                toastError(message);
            }
        });
    }

    private class UserAdapter extends SuperRvAdapter<SearchFriendInNoteBean.DataBean> {

        @Override
        public XViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
            return getViewHolder(parent, R.layout.item_search_friend_result);
        }

        @Override
        public void onBindView(XViewHolder holder, final int position) {
            final SearchFriendInNoteBean.DataBean itemBean = getDatatItem(position);
            // The header block of the row layout is visible only on row 0, so it appears once,
            // above the first result.
            holder.getView(R.id.linear_head).setVisibility(position == 0 ? View.VISIBLE : View.GONE);

            ImageView ivIcon = holder.getImageView(R.id.iv_icon);
            TextView tvName = holder.getTextView(R.id.tv_user_name);
            if (itemBean.getUsernick() !=null&&!CommonUtils.isStringNull("" + itemBean.getUsernick())) {
                tvName.setText(itemBean.getUsernick().toString());
            }
            // Without a picture URL the default avatar is set directly. With a URL, the same
            // default resource is also passed to loadRoundImage.
            if (itemBean.getUserpic()!=null && !CommonUtils.isStringNull(itemBean.getUserpic().toString())) {
                ImageLoader.loadRoundImage(ivIcon, itemBean.getUserpic().toString(), R.mipmap.morentouxiang);
            } else {
                ivIcon.setImageResource(R.mipmap.morentouxiang);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {    //好友详情
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), FriendInfoActivity.class);
                    // The flag is sent as the string "2", and the user id becomes a String by
                    // concatenation, so both extras arrive as strings.
                    intent.putExtra("flag", "2");
                    intent.putExtra("friendId", itemBean.getUserid()+"");
                    startActivity(intent);
                }
            });

        }

    }
}
