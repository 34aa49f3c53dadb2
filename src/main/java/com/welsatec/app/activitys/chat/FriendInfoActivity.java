/*
 * Loads the profile through FriendInfoPresenter and draws it in show(), where flag decides which
 * actions appear. Remark changes go through FriendMarkPresenter and accepting a request through
 * NewFriendPresenter, and each success reloads the profile so show() runs again with fresh data.
 * Results from the request screen and the tag screen come back in onActivityResult, which either
 * marks my request as waiting or reloads.
 */
package com.welsatec.app.activitys.chat;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.library.image.ImageLoader;
import com.renlavex.utils.CommonUtils;
import com.welsatec.app.R;
import com.welsatec.app.activitys.events.HistoryOfHelpActivity;
import com.welsatec.app.base.BaseActivity;
import com.welsatec.app.bean.FriendInfoBean;
import com.welsatec.app.bean.NewFriendListBean;
import com.welsatec.app.presenters.friend.FriendInfoPresenter;
import com.welsatec.app.presenters.friend.FriendMarkPresenter;
import com.welsatec.app.presenters.friend.NewFriendPresenter;
import com.welsatec.app.utils.AccountHelper;
import com.welsatec.app.views.IFriendInfoView;
import com.welsatec.app.views.IFriendView;
import com.welsatec.app.views.INewFriendListView;
import com.welsatec.app.widget.EnterLayout;

/**
 * A user's profile. Extras: "friendId" (the user id), "hxid" (the chat id), "remarks" (the remark
 * name the starter knows) and the int "flag", the relation to the user: 0 none, 1 their request
 * waits for me, 2 friend, 3 they refused me, 4 my request waits, 6 I refused theirs. Without a flag
 * the relation that comes with the profile is used. A friend can be sent a message, given a remark
 * name and tags, or deleted; a waiting request can be accepted; anyone else can be asked to be a
 * friend. Everyone's help history can be opened.
 */
public class FriendInfoActivity extends BaseActivity implements IFriendInfoView, IFriendView, INewFriendListView {

    /**
     * Request codes that let onActivityResult tell the request-message screen from the tag screen.
     */
    private static final int REQUEST_SEND_MSG = 1;
    private static final int REQUEST_TAG = 2;

    private String friendId;
    private String hxid;
    /**
     * -1 means the starter gave no flag; the first profile load then replaces it with the server's
     * relation.
     */
    private int flag;
    /**
     * The remark shown in place of the nickname; the extra fills it only until the profile arrives
     * and overwrites it.
     */
    private String remind;
    private FriendInfoBean.DataBean info;
    private FriendInfoPresenter friendInfoPresenter;
    private FriendMarkPresenter friendMarkPresenter;
    private NewFriendPresenter newFriendPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_info);
        friendId = getIntent().getStringExtra("friendId");
        // Without an hxid extra the chat id is derived as "qyjz" plus the user id: friendId "25"
        // gives "qyjz25".
        hxid = getIntent().hasExtra("hxid") ? getIntent().getStringExtra("hxid") : "qyjz" + friendId;
        flag = getIntent().getIntExtra("flag", -1);
        remind = getIntent().getStringExtra("remarks");
        friendInfoPresenter = new FriendInfoPresenter(this);
        friendMarkPresenter = new FriendMarkPresenter(this);
        newFriendPresenter = new NewFriendPresenter(this);

        findViewById(R.id.el_remark).setOnClickListener(v -> editRemark());
        // The tag screen needs the friendship id from the loaded profile as well as the user id.
        findViewById(R.id.el_tag).setOnClickListener(v -> startActivityForResult(new Intent(this, AddTagActivity.class)
                .putExtra("userid", friendId).putExtra("friendshipid", info.getFriendshipid()), REQUEST_TAG));
        findViewById(R.id.el_help_history).setOnClickListener(v -> startActivity(new Intent(this, HistoryOfHelpActivity.class)
                .putExtra("userid", friendId)));
        findViewById(R.id.tv_send_msg).setOnClickListener(v -> sendMessage());
        findViewById(R.id.tv_delete).setOnClickListener(v -> new AlertDialog.Builder(this).setMessage("确定删除该好友？")
                .setNegativeButton("取消", null)
                .setPositiveButton("删除", (dialog, which) -> friendInfoPresenter.deleteFriend(friendId)).show());
        findViewById(R.id.tv_add).setOnClickListener(v -> startActivityForResult(new Intent(this, SendMsgActivity.class)
                .putExtra("hxid", hxid).putExtra("friendId", friendId), REQUEST_SEND_MSG));
        findViewById(R.id.tv_agree).setOnClickListener(v -> newFriendPresenter.agreeAddFriend(friendId));
        friendInfoPresenter.getFriendInfo(friendId);
    }

    @Override
    public void getFriendInfo(FriendInfoBean friendInfoBean) {
        info = friendInfoBean.getData();
        // The server's remark always replaces the current one, including right after a remark
        // change.
        remind = info.getRemind();
        // Only an unset flag is taken from the server, so a flag from the starter or one set here
        // (2 after accepting, 4 after requesting) survives later reloads.
        if (flag == -1) {
            flag = info.getFlag();
        }
        show();
    }

    private void show() {
        // The name line shows the remark when set, else the nickname; an empty address or
        // signature reads as not set, and the tags are joined with a full-width comma.
        ImageLoader.loadRoundImage((ImageView) findViewById(R.id.iv_user_icon), info.getUserpic(), R.mipmap.morentouxiang);
        ((TextView) findViewById(R.id.tv_user_name)).setText(CommonUtils.isStringNull(remind) ? info.getUsernick() : remind);
        ((TextView) findViewById(R.id.tv_nick)).setText("昵称：" + info.getUsernick());
        ((TextView) findViewById(R.id.tv_area)).setText("地区：" + orUnset(info.getAddress()));
        ((TextView) findViewById(R.id.tv_sign)).setText("个性签名：" + orUnset(info.getUserdesc()));
        ((EnterLayout) findViewById(R.id.el_remark)).setContent(remind);
        ((EnterLayout) findViewById(R.id.el_tag)).setContent(TextUtils.join("，", info.getLabels()));
        // Example: flag 2 shows the friend bar and hides accept and add; flag 1 shows accept only;
        // flag 4 shows a disabled add button reading "等待验证"; 0, 3 and 6 show an enabled add
        // button.
        findViewById(R.id.ll_friend).setVisibility(flag == 2 ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_agree).setVisibility(flag == 1 ? View.VISIBLE : View.GONE);
        TextView tvAdd = (TextView) findViewById(R.id.tv_add);
        tvAdd.setVisibility(flag == 1 || flag == 2 ? View.GONE : View.VISIBLE);
        tvAdd.setEnabled(flag != 4);
        tvAdd.setText(flag == 4 ? "等待验证" : "添加到通讯录");
    }

    private static String orUnset(String text) {
        return CommonUtils.isStringNull(text) ? "未设置" : text;
    }

    private void editRemark() {
        EditText editText = new EditText(this);
        editText.setText(remind);
        // The new remark is trimmed; once saved, Success broadcasts the change and reloads the
        // profile.
        new AlertDialog.Builder(this).setTitle("设置备注名").setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) ->
                        friendMarkPresenter.changeMark(friendId, editText.getText().toString().trim()))
                .show();
    }

    private void sendMessage() {
        // The same chat extras ChoicesFriendActivity builds, with the remark as the peer's mark
        // name and my own nick under both markName and nikeName.
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("userId", hxid);
        intent.putExtra("chatType", 1);
        intent.putExtra("ToPeopleNickName", info.getUsernick());
        intent.putExtra("ToPeoplemarkName", remind);
        intent.putExtra("ToPeopleHeadImagePath", info.getUserpic());
        String mynick = AccountHelper.getUserNick(this);
        intent.putExtra("markName", mynick);
        intent.putExtra("nikeName", mynick);
        intent.putExtra("headImagePath", AccountHelper.getHeadPicPath(this));
        startActivity(intent);
    }

    /** The remark name is saved: the contact list shows it, and so does this profile once reloaded. */
    @Override
    public void Success() {
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("action_contact_changed"));
        friendInfoPresenter.getFriendInfo(friendId);
    }

    @Override
    public void deleteFriendSuccess() {
        toastSuccess("删除成功");
        finish();
    }

    @Override
    public void onSuccessAgree() {
        // Set before the reload; getFriendInfo keeps any flag other than -1, so the screen treats
        // the user as a friend whatever the reloaded relation says.
        flag = 2;
        friendInfoPresenter.getFriendInfo(friendId);
    }

    /**
     * Left empty: this screen only needs the accept result from NewFriendPresenter.
     */
    @Override
    public void onSuccessAllData(NewFriendListBean newFriendListBean) {
    }

    @Override
    public void onSuccessWithData(NewFriendListBean newFriendListBean) {
    }

    @Override
    public void onSuccessRefuse() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SendMsgActivity answers with result code 1 and isSuccess true when the request went out;
        // the screen then shows it as waiting (flag 4) without reloading.
        if (requestCode == REQUEST_SEND_MSG && resultCode == 1 && data.getBooleanExtra("isSuccess", false)) {
            flag = 4;
            show();
        } else if (requestCode == REQUEST_TAG) {
            // Tags are reloaded whatever the result code, since nothing in the returned data is
            // checked here.
            friendInfoPresenter.getFriendInfo(friendId);
        }
    }
}
