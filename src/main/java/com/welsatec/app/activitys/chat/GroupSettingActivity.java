/*
 * Shows and edits the settings of one group chat, picked by the "groupchatno" intent extra.
 * onCreate asks two presenters for the member list and the group's settings and info, and their
 * callbacks fill the grid, the name and nickname rows, the switches and cached fields such as
 * type, picture, QR path and releaseId. Switch flags live in default SharedPreferences under keys
 * suffixed with the group number, and each switch change sends all three to the server. Child
 * screens report back through onActivityResult, which reloads data and hands the new name and
 * nickname to the caller.
 */
package com.welsatec.app.activitys.chat;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renlavex.adapter.EditCountAdapter;
import com.renlavex.utils.CommonUtils;
import com.renlavex.widget.NoScrollGridView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.exceptions.HyphenateException;
import com.joanzapata.android.BaseAdapterHelper;
import com.library.image.ImageLoader;
import com.syralio.oceans.widget.TextSwitchView;
import com.welsatec.app.R;
import com.welsatec.app.base.BaseActivity;
import com.welsatec.app.base.DataCallback;
import com.welsatec.app.bean.GroupInfoBean;
import com.welsatec.app.bean.GroupPeopleListBean;
import com.welsatec.app.bean.GroupSettingInfoBean;
import com.welsatec.app.models.FriendModel;
import com.welsatec.app.presenters.friend.GroupInfoPresenter;
import com.welsatec.app.presenters.friend.PeopleListFromGroupPresenter;
import com.welsatec.app.utils.AccountHelper;
import com.welsatec.app.views.IGroupInfoView;
import com.welsatec.app.views.IGroupPeopleListView;
import com.welsatec.app.widget.EnterLayout;
import com.welsatec.app.widget.QiutGroupDialog;
import com.welsatec.app.windows.GroupQRCodeDialog;
import com.welsatec.app.windows.IDialogSureOrCancel;

import java.util.ArrayList;
import java.util.List;

public class GroupSettingActivity extends BaseActivity implements IGroupInfoView, EditCountAdapter.OnClickEditListener<GroupPeopleListBean.DataBean>, IGroupPeopleListView {


    /**
     * Result code returned to the caller when something it shows may have changed: member-name
     * display, a rename, a nickname change or leaving the group.
     */
    public static final int ACTIVITY_RESULT_FROM_CHATFRAGMENT = 35;
    /**
     * Request code for the add and remove member screens; onActivityResult compares it with the
     * result code, so the list reloads only when those screens return 45.
     */
    public static final int RESULT_OK_REFRESH_PEOPLE_LIST = 45;
    /**
     * Request code for both the rename screen and the my-nickname screen; any return under it
     * reloads all group data.
     */
    public static final int RESULT_OK_CHANGE_MY_GROUP_NICK = 55;

    @Bind(R.id.gridview)
    NoScrollGridView gridview;
    @Bind(R.id.el_group_name)
    EnterLayout elGroupName;
    @Bind(R.id.tv_group_erweima)
    TextView tvGroupErweima;
    @Bind(R.id.ts_disturb)
    TextSwitchView tsDisturb;
    @Bind(R.id.ts_savo_to_contact)
    TextSwitchView tsSavoToContact;
    @Bind(R.id.el_my_nick_name)
    EnterLayout elMyNickName;
    @Bind(R.id.ts_show_memeber_name)
    TextSwitchView tsShowMemeberName;
    @Bind(R.id.tv_clear_chat_record)
    TextView tvClearChatRecord;
    @Bind(R.id.tv_delete_and_quit)
    TextView tvDeleteAndQuit;

    private FriendModel friendModel;
    private String groupChatNo;
    private PeopleListFromGroupPresenter peopleListFromGroupPresenter;
    private EditMemberAdapter adapter;
    /**
     * 1 when the current user's member role is "1", else 0; set in getPeopleFromGroupSuccess and
     * read by the adapter and the quit dialog.
     */
    private int rule; //删除 添加 成员的显示权限，删除后刷新界面，查询用户身份
    private ArrayList<GroupPeopleListBean.DataBean> peopleList = new ArrayList<>();
    private GroupInfoPresenter groupInfoPresenter;

    private String groupName;
    private String GroupType;
    private String GroupHeadPath;
    private String QRCodepath;
    private String releaseId;

    private SharedPreferences preferences;
    private String MyGroupNick;
    private String newGroupName;
    private String newGroupNick;

    private GroupQRCodeDialog dialog;
    private boolean isChangeInfoResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_setting);
        ButterKnife.bind(this);
        groupInfoPresenter = new GroupInfoPresenter(this);
        groupChatNo = getIntent().getStringExtra("groupchatno");
        peopleListFromGroupPresenter = new PeopleListFromGroupPresenter(this);
        peopleListFromGroupPresenter.getPeopleList(groupChatNo);
        groupInfoPresenter.getGroupInfo(groupChatNo, "");
        groupInfoPresenter.getGroupInfoByHXID(groupChatNo);

        friendModel = new FriendModel(this);
        preferences = getDefaultSharedPreferences();
        initView();
    }

    private void initView() {
        // Stores the switch's current checked state under the group-scoped key first, because
        // changeGroupInfo reads the flag back from preferences, not from the switch.
        tsDisturb.switchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!tsDisturb.switchView.isChecked()) {
                    preferences.edit().putBoolean("groupchat_is_distrub" + groupChatNo, false).commit();
                    tsDisturb.switchView.setChecked(false);
                } else {
                    preferences.edit().putBoolean("groupchat_is_distrub" + groupChatNo, true).commit();
                    tsDisturb.switchView.setChecked(true);
                }
                changeGroupInfo();
                // Also blocks or unblocks the group's messages in the chat SDK, on a new thread so
                // the SDK call stays off the UI thread.
                disturbGroup(tsDisturb.switchView.isChecked());
            }
        });

        tsSavoToContact.switchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //showcontactlist
                if (!tsSavoToContact.switchView.isChecked()) {
                    preferences.edit().putBoolean("groupchat_is_showcontactlist" + groupChatNo, false).commit();
                    tsSavoToContact.switchView.setChecked(false);
                } else {
                    preferences.edit().putBoolean("groupchat_is_showcontactlist" + groupChatNo, true).commit();
                    tsSavoToContact.switchView.setChecked(true);
                }
                changeGroupInfo();
            }
        });
        tsShowMemeberName.switchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //groupmembersnick
                if (!tsShowMemeberName.switchView.isChecked()) {
                    tsShowMemeberName.switchView.setChecked(false);
                    preferences.edit().putBoolean("groupchat_is_show_nick" + groupChatNo, false).commit();
                } else {
                    preferences.edit().putBoolean("groupchat_is_show_nick" + groupChatNo, true).commit();
                    tsShowMemeberName.switchView.setChecked(true);
                }
                changeGroupInfo();
                // Tells the caller that member-name display may have changed; no extras are
                // attached.
                setResult(ACTIVITY_RESULT_FROM_CHATFRAGMENT);
            }


        });
    }

    /**
     * Sends all three flags at once, each inverted into the server's form: a stored true becomes
     * "0", false becomes "1", and a missing key reads as true. Example: contacts on, names off,
     * disturb on sends "0", "1", "0".
     */
    private void changeGroupInfo() {
        friendModel.changeGroupInfo(groupChatNo, preferences.getBoolean("groupchat_is_showcontactlist" + groupChatNo, true) ? "0" : "1",
                preferences.getBoolean("groupchat_is_show_nick" + groupChatNo, true) ? "0" : "1",
                preferences.getBoolean("groupchat_is_distrub" + groupChatNo, true) ? "0" : "1"
        );


    }

    /**
     * On success the flag is rewritten to match isDistrub; a HyphenateException is only logged,
     * leaving the flag as the click handler stored it.
     */
    private void disturbGroup(final boolean isDistrub) {

        new Thread(new Runnable() {
            public void run() {
                try {
                    if (isDistrub) {
                        //设置群组为屏蔽群消息
                        EMClient.getInstance().groupManager().blockGroupMessage(groupChatNo);
                        preferences.edit().putBoolean("groupchat_is_distrub" + groupChatNo, true).commit();
                    } else {
                        //设置群组接收群消息
                        EMClient.getInstance().groupManager().unblockGroupMessage(groupChatNo);
                        preferences.edit().putBoolean("groupchat_is_distrub" + groupChatNo, false).commit();
                    }

                } catch (HyphenateException e) {
                    e.printStackTrace();

                    Log.i("HyphenateException", e.toString());
                }
            }
        }).start();
    }


    @OnClick({R.id.el_group_name, R.id.tv_group_erweima, R.id.el_my_nick_name, R.id.tv_clear_chat_record, R.id.tv_delete_and_quit})
    public void onViewClicked(View view) {
        // The five ids match those wired by the view binder; each case opens a screen, shows a
        // dialog or acts at once.
        switch (view.getId()) {
            case R.id.el_group_name:
                //修改群名称业务
                startActivityForResult(new Intent(this, CGroupNameActivity.class).putExtra("groupid", groupChatNo).putExtra("groupName", groupName).putExtra("groupPic", GroupHeadPath), RESULT_OK_CHANGE_MY_GROUP_NICK);
                break;
            case R.id.tv_group_erweima:
                //群二维码展示
                upQRCodeDialog();
                break;
            case R.id.el_my_nick_name:
                //群昵称修改
                startActivityForResult(new Intent(this, VerifyInfoActivity.class).putExtra("groupid", groupChatNo).putExtra("groupnick", MyGroupNick), RESULT_OK_CHANGE_MY_GROUP_NICK);
                break;
            case R.id.tv_clear_chat_record:
                //清除聊天记录
                EMConversation conversation = EMClient.getInstance().chatManager().getConversation(groupChatNo);
                conversation.clearAllMessages();
                toastSuccess("已清除");

                break;
            case R.id.tv_delete_and_quit:
                //退出群，是否是群主 rule==1
                QiutGroupDialog dialog = new QiutGroupDialog(this, new IDialogSureOrCancel() {
                    @Override
                    public void sure() {
                        exitGroup();
                    }

                    @Override
                    public void cancel() {

                    }
                }, "1".equals(GroupType), rule == 1);
                dialog.show();
                break;


        }
    }

    //群二维码
    private void upQRCodeDialog() {
        // Name and avatar are set first, with the default picture when no group picture path is
        // known; the dialog is shown only once getGroupInfo has supplied a QR path, so a tap
        // before that shows nothing.
        dialog = new GroupQRCodeDialog(this);
        dialog.tvUserName.setText(groupName);
        if (CommonUtils.isStringNull(GroupHeadPath)) {
            dialog.ivUserIcon.setImageResource(R.mipmap.morentouxiang);
        } else {
            ImageLoader.loadRoundImage(dialog.ivUserIcon, GroupHeadPath, R.mipmap.morentouxiang);
        }
        if (!CommonUtils.isStringNull(QRCodepath)) {
            ImageLoader.loadImage(dialog.ivErweima, QRCodepath);
            dialog.show();
        }

    }

    private void exitGroup() {
        showLoading("请稍等...");
        // Leaving goes through the server first; only on success are the SDK contact and the
        // cached nickname and picture keys removed and the screen closed with "exitgroup" true. A
        // failing deleteContact is caught and the screen still finishes; on failure the server's
        // message is shown and the screen stays open.
        friendModel.exitGroup(groupChatNo, new DataCallback<String>() {
            @Override
            public void onSuccess(String result) {
                dismissLoading();
                toastSuccess("退群成功");
                Intent intent = new Intent();
                intent.putExtra("exitgroup", true);
                setResult(ACTIVITY_RESULT_FROM_CHATFRAGMENT, intent);
                try {
                    EMClient.getInstance().contactManager().deleteContact(groupChatNo);
                    String nick = AccountHelper.getHxid(GroupSettingActivity.this);
                    preferences.edit().remove("Group_Nick" + groupChatNo + nick).apply();
                    preferences.edit().remove("Group_head_pic" + groupChatNo).apply();
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
                finish();
            }

            @Override
            public void onFiled(int status, String message) {
                dismissLoading();
                toastError(message);
            }
        });
    }

    @Override
    public void onItemClick(GroupPeopleListBean.DataBean dataBean, int position) {
        Intent intent = new Intent(GroupSettingActivity.this, FriendInfoActivity.class);
        // The member's user id is passed to the profile screen as a String extra.
        intent.putExtra("friendId", "" + dataBean.getUserid());
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Keyed on the result code, not the request code, so the add and remove screens must
        // return 45 for the grid to reload.
        if (resultCode == RESULT_OK_REFRESH_PEOPLE_LIST) {

            peopleListFromGroupPresenter.getPeopleList(groupChatNo);
        }
        // Both the rename and nickname screens use request code 55, so either return refetches
        // members, settings and info whatever the result code.
        if (requestCode == RESULT_OK_CHANGE_MY_GROUP_NICK) {

            peopleListFromGroupPresenter.getPeopleList(groupChatNo);
            groupInfoPresenter.getGroupInfoByHXID(groupChatNo);
            groupInfoPresenter.getGroupInfo(groupChatNo, "");
            Intent intent = new Intent();
            // Only non-empty extras overwrite the fields, so a value from an earlier edit in this
            // session is still passed on when a later edit returns none.
            if (data != null) {
                if (!(CommonUtils.isStringNull(data.getStringExtra("groupnick")))) {
                    newGroupNick = data.getStringExtra("groupnick");
                }
                if (!(CommonUtils.isStringNull(data.getStringExtra("groupname")))) {
                    newGroupName = data.getStringExtra("groupname");
                }

            }

            intent.putExtra("groupnick", newGroupNick);
            intent.putExtra("changegroup", newGroupName);
            // The caller gets the latest nickname under "groupnick" and the latest name under
            // "changegroup"; either is null if never edited.
            setResult(ACTIVITY_RESULT_FROM_CHATFRAGMENT, intent);

        }


    }

    @Override
    public void onAdd() {
        // Passes the current members so the picker can see who is already in the group, plus the
        // group type and any cached releaseId.
        Intent intent = new Intent(this, SelectContactAddGroupActivity.class);
        intent.putExtra("groupid", groupChatNo);
        intent.putParcelableArrayListExtra("peoplelist", peopleList);
        intent.putExtra("grouptype", ""+GroupType);
        intent.putExtra("releaseId", releaseId);
        startActivityForResult(intent, RESULT_OK_REFRESH_PEOPLE_LIST);
    }

    @Override
    public void onDelete() {
        //需要将群主开除
        for (int i = 0; i < peopleList.size(); i++) {
            if (peopleList.get(i).getMemberrole().equals("1")) {
                peopleList.remove(i);
            }
        }
        Intent intent = new Intent(this, SelectContactDelectGroupActivity.class);
        intent.putExtra("groupid", groupChatNo);
        intent.putParcelableArrayListExtra("peoplelist", peopleList);
        startActivityForResult(intent, RESULT_OK_REFRESH_PEOPLE_LIST);
    }

    @Override
    public void getPeopleFromGroupSuccess(GroupPeopleListBean groupPeopleListBeen) {
        // Rebuilds peopleList from the reply and, on reaching the current user's entry, sets rule
        // from that user's role and installs a fresh adapter. If the current user is absent, the
        // grid keeps whatever adapter it had.
        List<GroupPeopleListBean.DataBean> list = groupPeopleListBeen.getData();
        peopleList.clear();
        for (GroupPeopleListBean.DataBean bean : list) {
            peopleList.add(bean);
            //判断当前用户是不是群主
            if (bean.getUserid().equals(AccountHelper.getUid(this))) {

                if (bean.getMemberrole().equals("1")) {
                    rule = 1;
                    adapter = new EditMemberAdapter(this, rule, this);
                } else {
                    rule = 0;
                    adapter = new EditMemberAdapter(this, rule, this);
                }
                gridview.setAdapter(adapter);
                // Gets the full reply list, since at this point peopleList holds only the members
                // up to the current user.
                adapter.replaceAll(list);
            }
        }

    }

    private void upDataToSwtchView() {

        // A missing key shows member names and contact saving as on but disturb as off.
        tsShowMemeberName.switchView.setChecked(preferences.getBoolean("groupchat_is_show_nick" + groupChatNo, true));
        tsDisturb.switchView.setChecked(preferences.getBoolean("groupchat_is_distrub" + groupChatNo, false));
        tsSavoToContact.switchView.setChecked(preferences.getBoolean("groupchat_is_showcontactlist" + groupChatNo, true));

    }

    @Override
    public void getSettingInfoSuccess(GroupSettingInfoBean groupSettingInfoBean) {

        // Server flags equal to 1 are stored as false and any other value as true, the inverse of
        // changeGroupInfo's mapping. Example: disturb 1 stores false and leaves the switch
        // unchecked.
        GroupSettingInfoBean.DataBean bean = groupSettingInfoBean.getData();

        // With no group nickname the row shows the account nickname, and MyGroupNick keeps its
        // earlier value, which is what gets cached below.
        if (CommonUtils.isStringNull(bean.getGroupnick())) {

            elMyNickName.setContent(AccountHelper.getUserNick(this));

        } else {
            MyGroupNick = bean.getGroupnick();
            elMyNickName.setContent(bean.getGroupnick());
        }

        String userNick = AccountHelper.getHxid(this);
        preferences.edit().putString("Group_Nick" + groupChatNo + userNick, MyGroupNick).apply();
        preferences.edit().putBoolean("groupchat_is_show_nick" + groupChatNo, bean.getGroupmembersnick() != 1).apply();
        preferences.edit().putBoolean("groupchat_is_distrub" + groupChatNo, bean.getDisturb() != 1).apply();
        preferences.edit().putBoolean("groupchat_is_showcontactlist" + groupChatNo, bean.getAddressbook() != 1).apply();


        // Role 1 gets the delete-and-quit label, any other role the plain quit label.
        tvDeleteAndQuit.setText(bean.getMemberrole() == 1 ? "删除并退出" : "退出");
        // The switches are refreshed only after all three preference writes above.
        upDataToSwtchView();

    }

    @Override
    public void getGroupInfo(GroupInfoBean groupInfoBean) {
        GroupInfoBean.DataBean dataBean = groupInfoBean.getData();
        // These cached fields feed the rename screen, the QR dialog, the quit dialog and the
        // add-member screen.
        QRCodepath = dataBean.getGroupchatqrcode();//二维码
        GroupHeadPath = dataBean.getGroupchatpic();
        groupName = dataBean.getGroupchatname(); //群名称
        GroupType = dataBean.getGroupchattype();

        elGroupName.setContent(groupName);
        //1求助 如果是求助创建的群 把 releaseId 缓存
        if (GroupType.equals("1")) {
            if (groupInfoBean.getContent() != null && groupInfoBean.getContent().size() > 0) {

                releaseId = groupInfoBean.getContent().get(0).getReleaseid();
                preferences.edit().putString("ask_help_group_releaseid" + groupChatNo, releaseId).apply();
            }
        }




        //将群信息保存为联系人

        EaseUser user = new EaseUser(dataBean.getGroupchatno());
        String name = dataBean.getGroupchatname();

        String imgurl = dataBean.getGroupchatpic();
        if (!CommonUtils.isStringNull(imgurl)) {
            user.setAvatar(imgurl);
        }
        if (!CommonUtils.isStringNull(name)) {
            user.setNickname(name);
        }

        // Saves the group as an EaseUser contact keyed by its group number, with avatar and
        // nickname set only when present.
        DemoHelper.getInstance().saveContact(user);
    }

    @Override
    public void changeInfoSuccess() {
    }

    @Override
    public void fail() {


    }


    /**
     * Draws the member grid; rule decides how many trailing cells are action tiles instead of
     * members.
     */
    private class EditMemberAdapter extends EditCountAdapter<GroupPeopleListBean.DataBean> {

        public EditMemberAdapter(Context context, int state, @NonNull OnClickEditListener<GroupPeopleListBean.DataBean> listener) {
            super(context, state, R.layout.item_grade_user, listener);
        }

        @Override
        protected void onBindView(BaseAdapterHelper helper, GroupPeopleListBean.DataBean bean) {
            int position = helper.getPosition();
            ImageView ivUserIcon = helper.getView(R.id.iv_user_icon);
            TextView tvUserName = helper.getView(R.id.tv_user_name);
            // For rule 1 the last cell is the remove tile and the one before it the add tile.
            // Example: getCount 5 shows members at 0 to 2, add at 3 and remove at 4.
            if (GroupSettingActivity.this.rule == 1) {
                if (position == getCount() - 1) {
                    ivUserIcon.setImageResource(R.mipmap.qun_shanjian);
                    tvUserName.setText("");
                }
                else if (position == getCount() - 2) {
                    tvUserName.setText("");
                    ivUserIcon.setImageResource(R.mipmap.qun_add);
                }
                else {
                    // Member cells show the rounded picture, or the default avatar, and the group
                    // nickname when set, else the user's own nickname.
                    ImageLoader.loadRoundImage(ivUserIcon, bean.getUserpic(), R.mipmap.morentouxiang);
                    if (CommonUtils.isStringNull(bean.getGroupnick())) {

                        tvUserName.setText(bean.getUsernick());
                    } else {
                        tvUserName.setText(bean.getGroupnick());
                    }
                }
            } else {

                // For rule 0 only the last cell is an action tile, the add tile; every earlier
                // cell is a member.
                if (position == getCount() - 1) {
                    ivUserIcon.setImageResource(R.mipmap.qun_add);
                    tvUserName.setText("");
                } else {
                    ImageLoader.loadRoundImage(ivUserIcon, bean.getUserpic(), R.mipmap.morentouxiang);
                    if (CommonUtils.isStringNull(bean.getGroupnick())) {

                        tvUserName.setText(bean.getUsernick());
                    } else {
                        tvUserName.setText(bean.getGroupnick());
                    }
                }
            }

        }


    }
}
