package com.welsatec.app.activitys.events;

import android.content.Intent;
import android.os.Bundle;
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
import com.welsatec.app.bean.GroupPeopleListBean;
import com.welsatec.app.presenters.friend.PeopleListFromGroupPresenter;
import com.welsatec.app.utils.AccountHelper;
import com.welsatec.app.views.IGroupPeopleListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 求救评分：从群成员中选择帮助者
 * in: GROUPNO 环信群id, max_count 最多可选人数, USER_LIST_SELECTED 各等级已选用户,
 * ALL_USER_LIST 上次返回的全部成员（首次为空，此时按群id加载）
 * out (RESULT_OK): USER_LIST_SELECTED 本次新选的用户, ALL_USER_LIST 全部成员
 */
public class SelGroupMemberActivity extends BaseActivity implements IGroupPeopleListView {

    private int maxCount;
    private ArrayList<GroupPeopleListBean.DataBean> selectedList;
    private ArrayList<GroupPeopleListBean.DataBean> allUserList;
    private MemberAdapter mAdapter;
    private TextView tvNoData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sel_member);
        Intent intent = getIntent();
        maxCount = intent.getIntExtra("max_count", 1);
        selectedList = intent.getParcelableArrayListExtra("USER_LIST_SELECTED");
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

        if (allUserList == null) {
            new PeopleListFromGroupPresenter(this).getPeopleList(intent.getStringExtra("GROUPNO"));
        } else {
            showCandidates();
        }
    }

    @Override
    public void getPeopleFromGroupSuccess(GroupPeopleListBean groupPeopleListBean) {
        allUserList = new ArrayList<>();
        List<GroupPeopleListBean.DataBean> data = groupPeopleListBean.getData();
        if (data != null) {
            // 自己不能给自己评分
            String uid = AccountHelper.getUid(this);
            for (GroupPeopleListBean.DataBean bean : data) {
                if (!TextUtils.equals(bean.getUserid(), uid)) {
                    allUserList.add(bean);
                }
            }
        }
        showCandidates();
    }

    /**
     * 显示还没有被任何等级选中的成员
     */
    private void showCandidates() {
        List<GroupPeopleListBean.DataBean> candidates = new ArrayList<>();
        for (GroupPeopleListBean.DataBean bean : allUserList) {
            if (!isSelected(bean.getUserid())) {
                candidates.add(bean);
            }
        }
        mAdapter.replactAll(candidates);
        tvNoData.setVisibility(candidates.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private boolean isSelected(String userId) {
        if (selectedList != null) {
            for (GroupPeopleListBean.DataBean bean : selectedList) {
                if (TextUtils.equals(bean.getUserid(), userId)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void submit() {
        if (allUserList == null) {
            finish();
            return;
        }
        ArrayList<GroupPeopleListBean.DataBean> picked = new ArrayList<>();
        for (int i = 0; i < mAdapter.getDataItemCount(); i++) {
            if (mAdapter.isPoiSelected(i)) {
                picked.add(mAdapter.getDatatItem(i));
            }
        }
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("USER_LIST_SELECTED", picked);
        intent.putParcelableArrayListExtra("ALL_USER_LIST", allUserList);
        setResult(RESULT_OK, intent);
        finish();
    }

    class MemberAdapter extends SuperRvAdapter<GroupPeopleListBean.DataBean> {

        @Override
        public XViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
            return getViewHolder(parent, R.layout.item_sel_member);
        }

        @Override
        public void onBindView(XViewHolder holder, final int position) {
            GroupPeopleListBean.DataBean bean = getDatatItem(position);
            holder.setText(R.id.tv_user_name, bean.getUsernick());
            ImageLoader.loadRoundImage(holder.getImageView(R.id.iv_user_icon), bean.getUserpic(), R.mipmap.morentouxiang);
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
