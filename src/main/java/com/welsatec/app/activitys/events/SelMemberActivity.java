/*
 * Shared picker for choosing helpers to rate. onCreate reads the limit and earlier selections,
 * then either reuses the candidate list handed back from a previous visit or asks the subclass to
 * load it; subclasses must fill allUserList and then call showCandidates. showCandidates hides
 * anyone already in selectedList, and the adapter tracks ticked rows up to maxCount. submit
 * returns only the newly ticked users plus the full candidate list, so the caller can pass it back
 * next time without reloading.
 */
package com.welsatec.app.activitys.events;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.library.SuperRvAdapter;
import com.library.XViewHolder;
import com.library.image.ImageLoader;
import com.syralio.oceans.widget.TopBar;
import com.welsatec.app.R;
import com.welsatec.app.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 评分时选择帮助者的列表，求助（事件参与人）和求救（群成员）两种共用
 * in: max_count 最多可选人数, USER_LIST_SELECTED 各等级已选用户,
 * ALL_USER_LIST 上次返回的全部候选人（首次为空，此时由子类加载）
 * out (RESULT_OK): USER_LIST_SELECTED 本次新选的用户, ALL_USER_LIST 全部候选人
 */
public abstract class SelMemberActivity<T extends Parcelable> extends BaseActivity {

    private int maxCount;
    private ArrayList<T> selectedList;
    protected ArrayList<T> allUserList;
    private MemberAdapter mAdapter;
    private TextView tvNoData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sel_member);
        Intent intent = getIntent();
        // Defaults to one when the caller sends no limit.
        maxCount = intent.getIntExtra("max_count", 1);
        // May be null; isSelected then treats nobody as selected.
        selectedList = intent.getParcelableArrayListExtra("USER_LIST_SELECTED");
        // Null marks the first visit and decides, at the end of onCreate, between loading and
        // reusing.
        allUserList = intent.getParcelableArrayListExtra("ALL_USER_LIST");

        tvNoData = (TextView) findViewById(R.id.tv_no_data);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(getDivierDecor());
        mAdapter = new MemberAdapter();
        recyclerView.setAdapter(mAdapter);

        TopBar topBar = (TopBar) findViewById(R.id.top_bar);
        topBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        // Runs after the adapter and tvNoData exist, because showCandidates, whether called here
        // or from a subclass callback, touches both.
        if (allUserList == null) {
            loadMembers(intent);
        } else {
            showCandidates();
        }
    }

    /**
     * 加载候选人，结果放进 allUserList 后调用 showCandidates
     */
    protected abstract void loadMembers(Intent intent);

    protected abstract String getUserId(T user);

    protected abstract String getUserNick(T user);

    protected abstract String getUserPic(T user);

    /**
     * 显示还没有被任何等级选中的候选人
     */
    protected void showCandidates() {
        // Example: all = [A, B, C] and selected = [B] gives candidates = [A, C]. An empty result
        // shows the no-data text instead of a blank list.
        List<T> candidates = new ArrayList<>();
        for (T bean : allUserList) {
            if (!isSelected(getUserId(bean))) {
                candidates.add(bean);
            }
        }
        mAdapter.replactAll(candidates);
        tvNoData.setVisibility(candidates.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Matches by the id getUserId returns, not by object identity. The scan is linear per
     * candidate, so filtering costs candidates × selected comparisons.
     */
    private boolean isSelected(String userId) {
        if (selectedList != null) {
            for (T bean : selectedList) {
                if (TextUtils.equals(getUserId(bean), userId)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void submit() {
        // Reached while loading has failed or not yet finished: the screen closes without
        // setResult, so the caller keeps its earlier state.
        if (allUserList == null) {
            finish();
            return;
        }
        // Indexes are positions in the filtered candidate list, not in allUserList; picked users
        // come out in list order.
        ArrayList<T> picked = new ArrayList<>();
        for (int i = 0; i < mAdapter.getDataItemCount(); i++) {
            if (mAdapter.isPoiSelected(i)) {
                picked.add(mAdapter.getDatatItem(i));
            }
        }
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("USER_LIST_SELECTED", picked);
        // The full list, not the filtered one, goes back so that the next visit can refilter it
        // against the updated selections.
        intent.putParcelableArrayListExtra("ALL_USER_LIST", allUserList);
        setResult(RESULT_OK, intent);
        finish();
    }

    class MemberAdapter extends SuperRvAdapter<T> {

        @Override
        public XViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
            return getViewHolder(parent, R.layout.item_sel_member);
        }

        @Override
        public void onBindView(XViewHolder holder, final int position) {
            T bean = getDatatItem(position);
            holder.setText(R.id.tv_user_name, getUserNick(bean));
            ImageLoader.loadRoundImage(holder.getImageView(R.id.iv_user_icon), getUserPic(bean), R.mipmap.morentouxiang);
            // The tick mirrors the adapter's per-position selection, so a recycled row is always
            // reset on bind.
            holder.getView(R.id.iv_select).setSelected(isPoiSelected(position));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isPoiSelected(position)) {
                        setItemSelected(position, false);
                    } else if (getSelectedCount() >= maxCount) {
                        toastWarning("最多选择" + maxCount + "人");
                        return;
                    } else {
                        setItemSelected(position, true);
                    }
                    notifyItemChanged(position);
                }
            });
        }
    }
}
