/*
 * Searches friends and group chats for a query and lists both in one RecyclerView, with the friend
 * stage added before the group stage. search() stores the query, resets two ready flags and starts
 * both requests through FriendModel. Each callback drops results for a query that is no longer
 * current and fills its BaseStage. The second callback to arrive hides the loading view and,
 * through checkFound, reports an empty result to ISearchResultListener. Tapping a friend opens
 * FriendInfoActivity, and tapping a group opens ChatActivity for that group.
 */
package com.welsatec.app.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renlavex.utils.CommonUtils;
import com.renlavex.utils.DisplayUtil;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.library.SmartRefreshDelegate;
import com.library.XViewHolder;
import com.library.image.ImageLoader;
import com.library.recyclerviewadapter.BaseStage;
import com.library.recyclerviewadapter.StageAdapter;
import com.library.recyclerviewdecor.LinearDecoration;
import com.syralio.oceans.pagingload.IRequest;
import com.syralio.oceans.pagingload.PagingLoadHelper;
import com.syralio.oceans.widget.SelAllDelLayout;
import com.welsatec.app.R;
import com.welsatec.app.activitys.chat.FriendInfoActivity;
import com.welsatec.app.base.BaseFragment;
import com.welsatec.app.base.DataCallback;
import com.welsatec.app.bean.SearchFriendInNoteBean;
import com.welsatec.app.bean.SearchGroupBean;
import com.welsatec.app.models.FriendModel;
import com.welsatec.app.utils.AccountHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class SearchFriendAndGroupFragment extends BaseFragment implements IRequest, PagingLoadHelper.OnNoMoreListener {


    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    private SmartRefreshDelegate smartRefreshDelegate;
    private PagingLoadHelper pagingLoadHelper;
    private MyAdapter myAdapter;
    @Bind(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @Bind(R.id.sel_all_del_layout)
    SelAllDelLayout selAllDelLayout;
    @Bind(R.id.iv_publish)
    ImageView ivPublish;
    private BaseStage<SearchGroupBean.DataBean> groupStage;
    private BaseStage<SearchFriendInNoteBean.DataBean> friendStage;
    private FriendModel friendModel;
    private String searchText;
    /**
     * Opened from the "sys" preferences file in onViewCreated; it is written only when an ask-help
     * group is opened.
     */
    SharedPreferences sharedPreferences;
    @Bind(R.id.tv_no_data_mssage)
    TextView tvNoDataMssage;
    @Bind(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * Set from the stage sizes in checkFound and read only there.
     */
    private int groupNum;
    private int peopleNum;
    /**
     * search() resets both to false, and each callback sets its own. Whichever answer arrives
     * second sees the other flag true. For example, if friends return first, friendReady becomes
     * true and nothing else happens. When groups arrive next, they see friendReady, dismiss
     * loading and run checkFound.
     */
    private boolean groupReady = false;
    private boolean friendReady = false;

    /**
     * search() shows the loading view only on this instance's first search; later searches update
     * the list without it.
     */
    private boolean isfirst = true;

    public SearchFriendAndGroupFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_remomend_contactlist, container, false);
        // Fills the @Bind fields, which onViewCreated uses right after, and they stay set until
        // onDestroyView unbinds them.
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sharedPreferences = getActivity().getSharedPreferences("sys", Context.MODE_PRIVATE);
        friendModel = new FriendModel(getActivity());
        smartRefreshDelegate = new SmartRefreshDelegate(smartRefreshLayout);

        pagingLoadHelper = new PagingLoadHelper(this, smartRefreshDelegate);
        pagingLoadHelper.setNoMoreListener(this);

        RecyclerView.LayoutManager manager = initLayoutManager();
        RecyclerView.ItemDecoration itemDecoration = createThinDivider();

        if (itemDecoration != null) {
            recyclerView.addItemDecoration(itemDecoration);
        }
        recyclerView.setLayoutManager(manager);


        myAdapter = new MyAdapter();

        // Both pull gestures are off, so new data arrives only through search() and the one
        // onPulldown call below.
        smartRefreshDelegate.setPullupEnable(false);
        smartRefreshDelegate.setPulldownEnable(false);

        // initStage adds stages to myAdapter, so it must follow the adapter's creation and come
        // before setAdapter, so that the first layout sees both stages.
        initStage();
        recyclerView.setAdapter(myAdapter);
        // onRequest searches only when CommonUtils.isStringNull rejects searchText, which holds no
        // query until search() stores one.
        pagingLoadHelper.onPulldown();
    }


    /**
     * checkFound calls fail() on this listener, so it must be set through getSearchResultListener
     * before any search can come back empty.
     */
    ISearchResultListener iSearchResultListener;

    public void getSearchResultListener(ISearchResultListener iSearchResultListener) {
        this.iSearchResultListener = iSearchResultListener;
    }

    private void initStage() {

        groupStage = new BaseStage<SearchGroupBean.DataBean>(1) {


            @Override
            public void bindData(int position, XViewHolder holder) {
                final SearchGroupBean.DataBean itemBean = getData(position);

                TextView tvTitle = holder.getTextView(R.id.tv_title);
                tvTitle.setText("群组");
                View linearHead = holder.getView(R.id.linear_head);
                // The heading inside the row shows only at the stage's position 0, so the first
                // group row also titles the group section.
                linearHead.setVisibility(position == 0 ? View.VISIBLE : View.GONE);

                ImageView ivIcon = holder.getImageView(R.id.iv_icon);
                TextView tvName = holder.getTextView(R.id.tv_user_name);


                if (itemBean.getGroupchatname() != null && !CommonUtils.isStringNull("" + itemBean.getGroupchatname())) {
                    tvName.setText(itemBean.getGroupchatname().toString());
                }

                if (itemBean.getGroupchatpic() != null && !CommonUtils.isStringNull(itemBean.getGroupchatpic().toString())) {
                    // With no picture URL, the default avatar resource is used; loadRoundImage
                    // also gets it as its fallback image.
                    ImageLoader.loadRoundImage(ivIcon, itemBean.getGroupchatpic().toString(), R.mipmap.morentouxiang);
                } else {
                    ivIcon.setImageResource(R.mipmap.morentouxiang);
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), ChatActivity.class);

                        String groupName = itemBean.getGroupchatname();
                        // The group number goes in as the userId string, and the group name fills
                        // both nick and mark name. chatType 2 opens the chat for a group.
                        intent.putExtra("userId", itemBean.getGroupchatno() + "");
                        intent.putExtra("ToPeopleNickName", groupName);
                        intent.putExtra("ToPeoplemarkName", groupName);
                        intent.putExtra("ToPeopleHeadImagePath", itemBean.getGroupchatpic());

                        String mynick = AccountHelper.getUserNick(getActivity());
                        intent.putExtra("markName", mynick);
                        intent.putExtra("nikeName", mynick);
                        intent.putExtra("chatType", 2);

                        String picpath = AccountHelper.getHeadPicPath(getActivity());

                        if (!CommonUtils.isStringNull(picpath)) {
                            intent.putExtra("headImagePath", picpath);
                        }

                        // Group type 1 marks an ask-help group: its releaseId goes into the intent
                        // and into preferences. The key ends in the group number; group 1001
                        // stores under "ask_help_group_releaseid1001". commit writes synchronously
                        // before the activity starts.
                        if (itemBean.getGroupchattype() == 1) {
                            String releaseId = itemBean.getReleaseId();
                            intent.putExtra("group_chat_is_ask_help", true);
                            intent.putExtra("releaseId", releaseId);

                            sharedPreferences.edit().putString("ask_help_group_releaseid" + itemBean.getGroupchatno(), releaseId).commit();

                        } else {

                            intent.putExtra("group_chat_is_ask_help", false);

                        }
                        startActivity(intent);

                    }
                });
            }


            @Override
            public int getItemLayoutRes(int position) {

                return R.layout.item_search_friend_result;
            }
        };

        friendStage = new BaseStage<SearchFriendInNoteBean.DataBean>(0) {

            @Override
            public void bindData(int position, XViewHolder holder) {
                final SearchFriendInNoteBean.DataBean itemBean = getData(position);

                View linearHead = holder.getView(R.id.linear_head);
                linearHead.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                ImageView ivIcon = holder.getImageView(R.id.iv_icon);
                TextView tvName = holder.getTextView(R.id.tv_user_name);

                String remind = itemBean.getRemind();
                String usernick = itemBean.getUsernick();

                // A remark name, when set, wins over the nickname; if neither is set, the name
                // view is not touched.
                if (CommonUtils.isStringNull(remind)) {
                    if (!CommonUtils.isStringNull(usernick)) {
                        tvName.setText(usernick);
                    }
                } else {
                    tvName.setText(remind);
                }

                if (itemBean.getUserpic() != null && !CommonUtils.isStringNull(itemBean.getUserpic().toString())) {
                    ImageLoader.loadRoundImage(ivIcon, itemBean.getUserpic().toString(), R.mipmap.morentouxiang);
                } else {
                    ivIcon.setImageResource(R.mipmap.morentouxiang);
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(getActivity(), FriendInfoActivity.class);
                        intent.putExtra("flag", 2);
                        intent.putExtra("friendId", itemBean.getUserid() + "");
                        startActivity(intent);
                    }
                });

            }


            @Override
            public int getItemLayoutRes(int position) {
                return R.layout.item_search_friend_result;
            }
        };


        // Stages are added friends first, then groups.
        myAdapter.addStage(friendStage);
        myAdapter.addStage(groupStage);
    }

    /**
     * Tells the listener when a search, once both its results are in, found nobody and no group.
     */
    private void checkFound() {
        // Read from the stages after both replaceAll calls. For example, 0 friends and 0 groups
        // calls fail(), while 0 friends and 2 groups does nothing.
        groupNum = groupStage.getSize();
        peopleNum = friendStage.getSize();

        if ((groupNum + peopleNum) == 0) {
            iSearchResultListener.fail();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the binder's unbind, which nulls the six bound view fields.
        ButterKnife.unbind(this);
    }

    private RecyclerView.LayoutManager initLayoutManager() {
        return new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    }


    private RecyclerView.ItemDecoration createThinDivider() {
        float size = 0.5f;
        int color = 0xffdfdfdf;
        int orientation = LinearLayoutManager.VERTICAL;

        // The 0.5 dp thickness is turned into pixels for this screen; the colour is an opaque
        // light grey in ARGB.
        int sizeRes = DisplayUtil.dip2px(getContext(), size);
        return new LinearDecoration(sizeRes, color, orientation);
    }

    @Override
    public void onRequest(int currentPage, int pageSize) {
        // Runs both searches for the stored query. Unlike search(), it leaves the ready flags as
        // they are.
        if (!CommonUtils.isStringNull(searchText)) {
            searchFriend(searchText, currentPage, pageSize);
            searchGroup(searchText);
        }
    }

    @Override
    public void onNoMoreData() {

    }

    /**
     * Public entry point. Each call replaces the current query, so answers still pending for older
     * text are dropped by their equality check. The friend search here passes page 1 and size 20.
     */
    public void search(final String searchText) {
        if(isfirst) {
            showLoading("搜索中...");
            isfirst = false;
        }
        this.searchText = searchText;
        groupReady = false;
        friendReady = false;
        searchFriend(searchText, 1, 20);
        searchGroup(searchText);


    }

    private void searchGroup(final String searchText) {
        friendModel.searchGroup(searchText, new DataCallback<SearchGroupBean>() {

            @Override
            public void onSuccess(SearchGroupBean searchGroupBean) {
                // Compares the query captured when this request started with the latest one. After
                // typing "an" then "ann", the "an" answers return here without touching the list
                // or the flags.
                if (!TextUtils.equals(searchText, SearchFriendAndGroupFragment.this.searchText)) {
                    return;
                }
                if (friendReady) {
                    dismissLoading();
                }
                groupReady = true;
                List<SearchGroupBean.DataBean> dataBeanList = searchGroupBean.getData();
                // The stage content changes outside the adapter, so notifyDataSetChanged redraws
                // both sections.
                groupStage.replaceAll(dataBeanList);
                myAdapter.notifyDataSetChanged();
                if (friendReady) {
                    checkFound();
                }
            }

            @Override
            public void onFiled(int status, String message) {
                // On failure, groupReady stays false, so checkFound does not run for this query.
                // The loading view is hidden either way.
                toastError(message);
                dismissLoading();
            }
        });
    }

    private void searchFriend(final String searchText, int currentPage, int pageSize) {
        friendModel.searchFriendInNote(searchText, new DataCallback<SearchFriendInNoteBean>() {
            @Override
            public void onSuccess(SearchFriendInNoteBean searchFriendResultBean) {
                // Same current-query check as the group search, so an older friend answer cannot
                // overwrite newer results.
                if (!TextUtils.equals(searchText, SearchFriendAndGroupFragment.this.searchText)) {
                    return;
                }
                if (groupReady) {
                    dismissLoading();
                }
                friendReady = true;
                List<SearchFriendInNoteBean.DataBean> list = searchFriendResultBean.getData();
                friendStage.replaceAll(list);
                myAdapter.notifyDataSetChanged();
                if (groupReady) {
                    checkFound();
                }
            }

            @Override
            public void onFiled(int status, String message) {
                dismissLoading();
                toastError(message);
            }
        });
    }


    /**
     * Multi-stage adapter: each stage binds its own rows, and this override gives every view type
     * the same row layout.
     */
    private class MyAdapter extends StageAdapter {


        @Override
        protected int getItemLayoutRes(int viewType) {
            return R.layout.item_search_friend_result;
        }
    }


    /**
     * Told by checkFound when a finished search found neither friends nor groups.
     */
    public interface ISearchResultListener {
        void fail();
    }
}
