/*
 * Renders one friend-request row: the avatar, nickname and request message come from the bean,
 * while the friendship status and the isinviter value together decide the state button's look, its
 * click action and the "flag" extra on the profile intent. The stage keeps its owning fragment so
 * it can build and start that intent. It also uses the fragment to reach its presenter when a
 * request is accepted.
 */
package com.welsatec.app.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.XViewHolder;
import com.library.image.ImageLoader;
import com.library.recyclerviewadapter.BaseStage;
import com.welsatec.app.R;
import com.welsatec.app.activitys.chat.FriendInfoActivity;
import com.welsatec.app.bean.NewFriendListBean;

class NewFriendStage extends BaseStage<NewFriendListBean.DataBean.ListBean> {
    final RemomendContactListFragment fragment;

    /**
     * The index goes to BaseStage; the fragment creates this stage with index 1.
     */
    NewFriendStage(RemomendContactListFragment fragment, int index) {
        super(index);
        this.fragment = fragment;
    }

    @Override
    public void bindData(int position, XViewHolder holder) {
        NewFriendListBean.DataBean.ListBean listBean = getData(position);
        ImageView ivUserIcon = holder.getImageView(R.id.iv_icon);
        TextView tvUserName = holder.getTextView(R.id.tv_user_name);
        TextView tvMessage = holder.getTextView(R.id.tv_message);
        TextView tvState = holder.getTextView(R.id.tv_state);

        // The intent is built at bind time so the flag chosen in the switch below travels with it;
        // friendId and hxid are only added when the row is clicked.
        final Intent intent = new Intent(fragment.getActivity(), FriendInfoActivity.class);

        // R.mipmap.morentouxiang is handed to the loader as the default round avatar for this
        // user's picture URL.
        ImageLoader.loadRoundImage(ivUserIcon, listBean.getUserpic(), R.mipmap.morentouxiang);
        tvUserName.setText(listBean.getUsernick());
        tvMessage.setText(listBean.getAddmsg());
        switch (listBean.getFriendshipstatus()) {
            case 0:
                // Status 0 with isinviter 0 is the only case that gets the blue background and a
                // working click; it asks the fragment's presenter to agree, passing the user id as
                // a string.
                if (listBean.getIsinviter() == 0) {
                    intent.putExtra("flag", 1);
                    tvState.setTextColor(Color.WHITE);
                    tvState.setBackgroundResource(R.drawable.rect_blue);
                    tvState.setText("同意");
                    tvState.setOnClickListener(v -> fragment.newFriendPresenter.agreeAddFriend(listBean.getUserid() + ""));
                } else {
                    intent.putExtra("flag", 4);
                    tvState.setBackgroundColor(Color.WHITE);
                    tvState.setTextColor(Color.GRAY);
                    tvState.setText("等待验证");
                    // Every branch sets a listener, even an empty one, because holders are
                    // recycled and would otherwise keep the agree action from a row bound earlier.
                    tvState.setOnClickListener(v -> {

                    });
                }
                break;
            case 1:
                intent.putExtra("flag", 2);
                tvState.setBackgroundColor(Color.WHITE);
                tvState.setTextColor(Color.GRAY);
                tvState.setText("已添加");
                tvState.setOnClickListener(v -> {

                });
                break;
            case 2:
                if (listBean.getIsinviter() == 0) {
                    intent.putExtra("flag", 6);
                    tvState.setBackgroundColor(Color.WHITE);
                    tvState.setTextColor(Color.GRAY);
                    tvState.setText("已拒绝");
                    tvState.setOnClickListener(v -> {

                    });

                } else {
                    intent.putExtra("flag", 3);
                    tvState.setBackgroundColor(Color.WHITE);
                    tvState.setTextColor(Color.GRAY);
                    tvState.setText("被拒绝");
                    tvState.setOnClickListener(v -> {

                    });
                }
                break;
        }

        // The row click adds the user id and a chat id, which is the user id after a fixed prefix,
        // then opens FriendInfoActivity with whichever flag the status switch chose.
        holder.itemView.setOnClickListener(v -> {
            intent.putExtra("friendId", listBean.getUserid() + "");
            intent.putExtra("hxid","qyjz"+listBean.getUserid());
            fragment.startActivity(intent);
        });


    }

    @Override
    public int getItemLayoutRes(int position) {
        return R.layout.item_new_friend;
    }
}
