/*
 * Lists pushed chat messages of one type as a paged list and opens the related screen when a row
 * is tapped. The type is set by inStance, stored in the arguments and read back in onCreate. It
 * decides how rows are drawn and which activity a tap opens. onRequestData fetches each page
 * through PushModel with a DataCallback. A result for page 1 replaces the adapter's data, and
 * later pages are appended to it. Every onResume calls ph.onPulldown().
 */
package com.welsatec.app.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quaribex.EmojiHelper;
import com.renlavex.utils.CommonUtils;
import com.renlavex.utils.DateUtil;
import com.renlavex.utils.DisplayUtil;
import com.library.SuperRvAdapter;
import com.library.XViewHolder;
import com.library.image.ImageLoader;
import com.library.recyclerviewdecor.LinearDecoration;
import com.welsatec.app.R;
import com.welsatec.app.activitys.chat.ChatPushCommentListActivity;
import com.welsatec.app.activitys.map.GroupMapActivity;
import com.welsatec.app.base.BaseListFragment;
import com.welsatec.app.base.DataCallback;
import com.welsatec.app.bean.ChatAskHelpListBean;
import com.welsatec.app.models.PushModel;

import java.util.List;

public class ChatPushFragment extends BaseListFragment {

    private PushModel pushModel;
    private int type;
    private boolean isfirst = true;
    PushAdapter pushAdapter;
    /**
     * Builds a new fragment rather than configuring this one. The message type goes into the
     * arguments bundle under "type", which is where onCreate reads it back.
     */
    public ChatPushFragment inStance(int type){
        ChatPushFragment chatPushFragment = new ChatPushFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        chatPushFragment.setArguments(bundle);
        return chatPushFragment;
    }

    @Override
    protected boolean isLoadWhenEnter() {
        return false;
    }

    /**
     * getArguments() must be set, so the fragment has to be built through inStance or an
     * equivalent bundle.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pushModel = new PushModel(getActivity());
        type = getArguments().getInt("type");
    }

    @Override
    protected SuperRvAdapter initAdapter() {
         pushAdapter = new PushAdapter();
        return pushAdapter;
    }

    @Override
    protected RecyclerView.ItemDecoration initItemDecoration() {
        // Draws a 0.5 dp divider in the colour 0xffdfdfdf between rows, laid out vertically.
        return new LinearDecoration(DisplayUtil.dip2px(getContext(),0.5f),0xffdfdfdf,LinearLayout.VERTICAL);
    }

    /**
     * currentPage is final so the anonymous callback can read it when the reply arrives.
     */
    @Override
    protected void onRequestData( final int currentPage, int pageSize) {
        // The blocking loading message is shown only for the first request in this fragment's
        // life. Later pages and pull-downs load without it.
        if(isfirst){
            showLoading("正在加载...");
            isfirst = false;
        }
        pushModel. chatPushList(type,currentPage,pageSize,new DataCallback<ChatAskHelpListBean>(){
            @Override
            public void onSuccess(ChatAskHelpListBean bean) {
                dismissLoading();
                List<ChatAskHelpListBean.DataBean> dataBeanList = bean.getData();
                if(currentPage==1){
                  pushAdapter. replactAll(dataBeanList);
                }else{
                  pushAdapter.addAll(dataBeanList);
                }
                onReuestFinish(dataBeanList);
            }

            @Override
            public void onFiled(int status, String message) {
                dismissLoading();
                toastError(message);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        ph.onPulldown();
    }

    class PushAdapter extends SuperRvAdapter<ChatAskHelpListBean.DataBean>{

        @Override
        public XViewHolder createDataViewHolder(ViewGroup viewGroup, int viewType) {
            return getViewHolder(viewGroup,R.layout.item_chat_push);
        }

        @Override
        public void onBindView(XViewHolder holder, int position) {
            ChatAskHelpListBean.DataBean itemBean = getDatatItem(position);
            ImageView icon = holder.getImageView(R.id.iv_icon);
            ImageLoader.loadRoundImage(icon,itemBean.getUserpic(),R.mipmap.morentouxiang);
            ImageView status = holder.getImageView(R.id.iv_weidu);
            // Visibility is set in both branches because recycled holders keep the previous row's
            // state. msgstatus 0 shows iv_weidu, and any other value hides it.
            if(itemBean.getMsgstatus()==0){
                status.setVisibility(View.VISIBLE);
            }else{
                status.setVisibility(View.GONE);
            }
            // For types 2 and 5 the title is the sender's nickname, and the content goes through
            // EmojiHelper into a SpannableString. Other types show msgtitle as the title and
            // "nick:content" as the body, so nick "Ann" and content "hi" give "Ann:hi".
            if(type == 2  || type ==5 ){

                holder.getTextView(R.id.tv_title).setText(itemBean.getUsernick());

                SpannableString content = EmojiHelper.converSpannable(getActivity(), itemBean.getMsgcontent());

                holder.getTextView(R.id.tv_content).setText(content);
            } else{

                    holder.getTextView(R.id.tv_title).setText(itemBean.getMsgtitle());
                    holder.getTextView(R.id.tv_content).setText(itemBean.getUsernick()+":"+itemBean.getMsgcontent());

            }
            holder.getTextView(R.id.tv_time).setText(DateUtil.getTimeStr(itemBean.getMsgtime()));

            holder.itemView.setOnClickListener(v->{
                // Both checks use CommonUtils.isStringNull. The post id is turned into a string
                // first by concatenating it with the empty string.
                if(CommonUtils.isStringNull(itemBean.getUsernick())||CommonUtils.isStringNull(itemBean.getPostid()+"")){
                     toastInfo("该内容已被后台系统清除.");
                }else {
                    // Type 5 opens the comment list, and every other type opens the group map.
                    // Both get message_id and releaseId as string extras.
                    if (type == 5) {
                        Intent intent = new Intent(getActivity(), ChatPushCommentListActivity.class);
                        intent.putExtra("message_id", itemBean.getMsgid() + "");
                        intent.putExtra("releaseId", itemBean.getPostid() + "");
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), GroupMapActivity.class);
                        intent.putExtra("releaseId", itemBean.getPostid() + "");
                        intent.putExtra("message_id", itemBean.getMsgid() + "");
                        startActivity(intent);
                    }
                }

            });

        }
    }
}
