/*
 * Lists the user's group chats of one kind, chosen by the "type" argument, fetches them through
 * FriendModel and shows them with GroupAdapter; tapping a row opens ChatActivity for that group.
 * Each successful fetch also writes a per-group flag into the "sys" SharedPreferences and
 * registers every group with DemoHelper as an EaseUser contact carrying its name and avatar.
 * Loading is skipped on entry; onResume triggers a pull-down instead, so the list reloads whenever
 * the fragment returns to the foreground. The type field read in onRequestData is shared with the
 * adapter, which uses it to decide the ask-help prefs and intent extras.
 */
package com.welsatec.app.fragments;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.renlavex.utils.CommonUtils;
import com.renlavex.utils.DisplayUtil;
import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.hyphenate.easeui.domain.EaseUser;
import com.library.SuperRvAdapter;
import com.library.XViewHolder;
import com.library.image.ImageLoader;
import com.library.recyclerviewdecor.TopDivider;
import com.welsatec.app.R;
import com.welsatec.app.base.BaseListFragment;
import com.welsatec.app.base.DataCallback;
import com.welsatec.app.bean.GroupChatLsitBean;
import com.welsatec.app.models.FriendModel;
import com.welsatec.app.utils.AccountHelper;

import java.util.List;

public class GroupFragment extends BaseListFragment {

    private FriendModel friendModel;
    private GroupAdapter mAdapter;

    SharedPreferences sharedPreferences ;
    private int type ;
    boolean isfirst =true;

    /**
     * Builds a fresh fragment whose arguments carry type, which onRequestData reads back; the
     * instance it is called on is not changed.
     */
    public GroupFragment instance(int type){

        GroupFragment  groupFragment = new GroupFragment();
        Bundle bundle = new Bundle() ;
        bundle.putInt("type",type);
        groupFragment.setArguments(bundle);
        return  groupFragment;
    }



    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The "sys" prefs need the activity, so they are opened here, and saveGroupList and the
        // adapter read this field after the view exists.
        sharedPreferences =getActivity().getSharedPreferences("sys",getActivity().MODE_PRIVATE);
    }

    @Override
    protected boolean isLoadWhenEnter() {
        // Returning false leaves the first load to the pull-down started in onResume.
        return false;
    }

    @Override
    protected SuperRvAdapter initAdapter() {
        mAdapter = new GroupAdapter();
        return mAdapter;
    }

    @Override
    public void onResume() {
        super.onResume();
        ph.onPulldown();
    }


    @Override
    protected void onRequestData(int currentPage, int pageSize) {
        // The loading dialog appears only for the first request; later refreshes show none.
        if(isfirst){
            showLoading("请稍后...");
            isfirst =false;
        }

        friendModel =new FriendModel(getActivity());
        // type is read only here, so until the first request runs, the adapter's type checks see
        // the field default 0.
        type = getArguments().getInt("type");
        // currentPage and pageSize are not sent; the whole group list comes back in one call.
        friendModel.getGroupChatList(type,new DataCallback<GroupChatLsitBean>() {
            @Override
            public void onSuccess(GroupChatLsitBean groupChatLsitBean) {
                dismissLoading();
                List<GroupChatLsitBean.DataBean.ListBean> list = groupChatLsitBean.getData().getList();
                // Saving happens before the page check, so every response rewrites the prefs and
                // contacts, whatever the page.
                saveGroupList(groupChatLsitBean);
                // Only page 1 fills the adapter; for any later page onReuestFinish gets null and
                // no rows are added.
                if(1==currentPage){
                    mAdapter.replactAll(list);
                    onReuestFinish(list);
                }else {
                    onReuestFinish(null);
                }
            }

            @Override
            public void onFiled(int status, String message) {
                toastError(message);
                dismissLoading();
            }
        });

    }

    private void saveGroupList(GroupChatLsitBean mgroup) {
        List<GroupChatLsitBean.DataBean.ListBean> data = mgroup.getData().getList();
        for (int i = 0; i <data.size() ; i++) {
            // Each group gets a flag keyed by "group_chat_is_ask_help" plus its group number: true
            // when type is 1, false otherwise. commit() writes synchronously, once per group.
            if(type==1){
                sharedPreferences.edit().putBoolean("group_chat_is_ask_help"+data.get(i).getGroupchatno(),true).commit();
            }else{
                sharedPreferences.edit().putBoolean("group_chat_is_ask_help"+data.get(i).getGroupchatno(),false).commit();
            }
            EaseUser user = new EaseUser(data.get(i).getGroupchatno());
            String mark = data.get(i).getGroupchatname();
            String avatar = data.get(i).getGroupchatpic();
            // Name and avatar are set only when CommonUtils.isStringNull says they are present, so
            // an empty value leaves the EaseUser's own default in place.
            if(!CommonUtils.isStringNull(avatar)){
                user.setAvatar(avatar);
            }

            if (!CommonUtils.isStringNull(mark)) {
                user.setNickname(mark);
            }
            DemoHelper.getInstance().saveContact(user);
        }
    }

    @Override
    protected RecyclerView.ItemDecoration initItemDecoration() {
        // A half-dip top divider, converted to pixels for this screen.
        return new TopDivider(DisplayUtil.dip2px(getContext(), 0.5f));
    }

    class GroupAdapter extends SuperRvAdapter<GroupChatLsitBean.DataBean.ListBean> {


        @Override
        public XViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
            return getViewHolder(parent, R.layout.item_contact);
        }

        @Override
        public void onBindView(XViewHolder holder, int position) {
            final GroupChatLsitBean.DataBean.ListBean itemBean = getDatatItem(position);
            holder.setText(R.id.tv_user_name, itemBean.getGroupchatname());
            ImageLoader.loadRoundImage(holder.getImageView(R.id.iv_user_icon), itemBean.getGroupchatpic(),
                    R.mipmap.morentouxiang);
           final String releaseId = itemBean.getReleaseId();
            // For type 1, each bind stores the row's releaseId under "ask_help_group_releaseid"
            // plus the group number, so the entry is rewritten every time the row is bound.
            if(type ==1){
                sharedPreferences.edit().putString("ask_help_group_releaseid"+itemBean.getGroupchatno(),releaseId).commit();
            }
            holder.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(getActivity(), ChatActivity.class);

                String groupName = itemBean.getGroupchatname();
                intent.putExtra("userId", "" + itemBean.getGroupchatno());
                intent.putExtra("ToPeopleNickName", groupName);
                intent.putExtra("ToPeoplemarkName", groupName);
                intent.putExtra("ToPeopleHeadImagePath", itemBean.getGroupchatpic());
                String mynick = AccountHelper.getUserNick(getActivity());
                String hxid = AccountHelper.getHxid(getActivity());
                String groupnick = itemBean.getGroupmembersnick();
                // With no member nickname from the server, the last one saved under "Group_Nick"
                // plus group number plus hxid is used, or "" if none was saved; a nickname that is
                // given is stored under that key with apply() for next time.
                if(CommonUtils.isStringNull(groupnick)){
                    intent.putExtra("markName",
                            sharedPreferences.getString("Group_Nick"+itemBean.getGroupchatno()+hxid,""));
                }else{
                    intent.putExtra("markName",groupnick);
                    sharedPreferences.edit().putString("Group_Nick"+itemBean.getGroupchatno()+hxid,groupnick).apply();
                }
                intent.putExtra("nikeName",mynick);
                intent.putExtra("chatType",2);
                String picpath = AccountHelper.getHeadPicPath(getActivity());
                if(!CommonUtils.isStringNull(picpath)){
                    intent.putExtra("headImagePath",picpath);
                }

                // The releaseId sent here is the one captured when the row was bound; for other
                // types no releaseId extra is added.
                if(type == 1){
                    intent.putExtra("group_chat_is_ask_help",true);
                    intent.putExtra("releaseId",releaseId);
                }else{
                    intent.putExtra("group_chat_is_ask_help",false);
                }
                startActivity(intent);
            });
        }



    }

}
