/*
 * Runs a paged user search and lists the matches. search() stores the query and requests page 1,
 * and onRequestData lets the base list fetch later pages for the same query. A response is applied
 * only if its query still equals the stored one; it then replaces or extends the adapter and is
 * passed to onReuestFinish. Failures go to the registered ISearchResultListener and to a toast.
 * Each row opens FriendInfoActivity with a flag taken from its result item.
 */
package com.welsatec.app.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.welsatec.app.bean.SearchFriendResultBean;
import com.welsatec.app.models.FriendModel;

import java.util.List;

public class UserListFragment extends BaseListFragment {
    private UserAdapter mAdapter;
    private FriendModel friendModel;
    private String searchText;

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
    protected void init() {
        // The empty-result text and the page size are set on the base class fields before
        // super.init() runs the shared setup.
        tvNoDataMssage.setText("搜索结果为空");
        // Pages of 20, as search() asks for the first one.
        ph.setPageSize(20);
        super.init();
    }

    @Override
    protected SuperRvAdapter initAdapter() {
        mAdapter = new UserAdapter();
        return mAdapter;
    }

    @Override
    protected void onRequestData(int currentPage, int pageSize) {
        if (!CommonUtils.isStringNull(searchText)) {
            searchFriend(searchText, currentPage, pageSize);
        }
    }

    public void search(String searchText) {
        // Unlike the note search, every call here shows the loading dialog.
        showLoading("搜索中");
            this.searchText = searchText;
            mAdapter.removeAllFooter();
            // A new query always restarts at page 1 with the same 20 rows set as page size in
            // init().
            searchFriend(searchText, 1, 20);
    }
    /**
     * Lets the host react when a search request fails. It is registered through
     * getSearchResultListener and called from onFiled.
     */
    public interface ISearchResultListener{
        public void fail();
    }
    UserListFragment.ISearchResultListener iSearchResultListener;
    /**
     * This stores the listener. It has to be set before any search can fail, because onFiled calls
     * it directly.
     */
    public void getSearchResultListener(UserListFragment.ISearchResultListener iSearchResultListener){
    this.iSearchResultListener=iSearchResultListener;
    }

    private void searchFriend(final String searchText, final int currentPage, final int pageSize) {
        friendModel.searchFriend(searchText, currentPage, pageSize, new DataCallback<SearchFriendResultBean>() {
            @Override
            public void onSuccess(SearchFriendResultBean searchFriendResultBean) {
                // Drops responses for an outdated query. Example: searching "ab" and then "abc"
                // leaves the field at "abc", so the late "ab" response returns here. It neither
                // touches the list nor dismisses the dialog, which is left for the "abc" response.
                if (!TextUtils.equals(searchText, UserListFragment.this.searchText)) {
                    return;
                }
                dismissLoading();
                List<SearchFriendResultBean.DataBean> list = searchFriendResultBean.getData();
                if (list.size() == 0) {
                }

                // Page 1 replaces the rows and later pages append them. onReuestFinish receives
                // the page list in both cases.
                if (currentPage == 1) {
                    mAdapter.replactAll(list);
                } else {
                    mAdapter.addAll(list);
                }
                onReuestFinish(list);
            }

            @Override
            public void onFiled(int status, String message) {
                iSearchResultListener.fail();
                dismissLoading();
                toastError(message);
            }
        });
    }

    private class UserAdapter extends SuperRvAdapter<SearchFriendResultBean.DataBean> {

        @Override
        public XViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
            return getViewHolder(parent, R.layout.item_search_friend_result);
        }

        @Override
        public void onBindView(XViewHolder holder, final int position) {
            // Each result wraps a user object. The row displays that inner user, while the click
            // handler reads the flag from the outer item.
            final SearchFriendResultBean.DataBean.UserBean itemBean = getDatatItem(position).getUser();

            ImageView ivIcon = holder.getImageView(R.id.iv_icon);
            TextView tvName = holder.getTextView(R.id.tv_user_name);
            if (itemBean.getUsernick() !=null&&!CommonUtils.isStringNull("" + itemBean.getUsernick())) {
                tvName.setText(itemBean.getUsernick().toString());
            }
            if (itemBean.getUserpic()!=null && !CommonUtils.isStringNull(itemBean.getUserpic().toString())) {
                ImageLoader.loadRoundImage(ivIcon, itemBean.getUserpic().toString(), R.mipmap.morentouxiang);
            } else {
                ivIcon.setImageResource(R.mipmap.morentouxiang);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {    //好友详情
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), FriendInfoActivity.class);
                    // Flags 1 and 4 are sent as 0 and any other flag unchanged, all as an int
                    // extra. For example, flag 4 gives 0 and flag 2 gives 2.
                    if (getDatatItem(position).getFlag() == 1 || getDatatItem(position).getFlag() == 4) {
                        intent.putExtra("flag", 0);
                    } else {
                        intent.putExtra("flag", getDatatItem(position).getFlag());
                    }
                    intent.putExtra("friendId", itemBean.getUserid()+"");
                    startActivity(intent);
                }
            });

        }

    }
}
