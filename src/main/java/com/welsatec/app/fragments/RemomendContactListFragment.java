/*
 * Shows two lists in one RecyclerView, recommended phone contacts and incoming or outgoing friend
 * requests, each as a stage of one StageAdapter. A reload starts from the paging helper's
 * pulldown, which reaches onRequest; the presenter then fetches the data and hands the result to
 * onSuccessAllData, which refills both stages. The paging helper holds this fragment as its
 * IRequest. Adding a recommended user calls the server twice and then the chat SDK before
 * reloading. Accepting a request in NewFriendStage goes through the shared presenter and leads to
 * onSuccessAgree, which also reloads.
 */
package com.welsatec.app.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renlavex.utils.DisplayUtil;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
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
import com.welsatec.app.bean.AddFriendResultBean;
import com.welsatec.app.bean.NewFriendListBean;
import com.welsatec.app.models.FriendModel;
import com.welsatec.app.presenters.friend.NewFriendPresenter;
import com.welsatec.app.utils.AccountHelper;
import com.welsatec.app.views.INewFriendListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class RemomendContactListFragment extends BaseFragment
        implements INewFriendListView, IRequest, PagingLoadHelper.OnNoMoreListener {


    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @Bind(R.id.sel_all_del_layout)
    SelAllDelLayout selAllDelLayout;
    @Bind(R.id.iv_publish)
    ImageView ivPublish;
    @Bind(R.id.tv_no_data_mssage)
    TextView tvNoDataMssage;
    @Bind(R.id.progress_bar)
    ProgressBar progressBar;
    private SmartRefreshDelegate sd;
    private MyAdapter myAdapter;
    private BaseStage<NewFriendListBean.DataBean.ListBean> newFriendStage;
    private BaseStage<NewFriendListBean.DataBean.UserListBean> recommendStage;
    private PagingLoadHelper ph;
    private NewFriendListBean.DataBean data;
    private FriendModel friendModel;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_remomend_contactlist, container, false);
        // Binding fills the @Bind fields through the generated ViewBinder; onViewCreated relies on
        // them being set.
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is created here, before any row can be bound, because NewFriendStage reads
        // this field when its agree button is clicked.
        newFriendPresenter = new NewFriendPresenter(this);
        friendModel = new FriendModel(getActivity());
        sd = new SmartRefreshDelegate(smartRefreshLayout);
        // The helper gets both this fragment, as the request source, and the refresh delegate it
        // drives.
        ph = new PagingLoadHelper(this, sd);
        ph.setNoMoreListener(this);


        RecyclerView.LayoutManager manager = initLayoutManager();

        RecyclerView.ItemDecoration itemDecoration = createThinDivider();

        if (itemDecoration != null) recyclerView.addItemDecoration(itemDecoration);

        recyclerView.setLayoutManager(manager);
        // The adapter must exist before initStage, which adds both stages to it.
        myAdapter = new MyAdapter();
        // Both pull gestures are disabled, so loading happens only through direct onPulldown
        // calls.
        sd.setPullupEnable(false);
        sd.setPulldownEnable(false);

        initStage();
        recyclerView.setAdapter(myAdapter);


    }

    @Override
    public void onResume() {
        // Reloads each time the fragment resumes, so the lists are fresh after returning from
        // FriendInfoActivity.
        ph.onPulldown();
        super.onResume();
    }

    private void initStage() {


        // Recommended-contact stage with index 0, defined inline because its add button needs
        // friendModel and the loading helpers of this fragment.
        recommendStage = new BaseStage<NewFriendListBean.DataBean.UserListBean>(0) {
            @Override
            public void bindData(int position, XViewHolder holder) {
                NewFriendListBean.DataBean.UserListBean data = getData(position);
                holder.setText(R.id.tv_user_name, data.getUsernick());

                TextView tvMake = holder.getTextView(R.id.tv_state);

                // An isadd of 0 shows the added label in gray on white; any other value only
                // changes the text.
                if (data.getIsadd() == 0) {
                    tvMake.setBackgroundColor(Color.WHITE);
                    tvMake.setTextColor(Color.GRAY);
                    tvMake.setText("已添加");
                } else {
                    tvMake.setText("添加");
                }
                holder.getTextView(R.id.tv_message).setText("手机联系人");

                // Adding takes two server calls: addFriend returns a friendship id, then
                // addFriendWithMsg uses it before the chat contact is added. The loading dialog
                // stays up until a server callback dismisses it.
                tvMake.setOnClickListener(v -> {
                    // The dialog is dismissed in the failure branch here or in either callback of
                    // addFriendWithMsg.
                    showLoading("请稍等...");
                    friendModel.addFriend(data.getUserid()+"", 0, new DataCallback<AddFriendResultBean>() {
                        @Override
                        public void onSuccess(AddFriendResultBean resultBean) {
                            String friendshipid = resultBean.getData();
                            // The returned data is the friendship id needed by the second call;
                            // the chat id is the user id after the same fixed prefix
                            // NewFriendStage uses, with an empty message.
                            addFriendWithMsg("qyjz" + data.getUserid(), friendshipid, "");
                        }

                        @Override
                        public void onFiled(int status, String message) {
                            dismissLoading();
                            toastError(message);
                        }
                    });


                });


                ImageView ivUserIcon =
                        holder.getImageView(R.id.iv_icon);
                ImageLoader.loadRoundImage(ivUserIcon, data.getUserpic(), R.mipmap.morentouxiang);

                // Unlike NewFriendStage, this intent gets only friendId, with no flag or chat id.
                final Intent intent = new Intent(getActivity(), FriendInfoActivity.class);
                holder.itemView.setOnClickListener(v -> {
                    intent.putExtra("friendId", data.getUserid() + "");
                    startActivity(intent);
                });
            }

            @Override
            public int getItemLayoutRes(int position) {
                return R.layout.item_new_friend;
            }
        };

        newFriendStage = new NewFriendStage(this, 1);


        // Stages are added in this order, recommended users first, then friend requests.
        myAdapter.addStage(recommendStage);

        myAdapter.addStage(newFriendStage);
    }

    /**
     * On success the chat contact is added and the list reloads. The loading dialog is dismissed
     * on every server response, and a HyphenateException is only printed.
     */
    private void addFriendWithMsg(String hxid, String friendshipid, String message) {

        // The current account id comes from AccountHelper; the friendship id links this call to
        // the addFriend result.
        friendModel.addFriendWithMsf(AccountHelper.getUid(getActivity()), friendshipid, message, new DataCallback<String>() {
            @Override
            public void onSuccess(String data) {
                dismissLoading();
                try {
                    EMClient.getInstance().contactManager().addContact(hxid, message);
                    // The reload runs only when addContact does not throw.
                    ph.onPulldown();
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFiled(int status, String message) {
                toastError(message);
                dismissLoading();
            }
        });

    }


    @Override
    public void onRequest(int currentPage, int pageSize) {
        // The page number and size are ignored; each request clears the cached data and asks the
        // presenter for everything at once.
        data = null;
        newFriendPresenter.getFriendData(true);
    }

    @Override
    public void onNoMoreData() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private RecyclerView.LayoutManager initLayoutManager() {
        return new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    }

    private RecyclerView.ItemDecoration createThinDivider() {
        // The divider is 0.5 dp converted to pixels for the current display, drawn between
        // vertically stacked rows.
        return new LinearDecoration(DisplayUtil.dip2px(getContext(), .5f), 0xffdfdfdf, LinearLayoutManager.VERTICAL);
    }

    /**
     * Package-private so NewFriendStage in the same package can call agreeAddFriend on it.
     */
    NewFriendPresenter newFriendPresenter;

    @Override
    public void onSuccessWithData(NewFriendListBean newFriendBean) {

    }

    @Override
    public void onSuccessAgree() {
        // Reloads after an accepted request so the row's status and button are redrawn from fresh
        // data.
        ph.onPulldown();

    }

    @Override
    public void onSuccessRefuse() {

    }

    @Override
    public void onSuccessAllData(NewFriendListBean newFriendListBean) {
        // The result is stored in data, which onRequest clears again before the next fetch.
        data = newFriendListBean.getData();
        List<NewFriendListBean.DataBean.UserListBean> userList = data.getUserList();
        List<NewFriendListBean.DataBean.ListBean> list = data.getList();

        // Each stage's contents are replaced with the new list, and a full notify then redraws
        // every row because both stages changed.
        recommendStage.replaceAll(userList);
        newFriendStage.replaceAll(list);

        myAdapter.notifyDataSetChanged();


    }


    private class MyAdapter extends StageAdapter {

        @Override
        protected int getItemLayoutRes(int viewType) {
            // Returns the same row layout that both stages use.
            return R.layout.item_new_friend;
        }
    }
}
