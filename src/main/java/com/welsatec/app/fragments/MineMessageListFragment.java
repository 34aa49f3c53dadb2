/*
 * Shows the message-center messages of one category, chosen by the int "TAG" argument, and
 * refetches them every time the fragment resumes instead of on entry. Each request asks PushModel
 * for the category's whole list, replaces the adapter contents, and reports the rows to the base
 * class, while failures show the server message. Rows show title, formatted time, content and an
 * unread mark, and a tap opens MessageDetailActivity with the message id and the category.
 */
package com.welsatec.app.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renlavex.utils.DateUtil;
import com.renlavex.utils.DisplayUtil;
import com.library.SuperRvAdapter;
import com.library.XViewHolder;
import com.library.recyclerviewdecor.LinearDecoration;
import com.welsatec.app.R;
import com.welsatec.app.activitys.mine.MessageDetailActivity;
import com.welsatec.app.base.BaseListFragment;
import com.welsatec.app.base.DataCallback;
import com.welsatec.app.bean.SysMessageBean;
import com.welsatec.app.models.PushModel;

import java.util.List;

public class MineMessageListFragment extends BaseListFragment {
    private PushModel pushModel;
    private int tag;
    private Badapter badapter;

    /**
     * Builds a new fragment rather than changing this one, storing the category under "TAG", which
     * onRequestData later reads.
     */
    public MineMessageListFragment instance(int tag) {
        MineMessageListFragment mineMessageListFragment = new MineMessageListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("TAG", tag);
        mineMessageListFragment.setArguments(bundle);
        return mineMessageListFragment;
    }

    @Override
    protected RecyclerView.ItemDecoration initItemDecoration() {
        // The divider is half a dip converted to pixels, drawn in an opaque grey.
        LinearDecoration linearDecoration = new LinearDecoration(DisplayUtil.dip2px(getContext(), .5f), 0xffdfdfdf, 1);
        return linearDecoration;
    }

    @Override
    protected boolean isLoadWhenEnter() {
        // Loading starts from onResume instead, so returning true here would fetch twice on first
        // show.
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pushModel = new PushModel(getActivity());
    }

    @Override
    protected SuperRvAdapter initAdapter() {
        badapter = new Badapter();
        return badapter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetching on every resume shows a fresh list, read marks included, when the user comes
        // back from a message detail.
        ph.onPulldown();
    }

    /**
     * Only the first request shows a loading dialog; later refreshes on resume run without one.
     */
    private boolean isfirst = true;

    @Override
    protected void onRequestData(int currentPage, int pageSize) {//拿到activity传过来的TAG 的几个值 来判断显示拿那个接口的数据
        if (isfirst) {
            showLoading("正在加载...");
            isfirst = false;
        }
        // Requires the arguments bundle set by instance(); a fragment made without it fails here.
        tag = getArguments().getInt("TAG");
        // Page number and size are not sent, so each call returns the full list, e.g. TAG 2
        // requests category "2".
        pushModel.getMessageCenterList(tag + "", new DataCallback<SysMessageBean>() {
            @Override
            public void onSuccess(SysMessageBean sysMessageBean) {
                dismissLoading();
                List<SysMessageBean.DataBean> list = sysMessageBean.getData();
                badapter.replactAll(list);
                onReuestFinish(list);
            }

            @Override
            public void onFiled(int status, String message) {
                dismissLoading();
                toastError(message);
            }
        });
    }

    class Badapter extends SuperRvAdapter<SysMessageBean.DataBean> {

        @Override
        public XViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
            return getViewHolder(parent, R.layout.item_message_list);
        }

        @Override
        public void onBindView(XViewHolder holder, int position) {
            SysMessageBean.DataBean itemBean = getDatatItem(position);
            holder.getTextView(R.id.tv_title).setText(itemBean.getMsgtitle());
            holder.getTextView(R.id.tv_time).setText(DateUtil.getTimeStr(itemBean.getMsgtime()));
            holder.getTextView(R.id.tv_content).setText(itemBean.getMsgcontent());
            ImageView ivUnRead = holder.getImageView(R.id.iv_weidu);
            // Status 0 shows the unread mark and any other value hides it; both branches are
            // needed because row views are reused.
            if (itemBean.getMsgstatus() == 0) {
                ivUnRead.setVisibility(View.VISIBLE);
            } else {
                ivUnRead.setVisibility(View.GONE);
            }
            holder.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(getActivity(), MessageDetailActivity.class);
                intent.putExtra("messageId", itemBean.getMsgid() + "");
                // The category is sent to the detail screen as a string under the key "3".
                intent.putExtra("3", tag + "");
                startActivity(intent);
            });
        }
    }

}
