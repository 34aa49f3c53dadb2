/*
 * Shows the signed-in user's friends as a list sorted by first pinyin letter, with a side-bar
 * letter index, a header row for new-friend requests and group chats, and a QR scanner that can
 * add a friend or join a group. Two presenters do the loading and report back through
 * getMyFriendList and isHaveNewFriend. Chat-SDK contact events and app broadcasts reach the
 * fragment as local or global intents, and the receivers call the presenters again. Receivers are
 * registered in onCreateView, presenters are created in onViewCreated, and all of it is torn down
 * in onDestroyView.
 */
package com.welsatec.app.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renlavex.utils.CommonUtils;
import com.renlavex.utils.Pinyin4jUtil;
import com.renlavex.zxing.activity.CaptureActivity;
import com.hyphenate.EMContactListener;
import com.hyphenate.chat.EMClient;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.library.image.ImageLoader;
import com.welsatec.app.R;
import com.welsatec.app.activitys.chat.FriendInfoActivity;
import com.welsatec.app.activitys.chat.GroupActivity;
import com.welsatec.app.activitys.chat.SearchFriendActivity;
import com.welsatec.app.activitys.contactlist.NewFriendActivity;
import com.welsatec.app.base.BaseFragment;
import com.welsatec.app.base.DataCallback;
import com.welsatec.app.bean.MyFriendBean;
import com.welsatec.app.models.FriendModel;
import com.welsatec.app.presenters.friend.MyFriendPrensenter;
import com.welsatec.app.presenters.friend.NewFriendStatusPresenter;
import com.welsatec.app.utils.AccountHelper;
import com.welsatec.app.views.IMyFriendView;
import com.welsatec.app.views.INewFriendSatutView;
import com.welsatec.app.widget.SideBarView;
import com.welsatec.app.windows.MorePopupWindow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Acts as the view for both presenters: MyFriendPrensenter delivers the friend list to
 * getMyFriendList, and NewFriendStatusPresenter delivers the pending-request flag to
 * isHaveNewFriend.
 */
public class ContactListFragment extends BaseFragment implements IMyFriendView, INewFriendSatutView{
    /**
     * Request code for the CaptureActivity launch; onActivityResult only parses results that carry
     * it.
     */
    private static final int REQUEST_CODE_SCAN_CODE = 0;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.iv_more)
    ImageView ivMore;
    @Bind(R.id.anchor)
    View anchor;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.list_view)
    ListView listView;
    @Bind(R.id.tv_index)
    TextView tvIndex;
    @Bind(R.id.side_bar)
    SideBarView sideBar;
    @Bind(R.id.tv_nodata)
    TextView tvNoData;
    /** Chat-SDK contact changes reload the list through "action_contact_changed". */
    private EMContactListener contactListener = new EMContactListener() {
        @Override
        public void onContactAdded(String username) {
            // The username is ignored, so any single add or delete causes a full reload of the
            // list rather than a local update.
            broadcastManager.sendBroadcast(new Intent("action_contact_changed"));
        }

        @Override
        public void onContactDeleted(String username) {
            broadcastManager.sendBroadcast(new Intent("action_contact_changed"));
        }
    };
    /**
     * Sorts whatever list it is given in replaceAll, so callers never pre-sort.
     */
    private ContactAdapter<MyFriendBean.DataBean> adapter;
    private LocalBroadcastManager broadcastManager;
    private BroadcastReceiver broadcastReceiver;
    /**
     * Dot in the list header that marks pending friend requests; it is assigned in initView, so it
     * stays null until onViewCreated has run.
     */
    private ImageView ivNewFriendCound;
    private List<MyFriendBean.DataBean> myFriendBeanlist;
    private MyFriendPrensenter myFriendPrensenter;
    private NewFriendStatusPresenter newFriendStatusPresenter;
    private FriendModel friendModel;
    private BroadcastReceiver addFriendBroadcastReceiver;
    /**
     * "sys" preferences, used here only to remember the release id of each help group joined by
     * scanning.
     */
    private SharedPreferences sharedPreferences;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_contact_list, container, false);
        ButterKnife.bind(this, view);
        ViewCompat.setElevation(rlTitle, 5);

        friendModel = new FriendModel(getActivity());
        // Must be set before registerGroupChangeReceiver, which registers on it, and before the
        // contact listener can send through it.
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        sharedPreferences = getActivity().getSharedPreferences("sys", Context.MODE_PRIVATE);
        registerGroupChangeReceiver();
        registerAddFriendListenerReceiver();

        return view;
    }

    /**
     * Registers on the activity with the global registerReceiver, not on broadcastManager, so it
     * only hears "other_invilite_add_friend" when that intent is sent through a Context;
     * onDestroyView unregisters it.
     */
    private void registerAddFriendListenerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("other_invilite_add_friend");
        addFriendBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                Log.i("broadcastManager", action);
                //更新主页好友个数
                switch (action) {
                    case "other_invilite_add_friend": //被人加为好友
                        newFriendStatusPresenter.getIsHaveNewFriend();
                        break;
                }
            }
        };
        getActivity().registerReceiver(addFriendBroadcastReceiver, intentFilter);
    }

    // 刷新联系人列表
    void registerGroupChangeReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_contact_changed");
        intentFilter.addAction("action_contact_invited");
        intentFilter.addAction("action_contact_agree");
        intentFilter.addAction("action_contact_refuse");
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                switch (action) {
                    case "action_contact_changed":  // 通讯列表变化
                        myFriendPrensenter.getMyFriend();
                        break;
                    case "action_contact_invited":  //别人请求加好友
                        newFriendStatusPresenter.getIsHaveNewFriend();
                        break;
                    case "action_contact_agree":
                        newFriendStatusPresenter.getIsHaveNewFriend();
                        break;
                    case "action_contact_refuse":
                        newFriendStatusPresenter.getIsHaveNewFriend();
                        // A refusal is also passed on as a global broadcast through the activity,
                        // so receivers registered with a Context rather than the local manager see
                        // it too.
                        getActivity().sendBroadcast(new Intent("other_refuse_add_friend")); //被拒绝后调用的广播
                        break;

                }
            }
        };
        broadcastManager.registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Created here, after onCreateView has already registered the receivers; the receivers,
        // onResume and isHaveNewFriend all reach the server through these two objects.
        myFriendPrensenter = new MyFriendPrensenter(this);
        newFriendStatusPresenter = new NewFriendStatusPresenter(this);

        initView();
        // initView adds the header view before the adapter is set, which ListView on older Android
        // versions requires.
        adapter = new ContactAdapter<>(getContext());
        listView.setAdapter(adapter);

        // First check for pending requests; onResume repeats it each time the fragment comes back.
        newFriendStatusPresenter.getIsHaveNewFriend();

    }

    private void initView() {

        MorePopupWindow morePopupWindow = new MorePopupWindow(getContext());
        // The scan item opens the scanner for a result; onActivityResult decodes what it returns.
        morePopupWindow.setOnClickScanListener(v -> {

                    // 二维码扫码
                    Intent intent = new Intent(getContext(), CaptureActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_SCAN_CODE);
                    morePopupWindow.dismiss();
                }
        );
        ivMore.setOnClickListener(v -> {
            morePopupWindow.showAsDropDown(anchor);
        });

        ivSearch.setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), SearchFriendActivity.class).putExtra("from","old"));
        });

        // The header takes list position 0, so adapter index i sits at list position i plus
        // getHeaderViewsCount, which setSelection relies on.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.extra_contact, null);

        // Tapping new friends tells other components through "action_contact_readed", opens
        // NewFriendActivity and hides the dot at once, without waiting for the next server check.
        headerView.findViewById(R.id.ll_new_friend).setOnClickListener(v -> {
            broadcastManager.sendBroadcast(new Intent("action_contact_readed"));
            goActivity(NewFriendActivity.class);
            ivNewFriendCound.setVisibility(View.GONE);
        });
        ivNewFriendCound = (ImageView) headerView.findViewById(R.id.iv_newfriend);
        headerView.findViewById(R.id.ll_group_chat).setOnClickListener(v -> {
            goActivity(GroupActivity.class);
        });
        listView.addHeaderView(headerView);

        // Selecting a letter shows the large overlay letter and jumps to that group, dragging to
        // another letter keeps jumping, and releasing hides the overlay.
        sideBar.setOnLetterSelectListen(new SideBarView.LetterSelectListener() {

            @Override
            public void onLetterSelected(String letter) {
                tvIndex.setVisibility(View.VISIBLE);
                tvIndex.setText(letter);
                scrollTo(letter);
            }

            @Override
            public void onLetterChanged(String letter) {
                tvIndex.setText(letter);
                scrollTo(letter);
            }

            @Override
            public void onLetterReleased(String letter) {
                tvIndex.setVisibility(View.GONE);
            }
        });


    }

    private void scrollTo(String letter) {
        adapter.setSelection(letter);
    }

    /**
     * Returns the pinyin first spell when Pinyin4jUtil recognises the text as pinyin, and
     * otherwise the catch-all "#".
     */
    private String getFirstLetter(String letter) {
        return Pinyin4jUtil.isPinYin(letter) ? Pinyin4jUtil.convertToFirstSpell(letter) : "#";
    }

    @Override
    public void getMyFriendList(MyFriendBean bean) {

        // ButterKnife.unbind in onDestroyView nulls the bound views, so a presenter reply that
        // arrives after the view is gone is dropped here.
        if (tvNoData == null) return;
        // A null bean or an empty data list shows the no-data text and replaces the list with a
        // fresh empty one, which clears old rows.
        if ((bean == null || bean.getData().size() == 0)) {
            tvNoData.setVisibility(View.VISIBLE);
            myFriendBeanlist = new ArrayList<>();
        } else {
            tvNoData.setVisibility(View.GONE);
            myFriendBeanlist = bean.getData();
        }
        // The adapter sorts this list in place, so the list inside bean ends up reordered too.
        adapter.replaceAll(myFriendBeanlist);
    }

    @Override
    public void isHaveNewFriend(String data) {
        broadcastManager.sendBroadcast(new Intent("action_contact_changed"));
        if (data.equals("0")) {
            ivNewFriendCound.setVisibility(View.GONE);
        } else {
            ivNewFriendCound.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Together with the broadcast in isHaveNewFriend, this can load the friend list twice on
        // each resume.
        newFriendStatusPresenter.getIsHaveNewFriend();

        myFriendPrensenter.getMyFriend();
        // The listener is set on resume and removed both on stop and when the view is destroyed.
        EMClient.getInstance().contactManager().setContactListener(contactListener);
    }


    @Override
    public void onStop() {
        super.onStop();
        // The listener is only attached while the fragment is resumed or paused, so contact events
        // from the SDK are not seen while it is stopped.
        EMClient.getInstance().contactManager().removeContactListener(contactListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EMClient.getInstance().contactManager().removeContactListener(contactListener);
        broadcastManager.unregisterReceiver(broadcastReceiver);
        // The null check and reset make a second onDestroyView skip the unregister, and the
        // activity check avoids calling getActivity() after the fragment is detached.
        if (addFriendBroadcastReceiver != null && getActivity() != null) {
            getActivity().unregisterReceiver(addFriendBroadcastReceiver);
            addFriendBroadcastReceiver = null;
        }

        ButterKnife.unbind(this);
    }


    /**
     * 获取到二维码的扫描结果
     */

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Ignores cancelled scans and results for other request codes.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_SCAN_CODE) {
                String userid = "";
                String groupid = "";
                String releaseId = "";
                String result = data.getStringExtra("result_data");
                Intent intent = new Intent(getContext(), FriendInfoActivity.class);
                // The type is the single character right after the first "?". For "x?1U42!",
                // indexOf gives 1, so type is "1" and userid is taken from index 3 up to the last
                // character, which is left out, giving "U42".
                String type = result.substring(result.indexOf("?") + 1, result.indexOf("?") + 2);
                if (type.equals("1")) { //扫码加好友
                    userid = result.substring(result.indexOf("?") + 2, result.length() - 1);
                    intent.putExtra("friendId", userid);
                    startActivity(intent);
                } else if (type.equals("0")) {  // 扫码发送互助活动二维码时， groupid是互助群的groupid  releaseId 是活动id
                    // For "x?0G7?R9", releaseId is "R9" and groupid is "G7", between the type
                    // character and the last "?". For "x?0G7?", releaseId is empty and the code
                    // joins a plain group. For "x?0G7", with only one "?", the max call makes
                    // groupid empty.
                    releaseId = result.substring(result.lastIndexOf("?") + 1);
                    groupid = result.substring(result.indexOf("?") + 2, Math.max(result.lastIndexOf("?"), result.indexOf("?") + 2));
                    if (CommonUtils.isStringNull(groupid)) {
                        return;
                    }
                    if (CommonUtils.isStringNull(releaseId)) {  // 申请加入生活群
                        addGroup(groupid);
                    } else {  // 申请加入互助群
                        addEvent(groupid, releaseId);
                    }
                } else {
                    // Any type character other than "1" or "0" is reported as a failed scan.
                    toastError("二维码扫描失败");
                }
                Log.i("ZxingConstants", "result...." + result.toString() + "......type=" + type + "....userid=" + userid + "....groupid=" + groupid + ",,,,," + "releaseId=" + releaseId);
            }

        }
    }

    /**
     * Joins a help group for a given release. On success the release id is stored under
     * "ask_help_group_releaseid" plus the group id, and commit writes it at once. Both callbacks
     * close the loading dialog.
     */
    private void addEvent(final String groupId, final String releaseid) {
        showLoading("正在加入...");
        friendModel.addFriendToAskHelpGroup(groupId, AccountHelper.getUid(getActivity()), releaseid, new DataCallback<String>() {
            @Override
            public void onSuccess(String data) {
                dismissLoading();
                sharedPreferences.edit().putString("ask_help_group_releaseid" + groupId, releaseid).commit();
                toastSuccess("加入求救群组成功！");
            }

            @Override
            public void onFiled(int code, String message) {
                dismissLoading();
                toastError(message);
            }
        });
    }

    /**
     * Same flow as addEvent for a plain group, but nothing is stored on success.
     */
    private void addGroup(String groupid) {
        showLoading("正在加入...");
        friendModel.addFriendToGroup(groupid, AccountHelper.getUid(getActivity()), new DataCallback<String>() {
            @Override
            public void onSuccess(String data) {
                dismissLoading();
                toastSuccess("加入生活群组成功！");
            }

            @Override
            public void onFiled(int code, String message) {
                dismissLoading();
                toastError(message);
            }
        });
    }


    /**
     * An inner class, so it can use the fragment's listView and getActivity to scroll and to open
     * friend pages.
     */
    class ContactAdapter<T extends MyFriendBean.DataBean> extends QuickAdapter<T> {

        /**
         * Orders items by Pinyin4jUtil's first letter of the user name and puts "#" after every
         * letter, so A, #, B sorts to A, B, #. Collections.sort is stable, so names with the same
         * letter keep the order the server sent.
         */
        private Comparator<T> comparator = new Comparator<T>() {
            @Override
            public int compare(T t1, T t2) {
                String left = Pinyin4jUtil.getFistLetter(t1.getUserName());
                String right = Pinyin4jUtil.getFistLetter(t2.getUserName());
                if (TextUtils.equals("#", left) && TextUtils.equals("#", right))
                    return 0;
                else if (TextUtils.equals("#", left))
                    return 1;
                else if (TextUtils.equals("#", right))
                    return -1;
                else
                    return left.compareTo(right);
            }
        };


        public ContactAdapter(Context context) {
            super(context, R.layout.item_contact_index);
        }

        public ContactAdapter(Context context, List<T> data) {
            super(context, R.layout.item_contact_index, data);
        }

        /**
         * Scrolls to the first item whose getFirstLetter matches the letter. With one header and
         * the first "C" at index 4, the list moves to position 5. If nothing matches, it does not
         * scroll.
         */
        public void setSelection(String letter) {
            for (int i = 0; i < getCount(); i++) {
                T cartoon = this.getItem(i);
                if (TextUtils.equals(letter, cartoon.getFirstLetter())) {
                    listView.setSelection(listView.getHeaderViewsCount() + i);
                    break;
                }
            }
        }

        @Override
        protected void convert(BaseAdapterHelper helper, T dataBean) {
            // A row shows its letter label only when its first letter differs from the row before
            // it, and the first row always shows one. Because rows are sorted by the same letter,
            // each group gets a single label, as in A, A, B, which labels rows 0 and 2.
            int position = helper.getPosition();

            TextView tvLetter = helper.getView(R.id.tv_letter);


            String currentFistLetter = Pinyin4jUtil.getFistLetter(dataBean.getUserName());

            if (position > 0) {
                String lastFirstLetter = Pinyin4jUtil.getFistLetter(getItem(position - 1).getUserName());
                if (!TextUtils.equals(currentFistLetter, lastFirstLetter)) {
                    tvLetter.setText(currentFistLetter);
                    tvLetter.setVisibility(View.VISIBLE);
                } else
                    tvLetter.setVisibility(View.GONE);
            } else {
                tvLetter.setVisibility(View.VISIBLE);
                tvLetter.setText(currentFistLetter);
            }

            helper.setOnClickListener(R.id.ll_contact, v -> {
                Intent intent = new Intent(getActivity(), FriendInfoActivity.class);
                // The chat id is the user id with a "qyjz" prefix, and the plain id goes out
                // separately as friendId.
                intent.putExtra("hxid", "qyjz" + dataBean.getUserid());
                intent.putExtra("friendId", "" + dataBean.getUserid());
                intent.putExtra("remarks", dataBean.getRemarks());
                intent.putExtra("flag", 2);
                startActivity(intent);
            });
            // The remind value, when set, is shown in place of the user name.
            if (CommonUtils.isStringNull(dataBean.getRemind())) {
                helper.setText(R.id.tv_user_name, dataBean.getUserName());
            } else {
                helper.setText(R.id.tv_user_name, dataBean.getRemind());
            }
            ImageView ivUserIcon = helper.getView(R.id.iv_user_icon);
            // Falls back to the default avatar resource when the picture cannot be shown.
            ImageLoader.loadRoundImage(ivUserIcon, dataBean.getUserpic(), R.mipmap.morentouxiang);
        }

        @Override
        public void replaceAll(List<T> elem) {
            // Sorting before super.replaceAll keeps the order that convert and setSelection rely
            // on.
            Collections.sort(elem, comparator);
            super.replaceAll(elem);
        }
    }

}
