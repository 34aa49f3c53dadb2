/*
 * Shows the chat conversation list with an extra header of four push-message rows, and handles the
 * actions started from that screen. The base list fragment calls initView and setUpView. These
 * build the header, wire the scan and search buttons, and register a broadcast receiver that
 * reloads the header through ChatPushFirstPresenter, which answers via getFirstSuccess. A message
 * listener is added in onResume and removed in onStop, and each new message refreshes the list and
 * pushes the total unread count to UnReadMsg observers. Scanned QR results are parsed in
 * onActivityResult to open a profile or join a group, with a shared progress dialog and toasts
 * reporting the outcome.
 */
package com.welsatec.app.fragments;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.SpannableString;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.quaribex.EmojiHelper;
import com.renlavex.utils.CommonUtils;
import com.renlavex.zxing.activity.CaptureActivity;
import com.syralio.oceans.ob.SuperObservableManager;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.chatuidemo.db.InviteMessgeDao;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseAtMessageHelper;
import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.hyphenate.easeui.widget.EaseConversationList;
import com.hyphenate.util.DateUtils;
import com.hyphenate.util.NetUtils;
import com.welsatec.app.R;
import com.welsatec.app.activitys.NotFundActivity;
import com.welsatec.app.activitys.chat.ChatPushActivity;
import com.welsatec.app.activitys.chat.FriendInfoActivity;
import com.welsatec.app.activitys.chat.SearchFriendActivity;
import com.welsatec.app.base.DataCallback;
import com.welsatec.app.bean.ChatPushFirstBean;
import com.welsatec.app.models.EventModel;
import com.welsatec.app.models.FriendModel;
import com.welsatec.app.presenters.chatpush.ChatPushFirstPresenter;
import com.welsatec.app.utils.AccountHelper;
import com.welsatec.app.views.IChatPushView;
import com.welsatec.app.views.UnReadMsg;
import com.welsatec.app.windows.MorePopupWindow;

import es.dmoral.toasty.Toasty;

import java.lang.ref.WeakReference;
import java.util.Date;

/**
 * 会话列表
 */
public class ConversationFragment extends EaseConversationListFragment implements EaseConversationList.EaseDeleterFriend,IChatPushView{


    /**
     * Created and registered on the host activity in registerGroupChangeReceiver, and unregistered
     * in onDestroyView.
     */
    private BroadcastReceiver broadcastReceiver;
    private EventModel eventModel;
    private FriendModel friendModel;
    protected ProgressDialog mProgressDialog;
    /**
     * Static, so it is shared by every instance; it holds the last toast shown so that toastError
     * can cancel it before showing a new one.
     */
    private static WeakReference<Toast> toastWeakReference;
    private TextView errorText;
    View headerView;
    private LocalBroadcastManager broadcastManager;
    /**
     * Opened from the "sys" preferences file; it stores group nicknames, the ask-help flag per
     * group and the release id of joined ask-help groups.
     */
    SharedPreferences sharedPreferences;
    /**
     * Runs on every incoming message batch and moves the work to the UI thread, because refresh
     * and the observers touch views. It is added in onResume and removed in both onStop and
     * onDestroyView.
     */
    EMMessageListener msgListener = messages -> getActivity().runOnUiThread(() -> {
        refresh();
        getUnReadMsgNum();
    });
    //头布局--------------------
    TextView tvQiujiuTime;
    TextView tvQiujiuMessage;
    TextView tvQiuzhuTime;
    TextView tvQiuzhuMessage;
    TextView tvQzhfTime;
    TextView tvQzhfMessage;
    TextView tvHyqjTime;
    TextView tvHyqjMessage;
    LinearLayout linearQiujiu;
    LinearLayout linearQiuzhuhuifu;
    LinearLayout linearQiuzhu;
    LinearLayout linearFriendqiujiu;
    TextView tvQzhfUnreadMsgNumber;
    TextView tvQiuzhuUnreadMsgNumber;
    TextView tvHyqjUnreadMsgNumber;
    TextView tvQiujiuUnreadMsgNumber;
    ImageView ivQiuJiuWeiDu;
    ImageView ivQiuZhuHuiFuWeiDu;
    ImageView ivFriendQiuJiuWeidu;
    ImageView ivQiuZhuWeiDu;
    /**
     * Built with this fragment as its view, so its results come back through getFirstSuccess and
     * the toast and loading methods below.
     */
    ChatPushFirstPresenter chatPushFirstPresenter;
    @Override
    protected void initView() {
        // The base class must run first, because errorItemContainer and conversationListView used
        // below come from it.
        super.initView();
        eventModel = new EventModel(getActivity());
        friendModel = new FriendModel(getActivity());
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        sharedPreferences = getActivity().getSharedPreferences("sys", Context.MODE_PRIVATE);
        chatPushFirstPresenter = new ChatPushFirstPresenter(this);
        View errorView = (LinearLayout) View.inflate(getActivity(), R.layout.em_chat_neterror_item, null);
        errorItemContainer.addView(errorView);
        errorText = (TextView) errorView.findViewById(R.id.tv_connect_errormsg);

        // Inflated with no parent and then added as a list header, so its rows scroll with the
        // conversations. initHeaderView must run before headerViewOnClick, because the click
        // wiring dereferences the fields it fills.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.headview_message_list, null);
        initHeaderView(headerView);

        conversationListView.addHeaderView(headerView);

        ivMoreClicked(new EaseConversationListIvMoreClickListener() {
            @Override
            public void onIvMoreClicked(View view) {
                // A new popup is built on every tap; its scan entry closes the popup after
                // launching the scanner for a result.
                MorePopupWindow morePopupWindow = new MorePopupWindow(getContext());
                morePopupWindow.setOnClickScanListener(v -> {
                    Intent intent = new Intent(getContext(), CaptureActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_SCAN_CODEM);
                    morePopupWindow.dismiss();
                });
                morePopupWindow.showAsDropDown(anchor);


            }
        });

        ivSearchClicked(new ECLIvSearchClickListener() {
            @Override
            public void onIvSearchClicked() {
                // The "from" extra tells SearchFriendActivity which entry point opened it.
                startActivity(new Intent(getActivity(), SearchFriendActivity.class).putExtra("from", "old"));
            }
        });
        //头布局的点击事件
        headerViewOnClick();

        // Registering here, and not in onResume, ties the receiver's lifetime to the view: it is
        // removed in onDestroyView.
        registerGroupChangeReceiver();

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);

    }

    /**
     * Request code for the scanner launched from the more-popup, and matched again in
     * onActivityResult.
     */
    public final int REQUEST_CODE_SCAN_CODEM = 1;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for the scan request is handled, and the text under
        // "result_data" is parsed around its "?" marks.
        super.onActivityResult(requestCode, resultCode, data);
        //处理扫描结果（在界面上显示）
        if (resultCode == getActivity().RESULT_OK) {
            if (requestCode == REQUEST_CODE_SCAN_CODEM) {
                String userid = "";
                String groupid = "";
                String releaseId = "";
                String result = data.getStringExtra("result_data");
                Intent intent = new Intent(getContext(), FriendInfoActivity.class);
                // The single character after the first "?" selects the branch. For "a?1u42x",
                // indexOf("?") is 1, so type is substring(2,3) = "1".
                String type = result.substring(result.indexOf("?") + 1, result.indexOf("?") + 2);
                if (type.equals("1")) {//个人
                    // Drops the last character: for "a?1u42x", substring(3, 6) gives "u42".
                    userid = result.substring(result.indexOf("?") + 2, result.length() - 1);
                    intent.putExtra("friendId", userid);
                    startActivity(intent);
                } else if (type.equals("0")) {//生活圈
                    // Everything after the last "?" is the release id. For "a?0g7?r9", lastIndexOf
                    // is 5, so releaseId is "r9".
                    releaseId = result.substring(result.lastIndexOf("?") + 1);
                    // The group id runs from just after the type character to the last "?", so
                    // "a?0g7?r9" gives substring(3,5) = "g7". With one "?" ("a?0g7"), lastIndexOf
                    // is 1 and max(1,3) = 3, so the result is empty instead of an invalid range.
                    groupid = result.substring(result.indexOf("?") + 2, Math.max(result.lastIndexOf("?"), result.indexOf("?") + 2));
                    // An empty group id, as in the single-"?" case above, ends handling without a
                    // toast or a join.
                    if (CommonUtils.isStringNull(groupid)) return;
                    // A release id present means an ask-help group; otherwise the plain life-group
                    // join is used.
                    if(!CommonUtils.isStringNull(releaseId)){//求救群组
                        addEvent(groupid,releaseId);
                    }else{//生活群组
                        addGroup(groupid);
                    }
                } else {
                    toastError("二维码扫描失败");
                }

                // Logged for every successful scan result, including the branches that return
                // early or fail.
                Log.i("ZxingConstants", "result...." + result.toString() +
                        "......type=" + type +
                        "....userid=" + userid +
                        "....groupid=" + groupid +
                        ",,,,,releaseId=" + releaseId);
            }
        }

    }


    /**
     * 加入救助群组
     */
    private void addEvent(final String groupId, final String releaseid) {
        // The dialog stays up until one of the two callbacks dismisses it.
        showLoading("正在加入...");
        friendModel.addFriendToAskHelpGroup(groupId, AccountHelper.getUid(getActivity()), releaseid,
                new DataCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        dismissLoading();
                        // On success, the release id is saved under a key suffixed with the group
                        // id, so each joined ask-help group keeps its own entry; commit writes
                        // synchronously.
                        sharedPreferences.edit().putString("ask_help_group_releaseid" + groupId, releaseid).commit();
                        toastSuccess("加入求救群组成功！");
                    }

                    @Override
                    public void onFiled(int status, String message) {
                        dismissLoading();
                        toastError(message);
                    }
                });
    }


    //生活群组
    private void addGroup(String groupId) {
        // Same flow as addEvent, but it stores nothing locally on success.
        showLoading("正在加入...");
        friendModel.addFriendToGroup(groupId, AccountHelper.getUid(getActivity())
                , new DataCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        dismissLoading();
                        toastSuccess("加入生活群组成功！");
                    }

                    @Override
                    public void onFiled(int status, String message) {
                        dismissLoading();
                        toastError(message);
                    }
                });
    }
    //获取头布局数据
    private void getTopThreeFirst() {
        // Results arrive asynchronously in getFirstSuccess; it is called from onResume and
        // whenever an "action_chat_push" broadcast arrives.
        chatPushFirstPresenter.getTopThreeFitst();
    }
    private void initHeaderView(View headerView) {
        // Fills every header field from the inflated header view; the other header methods rely on
        // these being non-null.
        tvQiujiuTime = (TextView) headerView.findViewById(R.id.tv_qiujiu_time);
        tvQiujiuMessage = (TextView) headerView.findViewById(R.id.tv_qiujiu_message);
        tvQiujiuUnreadMsgNumber = (TextView) headerView.findViewById(R.id.tv_qiujiu_unread_msg_number);
        tvQiuzhuTime = (TextView) headerView.findViewById(R.id.tv_qiuzhu_time);
        tvQiuzhuMessage = (TextView) headerView.findViewById(R.id.tv_qiuzhu_message);
        tvQiuzhuUnreadMsgNumber = (TextView) headerView.findViewById(R.id.tv_qiuzhu_unread_msg_number);
        tvQzhfTime = (TextView) headerView.findViewById(R.id.tv_qzhf_time);
        tvQzhfMessage = (TextView) headerView.findViewById(R.id.tv_qzhf_message);
        tvQzhfUnreadMsgNumber = (TextView) headerView.findViewById(R.id.tv_qzhf_unread_msg_number);
        tvHyqjTime = (TextView) headerView.findViewById(R.id.tv_hyqj_time);
        tvHyqjMessage = (TextView) headerView.findViewById(R.id.tv_hyqj_message);
        tvHyqjUnreadMsgNumber = (TextView) headerView.findViewById(R.id.tv_hyqj_unread_msg_number);
        linearQiujiu = (LinearLayout) headerView.findViewById(R.id.linear_qiujiu);
        linearQiuzhu = (LinearLayout) headerView.findViewById(R.id.linear_qiuzhu);
        linearQiuzhuhuifu = (LinearLayout) headerView.findViewById(R.id.linear_qiuzhuhuifu);
        linearFriendqiujiu = (LinearLayout) headerView.findViewById(R.id.linear_friendqiujiu);

        ivQiuZhuWeiDu = (ImageView) headerView.findViewById(R.id.iv_qiuzhu_weidu);
        ivQiuJiuWeiDu = (ImageView) headerView.findViewById(R.id.iv_qiujiu_weidu);
        ivQiuZhuHuiFuWeiDu = (ImageView) headerView.findViewById(R.id.iv_pinglunhuifu);
        ivFriendQiuJiuWeidu = (ImageView) headerView.findViewById(R.id.iv_friend_qiujiu_weidu);

    }
    //头布局的点击事件
    private void headerViewOnClick() {
        // Each row passes its own layout, and headerlinearClickEvent switches on that layout's id.
        linearQiujiu.setOnClickListener(v -> headerlinearClickEvent(linearQiujiu));
        linearFriendqiujiu.setOnClickListener(v -> headerlinearClickEvent(linearFriendqiujiu));
        linearQiuzhu.setOnClickListener(v -> headerlinearClickEvent(linearQiuzhu));
        linearQiuzhuhuifu.setOnClickListener(v -> headerlinearClickEvent(linearQiuzhuhuifu));
    }


    private void headerlinearClickEvent(View v) {
        // Header rows map to ChatPushActivity status values: qiujiu to 0, qiuzhu to 1, qiuzhuhuifu
        // to 5 and friendqiujiu to 2.
        switch (v.getId()) {
            case R.id.linear_qiujiu:
                goPushActivity(0);
                break;
            case R.id.linear_qiuzhu:
                goPushActivity(1);
                break;
            case R.id.linear_qiuzhuhuifu:
                goPushActivity(5);
                break;
            case R.id.linear_friendqiujiu:
                goPushActivity(2);
                break;

            default:
                break;
        }
    }

    //判断要进入哪个页面，0是求救页面，1是求助页面，2是好友互助页面
    private void goPushActivity(int status){
        // The status extra is the only thing that tells ChatPushActivity which push list to show.
        Intent intent = new Intent(getActivity(), ChatPushActivity.class);
        intent.putExtra("status", status);
        startActivity(intent);
    }
    @Override
    protected void setUpView() {
        // Registering the list for a context menu lets a long press reach onContextItemSelected.
        // The fragment also acts as the list's delete-friend callback.
        super.setUpView();
        // register context menu
        registerForContextMenu(conversationListView);
        conversationListView.setEaseDeleterFriend(this);
    }



    @Override
    protected void onConnectionDisconnected() {
        super.onConnectionDisconnected();
        // Picks the message by cause: the network is up but the chat server cannot be reached, or
        // there is no network at all.
        if (NetUtils.hasNetwork(getActivity())) {
            errorText.setText(R.string.can_not_connect_chat_server_connection);
        } else {
            errorText.setText(R.string.the_current_network);
        }
    }


    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // False keeps the stored messages and removes only the conversation entry, unlike
        // deleteFriend, which passes true.
        boolean deleteMessage = false;
        // The menu info position is passed straight to the list's getItem; a null item ends
        // handling but still reports the event as consumed.
        EMConversation tobeDeleteCons = conversationListView.getItem(((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position);
        if (tobeDeleteCons == null) {
            return true;
        }
        // For group chats, the group is also removed from the @-me tracking, so no stale mention
        // marker stays on it.
        if (tobeDeleteCons.getType() == EMConversation.EMConversationType.GroupChat) {
            EaseAtMessageHelper.get().removeAtMeGroup(tobeDeleteCons.conversationId());
        }
        // Any failure while deleting is only printed, and the list refresh and unread update below
        // still run.
        try {
            // delete conversation
            EMClient.getInstance().chatManager().deleteConversation(tobeDeleteCons.conversationId(), deleteMessage);
            InviteMessgeDao inviteMessgeDao = new InviteMessgeDao(getActivity());
            inviteMessgeDao.deleteMessage(tobeDeleteCons.conversationId());

        } catch (Exception e) {
            e.printStackTrace();
        }

        // After a deletion the list, the unread badge and local listeners of
        // "action_group_changed" are all updated, in that order.
        refresh();

        getUnReadMsgNum();

        broadcastManager.sendBroadcast(new Intent("action_group_changed"));

        return true;
    }


    private void getUnReadMsgNum() {
        // The count is read on the calling thread and captured, so every observer receives the
        // same value on the UI thread.
        int unreadMessageCount = getUnreadMsgCountTotal();
        SuperObservableManager.notify(UnReadMsg.class, object -> {
            UnReadMsg unReadMsg = (UnReadMsg) object;
            getActivity().runOnUiThread(() -> {
                unReadMsg.msgCount(unreadMessageCount);
            });
        });
    }

    public int getUnreadMsgCountTotal() {
        int unreadMsgCountTotal;
        // Total unread count across all conversations, as reported by the chat manager.
        unreadMsgCountTotal = EMClient.getInstance().chatManager().getUnreadMsgsCount();
        return unreadMsgCountTotal;
    }

    /**
     * 删除好友
     */
    @Override
    public void deleteFriend(String name) {
        // Removes the conversation with its messages (true) and the invite records for that name,
        // then performs the same refresh and broadcast as the context-menu delete.
        try {
            // delete conversation
            EMClient.getInstance().chatManager().deleteConversation(name, true);
            InviteMessgeDao inviteMessgeDao = new InviteMessgeDao(getActivity());
            inviteMessgeDao.deleteMessage(name);
        } catch (Exception e) {
            e.printStackTrace();
        }

        refresh();
        getUnReadMsgNum();

        broadcastManager.sendBroadcast(new Intent("action_group_changed"));

    }

    /**
     * 单击列表的每个item
     */
    @Override
    public void onitemClickListener(int position) {
        // The conversation type is taken from its last message, not from the conversation itself.
        EMConversation conversation = conversationListView.getItem(position);
        //获取到会话的类型
        EMMessage.ChatType type = conversation.getLastMessage().getChatType();
        String username = conversation.conversationId();
        // Opening a conversation whose id equals the logged-in user only shows a toast.
        if (username.equals(EMClient.getInstance().getCurrentUser()))
            Toast.makeText(getActivity(), R.string.Cant_chat_with_yourself, Toast.LENGTH_SHORT).show();
        else {
            EaseUser user = DemoHelper.getInstance().getUserInfo(username);
            EMMessage message = conversation.getLastMessage();
            Intent intent = new Intent(getActivity(), ChatActivity.class);

            // The last message's attributes describe both sides. When it was received, the plain
            // keys (markName, nikeName, headImagePath) belong to the other party and the ToPeople*
            // keys belong to this user; when sent, the roles swap.
            String myMessageMark;
            String myMessageNick;
            String myMessagePic;
            String toMessageMark;
            String toMessageNick;
            String toMessagePic;

            //获取扩展的所有属性
            if (message.direct() == EMMessage.Direct.RECEIVE) {//接受
                myMessageMark = message.getStringAttribute("ToPeoplemarkName", null);
                myMessageNick = message.getStringAttribute("ToPeopleNickName", null);
                myMessagePic = message.getStringAttribute("ToPeopleHeadImagePath", null);

                toMessageMark = message.getStringAttribute("markName", null);
                toMessageNick = message.getStringAttribute("nikeName", null);
                toMessagePic = message.getStringAttribute("headImagePath", null);
            } else {//发送
                myMessageMark = message.getStringAttribute("markName", null);
                myMessageNick = message.getStringAttribute("nikeName", null);
                myMessagePic = message.getStringAttribute("headImagePath", null);

                toMessageMark = message.getStringAttribute("ToPeoplemarkName", null);
                toMessageNick = message.getStringAttribute("ToPeopleNickName", null);
                toMessagePic = message.getStringAttribute("ToPeopleHeadImagePath", null);
            }


            intent.putExtra("userId", username);
            // One-to-one chats get chatType 1. This user's own nickname and avatar come from
            // AccountHelper, not from the message attributes.
            if (type == EMMessage.ChatType.Chat) {
                intent.putExtra("chatType", 1);
                intent.putExtra("ToPeopleNickName", toMessageNick);//对方昵称
                intent.putExtra("markName", myMessageMark);//我的备注名
                intent.putExtra("ToPeopleHeadImagePath", toMessagePic);//对方头像
                intent.putExtra("ToPeoplemarkName", toMessageMark);//对方备注名
                intent.putExtra("nikeName", AccountHelper.getUserNick(getActivity()));//我的昵称
                intent.putExtra("headImagePath", AccountHelper.getHeadPicPath(getActivity()));//我的头像
            } else if (type == EMMessage.ChatType.GroupChat) {

                String mynickname = AccountHelper.getUserNick(getActivity());
                String hxid = AccountHelper.getHxid(getActivity());
                // The group mark name is looked up under "Group_Nick" plus the group id plus this
                // user's hxid, and defaults to an empty string.
                intent.putExtra("markName", sharedPreferences.getString("Group_Nick" + username + hxid, ""));

                // Group chats get chatType 2, and the group's avatar and nickname come from the
                // EaseUser returned by DemoHelper for the conversation id.
                intent.putExtra("chatType", 2);

                //获取群组的头像和昵称
                intent.putExtra("ToPeopleHeadImagePath", user.getAvatar());//群组头像
                intent.putExtra("ToPeopleNickName", user.getNickname());//群组昵称

                //我的昵称和头像
                intent.putExtra("nikeName", mynickname);//我的昵称
                intent.putExtra("headImagePath", AccountHelper.getHeadPicPath(getActivity()));//我的头像

                // Copies the per-group ask-help flag from preferences, stored under
                // "group_chat_is_ask_help" plus the group id, and passes false when it is absent.
                if (sharedPreferences.getBoolean("group_chat_is_ask_help" + username, false)) {
                    intent.putExtra("group_chat_is_ask_help", true);
                } else {
                    intent.putExtra("group_chat_is_ask_help", false);
                }
            }

            startActivity(intent);
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Matches the registerReceiver call on the activity in registerGroupChangeReceiver.
        getActivity().unregisterReceiver(broadcastReceiver);
        // Removed here as well as in onStop, so the listener is off whichever of the two runs.
        EMClient.getInstance().chatManager().removeMessageListener(msgListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads the list and requests fresh header data before new messages start
        // triggering refreshes.
        refresh();
        getTopThreeFirst();

        EMClient.getInstance().chatManager().addMessageListener(msgListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the add in onResume, so messages arriving while the screen is stopped do not
        // refresh it.
        EMClient.getInstance().chatManager().removeMessageListener(msgListener);
    }


    /**
     * 得到前三条头布局数据
     */
    @Override
    public void getFirstSuccess(ChatPushFirstBean chatPushFirstBean) {
        // Each of the four lists fills one header row from its first element only. A null or empty
        // list clears that row's text and time and hides its unread dot. msg fills the qiujiu row,
        // msg2 the friend ask-help row, msg1 the qiuzhu row and msg3 the reply row.
        if(chatPushFirstBean.getData().getMsg() == null||chatPushFirstBean.getData().getMsg().size()==0){
            tvQiujiuMessage.setText("");
            tvQiujiuTime.setText("");
            ivQiuJiuWeiDu.setVisibility(View.GONE);
        }else{
            ChatPushFirstBean.DataBean.MsgBean AskHelpBean = chatPushFirstBean.getData().getMsg().get(0);
            askHelpDataToView(AskHelpBean);
        }


        if(chatPushFirstBean.getData().getMsg2() == null||chatPushFirstBean.getData().getMsg2().size()==0){
            tvHyqjMessage.setText("");
            tvHyqjTime.setText("");
            ivFriendQiuJiuWeidu.setVisibility(View.GONE);
        }else{
            ChatPushFirstBean.DataBean.Msg2Bean FriendAskHelpBean = chatPushFirstBean.getData().getMsg2().get(0);
            friendAskHelpDataToView(FriendAskHelpBean);
        }


        if(chatPushFirstBean.getData().getMsg1() == null||chatPushFirstBean.getData().getMsg1().size()==0){
            tvQiuzhuMessage.setText("");
            tvQiuzhuTime.setText("");
            ivQiuZhuWeiDu.setVisibility(View.GONE);
        }else{
            ChatPushFirstBean.DataBean.Msg1Bean qiuZhuBean = chatPushFirstBean.getData().getMsg1().get(0);
            qiuZhuDataToView(qiuZhuBean);
        }

        if(chatPushFirstBean.getData().getMsg3() == null||chatPushFirstBean.getData().getMsg3().size()==0){
            tvQzhfMessage.setText("");
            tvQzhfTime.setText("");
            ivQiuZhuHuiFuWeiDu.setVisibility(View.GONE);
        }else{
            ChatPushFirstBean.DataBean.Msg3Bean qiuZhuHuiFuBean = chatPushFirstBean.getData().getMsg3().get(0);
            qiuZhuHuiFuDataToView(qiuZhuHuiFuBean);
        }
    }

    private void friendAskHelpDataToView(ChatPushFirstBean.DataBean.Msg2Bean friendAskHelpBean) {
        // Emoji in the content are converted before the sender's nickname and a colon are put in
        // front.
        SpannableString content = EmojiHelper.converSpannable(getActivity(), friendAskHelpBean.getMsgcontent());
        tvHyqjMessage.setText(friendAskHelpBean.getUsernick()+":"+content);
        // msgtime is passed to Date as epoch milliseconds and formatted by the chat library's
        // timestamp helper.
        tvHyqjTime.setText(DateUtils.getTimestampString(new Date(friendAskHelpBean.getMsgtime())));
        // A zero count hides the unread dot; any other value, including a negative one, shows it.
        if(friendAskHelpBean.getNumner() == 0){
            ivFriendQiuJiuWeidu.setVisibility(View.GONE);
        }else{
            ivFriendQiuJiuWeidu.setVisibility(View.VISIBLE);
        }
    }


    private void askHelpDataToView(ChatPushFirstBean.DataBean.MsgBean askHelpBean){
        SpannableString content = EmojiHelper.converSpannable(getActivity(), askHelpBean.getMsgcontent());
        tvQiujiuMessage.setText(askHelpBean.getUsernick()+":"+content);
        tvQiujiuTime.setText(DateUtils.getTimestampString(new Date(askHelpBean.getMsgtime())));
        if(askHelpBean.getNumner() == 0){
            ivQiuJiuWeiDu.setVisibility(View.GONE);
        }else{
            ivQiuJiuWeiDu.setVisibility(View.VISIBLE);
        }
    }

    private void qiuZhuDataToView(ChatPushFirstBean.DataBean.Msg1Bean qiuZhuBean){
        SpannableString content = EmojiHelper.converSpannable(getActivity(), qiuZhuBean.getMsgcontent());
        tvQiuzhuMessage.setText(qiuZhuBean.getUsernick()+":"+content);
        tvQiuzhuTime.setText(DateUtils.getTimestampString(new Date(qiuZhuBean.getMsgtime())));
        if(qiuZhuBean.getNumner() == 0){
            ivQiuZhuWeiDu.setVisibility(View.GONE);
        }else{
            ivQiuZhuWeiDu.setVisibility(View.VISIBLE);
        }
    }

    private void qiuZhuHuiFuDataToView(ChatPushFirstBean.DataBean.Msg3Bean qiuZhuHuiFuBean){
        // Unlike the other three rows, the nickname prefix goes through the emoji converter along
        // with the content, and the resulting spannable is set directly.
        SpannableString content = EmojiHelper.converSpannable(getActivity(), qiuZhuHuiFuBean.getUsernick()+":"+qiuZhuHuiFuBean.getMsgcontent());
        tvQzhfMessage.setText(content);
        tvQzhfTime.setText(DateUtils.getTimestampString(new Date(qiuZhuHuiFuBean.getMsgtime())));
        if(qiuZhuHuiFuBean.getNumner() == 0){
            ivQiuZhuHuiFuWeiDu.setVisibility(View.GONE);
        }else{
            ivQiuZhuHuiFuWeiDu.setVisibility(View.VISIBLE);
        }
    }



    /**
     * The receiver listens only for "action_chat_push" and re-requests the header data; other
     * actions fall through the switch.
     */
    void registerGroupChangeReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_chat_push");
        broadcastReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                switch (action) {
                    case "action_chat_push":
                        getTopThreeFirst();
                        break;

                }
            }
        };
        // Registered on the host activity, not through broadcastManager, so it receives broadcasts
        // sent with the activity's sendBroadcast and not local-manager ones.
        getActivity().registerReceiver(broadcastReceiver, filter);
    }




    @Override
    public void toastError(String message) {
        // Cancels the previously tracked toast so repeated errors replace one another instead of
        // queuing up.
        cancel();
        Toast toast = Toasty.error(getActivity(), message);
        toastWeakReference = new WeakReference<>(toast);
        toast.show();
    }

    @Override
    public void toastInfo(String message) {

    }

    @Override
    public void toastWarning(String message) {

    }

    @Override
    public void toastNormal(String message) {

    }

    @Override
    public void toastSuccess(String message) {
        // Does not cancel the earlier toast, but replaces the tracked reference, so a later
        // toastError cancels this one.
        Toast toast = Toasty.success(getActivity(), message);
        toastWeakReference = new WeakReference<>(toast);
        toast.show();

    }

    @Override
    public void showLoading(String message) {
        // The dialog is created once and reused; later calls only change its message and show it
        // again. setCanceledOnTouchOutside is applied only at creation.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getContext(), ProgressDialog.THEME_HOLO_LIGHT);
            mProgressDialog.setMessage(message);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.show();
        }else {
            mProgressDialog.setMessage(message);
            mProgressDialog.show();
        }
    }


    @Override
    public void dismissLoading() {
        // Safe to call before any dialog exists; it only dismisses a dialog that showLoading
        // created.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void goNotFund(String title, String message) {
        // Opens the not-found screen with no transition animation and finishes the host activity,
        // so the user cannot go back to this screen.
        Intent intent = new Intent(getActivity(), NotFundActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("message", message);
        startActivity(intent);
        getActivity().overridePendingTransition(0, 0);
        getActivity().finish();

    }

    private static void cancel() {
        // The weak reference may already be cleared, so both the reference and the toast it points
        // to are checked before cancelling.
        if (toastWeakReference != null) {
            Toast toast = toastWeakReference.get();
            if (toast != null) {
                toast.cancel();
            }
        }
    }

    @Override
    public void onDetach() {
        // Dismisses the progress dialog before the fragment leaves its activity, so it is not left
        // showing after detach.
        dismissLoading();
        super.onDetach();
    }
}
