/*
 * Shows the user's friends in an indexed list, where the user either picks several friends to
 * start a group chat or picks one friend to hand back to the caller. The presenter fetches the
 * friends, and getMyFriendList fills the ContactAdapter with them. The "status" intent extra sets
 * the mode. With 0, the adapter tracks a multi-selection; other values use a single pick held in
 * selectIndex and userId, which the row listener writes and the top-bar button reads. A created
 * group opens ChatActivity, while a single pick is returned through setResult.
 */
package com.welsatec.app.activitys.chat;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renlavex.utils.CommonUtils;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.library.XViewHolder;
import com.library.image.ImageLoader;
import com.syralio.oceans.widget.TopBar;
import com.welsatec.app.R;
import com.welsatec.app.base.BaseActivity;
import com.welsatec.app.base.DataCallback;
import com.welsatec.app.bean.CreateGroupBean;
import com.welsatec.app.bean.MyFriendBean;
import com.welsatec.app.models.FriendModel;
import com.welsatec.app.presenters.friend.MyFriendPrensenter;
import com.welsatec.app.utils.AccountHelper;
import com.welsatec.app.views.IMyFriendView;
import com.welsatec.app.widget.IndexView;

import java.util.List;

public class SelectContactActivity extends BaseActivity implements IMyFriendView {

    /**
     * Shadows Activity.RESULT_OK, so callers of the single-pick modes receive 99 as the result
     * code.
     */
    public static final int RESULT_OK = 99;
    @Bind(R.id.top_bar)
    TopBar topBar;
    @Bind(R.id.index_view)
    IndexView indexView;

    private ContactAdapter adapter;
    private MyFriendPrensenter myFriendPrensenter;
    private String ids;
    private int status;
    private String userid;
    private SharedPreferences sharedPreferences;
    private FriendModel friendModel;
    /**
     * Id of the row picked in single-select mode, or null when nothing is picked; the top-bar
     * button reads it.
     */
    private String userId;
    private String relationshop;
    private String memoname;
    private String telephone;
    /**
     * Adapter position of the single picked row; -1 means none is picked.
     */
    private int selectIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_contact);
        ButterKnife.bind(this);

        myFriendPrensenter = new MyFriendPrensenter(this);
        sharedPreferences = getDefaultSharedPreferences();
        friendModel = new FriendModel(this);

        initData();

    }

    private void initData() {
        myFriendPrensenter.getMyFriend();
        showLoading("正在加载...");

        // Set before the adapter is created; onBindItem and the row click listener both branch on
        // it.
        status = getIntent().getIntExtra("status", 0);

        adapter = new ContactAdapter();
        indexView.setIndexAdapter(adapter, true);
        topBar.getIvFinish().setOnClickListener(v -> finish());
        topBar.getTvRight().setBackgroundResource(R.drawable.sel_click);
        // status 0 creates a group chat from several friends; otherwise a single picked friend is returned
        topBar.getTvRight().setOnClickListener(v -> {
            switch (status) {
                case 0:
                    // Comma-joined ids of every checked row, for example "5,9"; empty when nothing
                    // is checked.
                    ids = adapter.getSelectedIds();
                    if (!CommonUtils.isStringNull(ids)) {
                        createGroupChat();
                    }
                    break;
                // Modes 1 and 2 return the same picked id, under "userid" or "ids" respectively;
                // with no pick a warning is shown and the activity stays open.
                case 1:
                    if (userId != null && !CommonUtils.isStringNull(userId)){
                        Intent intent = new Intent();
                        intent.putExtra("userid",userId);
                        setResult(RESULT_OK,intent);
                        finish();
                    }else {
                        toastWarning("请选择一位好友");
                    }
                    break;
                case 2:
                    if (userId != null && !CommonUtils.isStringNull(userId)) {
                    Intent intent = new Intent();
                    intent.putExtra("ids", userId);
                    setResult(RESULT_OK, intent);
                    finish();
                }else {
                    toastWarning("请选择一位好友");
                }
                    break;
                default:
                    break;
            }
        });
    }

    private void createGroupChat() {
        showLoading("请稍等...");
        // The group name is the user's own nick followed by the picked names, all joined with 、,
        // so own nick A with picks B and C gives A、B、C.
        friendModel.creatGroupChat(ids, AccountHelper.getUserNick(this) + "、" + adapter.getSelectedNames(),"","", new DataCallback<CreateGroupBean>() {

            @Override
            public void onSuccess(CreateGroupBean simpleBean) {

                CreateGroupBean.DataBean itemBean = simpleBean.getData();
                toastSuccess("群组创建成功");
                dismissLoading();
                // 创建聊天界面
                Intent intent = new Intent(getActivity(), ChatActivity.class);

                String groupName = itemBean.getGroupchatname();

                // The new group's number, not a user id, goes into the userId extra, and the group
                // name fills both nickname extras.
                intent.putExtra("userId", "" + itemBean.getGroupchatno());
                intent.putExtra("ToPeopleNickName", groupName);
                intent.putExtra("ToPeoplemarkName", groupName);
                intent.putExtra("ToPeopleHeadImagePath", itemBean.getGroupchatpic());

                String mynick = AccountHelper.getUserNick(getActivity());
                String hxid = AccountHelper.getHxid(getActivity());
                String groupnick = itemBean.getGroupmembersnick();
                // A server-provided group nickname wins and is cached under "Group_Nick" + group
                // number + hxid; otherwise the cached value for that key is used, defaulting to
                // "".
                if (CommonUtils.isStringNull(groupnick)) {
                    intent.putExtra("markName", sharedPreferences.getString("Group_Nick" + itemBean.getGroupchatno() + hxid, ""));
                } else {
                    intent.putExtra("markName", groupnick);
                    sharedPreferences.edit().putString("Group_Nick" + itemBean.getGroupchatno() + hxid, groupnick).apply();
                }

                intent.putExtra("nikeName", mynick);
                intent.putExtra("chatType", 2);

                // The head image path is added only when CommonUtils.isStringNull does not flag
                // it.
                String picpath = AccountHelper.getHeadPicPath(getActivity());
                if (!CommonUtils.isStringNull(picpath)) {
                    intent.putExtra("headImagePath", picpath);
                }

                intent.putExtra("group_chat_is_ask_help", false);

                startActivity(intent);
                finish();
            }

            @Override
            public void onFiled(int status, String message) {
                toastError(message);
                dismissLoading();
            }
        });
    }

    @Override
    public void getMyFriendList(MyFriendBean myFriendBean) {
        // Replaces the whole adapter list with the fetched friends and clears the loading dialog
        // shown in initData.
        dismissLoading();
        List<MyFriendBean.DataBean> list = myFriendBean.getData();
        adapter.replactAll(list);
    }

    class ContactAdapter extends IndexView.IndexAdapter<MyFriendBean.DataBean> {
        /**
         * Walks every row and appends each checked user's id plus a comma, then drops the trailing
         * comma: ids 5 and 9 give "5,", then "5,9,", then "5,9".
         */
        public String getSelectedIds() {
            String ids = "";
            for (int i = 0; i < dataList.size(); i++) {
                if (isPoiSelected(i)) {
                    ids += dataList.get(i).getUserid() + ",";
                }
            }
            // Any non-empty result ends in a comma and has at least two characters, so this trims
            // it; an empty selection returns "".
            if (ids.length() > 1) {
                ids = ids.substring(0, ids.length() - 1);
            }
            return ids;
        }

        /**
         * Same walk as getSelectedIds, but joins user nicks with 、 and trims the trailing
         * separator.
         */
        public String getSelectedNames() {
            String names = "";
            for (int i = 0; i < dataList.size(); i++) {
                if (isPoiSelected(i)) {
                    names += dataList.get(i).getUsernick() + "、";
                }
            }
            if (names.length() > 1) {
                names = names.substring(0, names.length() - 1);
            }
            return names;
        }

        @Override
        public int getItemLayoutResId() {
            return R.layout.item_select_contact;
        }

        @Override
        public void onBindItem(XViewHolder holder, int position, MyFriendBean.DataBean data) {

            // The default icon is set first so a recycled row does not keep the previous friend's
            // picture while the round image loads.
            holder.getImageView(R.id.iv_user_icon).setImageResource(R.mipmap.morentouxiang);
            holder.getTextView(R.id.tv_user_name).setText(data.getUserName());
            ImageLoader.loadRoundImage(holder.getImageView(R.id.iv_user_icon), data.getUserpic(), R.mipmap.morentouxiang);
            ImageView select = holder.getImageView(R.id.iv_select);
            // Single-select rows compare against selectIndex, while multi-select rows ask the
            // adapter's own selection state.
            if (status != 0){
                if (selectIndex == position){
                    select.setSelected(true);
                }else {
                    select.setSelected(false);
                }
            }
            else{
                if (isPoiSelected(position)) {
                    select.setSelected(true);
                } else {
                    select.setSelected(false);
                }
            }

            holder.itemView.setOnClickListener(v -> {
                // Multi mode flips the indicator view and the adapter state together without
                // rebinding the row.
                if (status == 0){
                    if (isPoiSelected(position)) {
                        select.setSelected(false);
                        setItemSelected(position, false);
                    } else {
                        select.setSelected(true);
                        setItemSelected(position, true);
                    }
                }else {
                    // Tapping the picked row clears the pick; tapping another moves it, and
                    // notifyDataSetChanged rebinds all rows so the old indicator turns off.
                    if (position == selectIndex){
                        selectIndex = -1;
                        userId = null;
                        notifyDataSetChanged();
                    }else {
                        selectIndex = position;
                        userId = data.getUserid() + "";
                        notifyDataSetChanged();
                    }
                }
            });

        }

        @Override
        public int getIndexTextViewResId() {
            return R.id.tv_letter;
        }
    }
}
