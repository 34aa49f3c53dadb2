/*
 * Screen for removing members from a group. onCreate binds the views and builds the model, then
 * initView reads the group id and member list from the intent and shows the members at once, with
 * no network load. The top bar's right button sends the selected user ids to
 * deleteFriendFromGroup. On success the screen sets result 45 and finishes.
 */
package com.welsatec.app.activitys.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renlavex.utils.CommonUtils;
import com.library.XViewHolder;
import com.library.image.ImageLoader;
import com.syralio.oceans.widget.TopBar;
import com.welsatec.app.R;
import com.welsatec.app.base.BaseActivity;
import com.welsatec.app.base.DataCallback;
import com.welsatec.app.bean.GroupPeopleListBean;
import com.welsatec.app.models.FriendModel;
import com.welsatec.app.widget.IndexView;

import java.util.ArrayList;

/**
 * 删除群成员
 */
public class SelectContactDelectGroupActivity extends BaseActivity {


    @Bind(R.id.top_bar)
    TopBar topBar;
    @Bind(R.id.index_view)
    IndexView indexView;
    private MContactAdapter mContactAdapter;
    private String groupID;
    private ArrayList<GroupPeopleListBean.DataBean> peopleList;
    private FriendModel friendModel;
    @Bind(R.id.tv_no_data)
    TextView tvNoData;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_contact_delect_group);
        // Must follow setContentView and come before initView, which uses the bound views.
        ButterKnife.bind(this);
        friendModel = new FriendModel(this);
        initView();
    }


    /**
     * 删除好友从 群组
     */
    private void deleteFriendFromGroup() {
        // The selection is checked before the loading dialog is shown, so the warning path leaves
        // no dialog open.
        if (CommonUtils.isStringNull(mContactAdapter.getSelectedIds())) {
            toastWarning("请选择至少一位好友...");
        } else {
            showLoading("请稍等...");
            // Failure dismisses the dialog and keeps the screen open with its selection intact.
            friendModel.deleteFriendFromGroup(groupID, mContactAdapter.getSelectedIds(), new DataCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    SelectContactDelectGroupActivity.this.dismissLoading();
                    SelectContactDelectGroupActivity.this.toastSuccess("已成功移除");
                    // Same result code that the add screen sets after a successful add.
                    SelectContactDelectGroupActivity.this.setResult(45);
                    SelectContactDelectGroupActivity.this.finish();
                }

                @Override
                public void onFiled(int status, String message) {
                    SelectContactDelectGroupActivity.this.dismissLoading();
                    SelectContactDelectGroupActivity.this.toastError(message);
                }
            });
        }
    }

    private void initView() {
        if (getIntent() != null) {
            groupID = getIntent().getStringExtra("groupid");
            // Member list from "peoplelist"; it is both the rows shown and the source of the ids
            // sent.
            peopleList = getIntent().getParcelableArrayListExtra("peoplelist");
        }
        topBar.getIvFinish().setOnClickListener((v) -> finish());
        topBar.getTvRight().setBackgroundResource(R.drawable.sel_click);
        topBar.getTvRight().setOnClickListener((v) -> deleteFriendFromGroup());
        mContactAdapter = new MContactAdapter();
        indexView.setIndexAdapter(mContactAdapter, true);
        // An empty member list shows the no-data text and still goes to the adapter.
        if (peopleList.size() == 0) {
            tvNoData.setVisibility(View.VISIBLE);
        }
        mContactAdapter.replactAll(peopleList);
    }


    /**
     * Selection state comes from the base adapter and is keyed by row position.
     */
    class MContactAdapter extends IndexView.IndexAdapter<GroupPeopleListBean.DataBean> {

        /**
         * Produces comma-separated ids in list order, such as "7,9", or "" when nothing is
         * selected.
         */
        public String getSelectedIds() {
            String ids = "";
            for (int i = 0; i < dataList.size(); i++) {
                if (isPoiSelected(i)) {
                    ids += dataList.get(i).getUserid() + ",";
                }
            }
            // Removes the trailing comma, so "7,9," becomes "7,9".
            if (ids.length() > 1) {
                ids = ids.substring(0, ids.length() - 1);
            }
            return ids;
        }


        /**
         * Each selected nickname is followed by "、", so two picks give "x、y、".
         */
        public String getSelectedNames() {
            String names = "";
            for (int i = 0; i < dataList.size(); i++) {
                if (isPoiSelected(i)) {
                    names += dataList.get(i).getUsernick() + "、";
                }
            }
            if (names.length() > 1) {
                names = names.substring(0, names.length());
            }
            return names;
        }


        @Override
        public void onBindItem(XViewHolder holder, int position, GroupPeopleListBean.DataBean data) {
            // The default avatar is set first so a recycled row doesn't briefly show the previous
            // member's picture.
            holder.getImageView(R.id.iv_user_icon).setImageResource(R.mipmap.morentouxiang);
            holder.getTextView(R.id.tv_user_name).setText(data.getUsernick());
            ImageLoader.loadRoundImage(holder.getImageView(R.id.iv_user_icon),
                    data.getUserpic(), R.mipmap.morentouxiang);
            final ImageView select = holder.getImageView(R.id.iv_select);
            // Restores the check mark from the stored selection, because a recycled row keeps its
            // old state.
            select.setSelected(isPoiSelected(position));
            // Every member row can be toggled. The position is captured at bind time, and
            // deselecting removes that position from mSelectedArray.
            holder.itemView.setOnClickListener((v) -> {
                if (!isPoiSelected(position)) {
                    select.setSelected(true);
                    setItemSelected(position, true);
                } else {
                    select.setSelected(false);
                    mSelectedArray.delete(position);
                }
            });
        }

        @Override
        public int getItemLayoutResId() {
            return R.layout.item_select_contact;
        }

        @Override
        public int getIndexTextViewResId() {
            return R.id.tv_letter;
        }
    }
}
