/*
 * Screen for picking friends to add to a group. onCreate binds the views, builds the presenter and
 * the model, then initview reads the intent extras, wires the top bar, attaches the adapter and
 * asks the presenter for the friend list. getMyFriendList, the IMyFriendView callback, shows that
 * list in the adapter. People already in the "peoplelist" extra are shown but can't be selected.
 * The top bar's right button sends the selected ids through one of two model calls, chosen by
 * "grouptype"; on success the screen sets result 45 and finishes.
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
import com.welsatec.app.bean.MyFriendBean;
import com.welsatec.app.models.FriendModel;
import com.welsatec.app.presenters.friend.MyFriendPrensenter;
import com.welsatec.app.views.IMyFriendView;
import com.welsatec.app.widget.IndexView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择好友添加到群
 */
public class SelectContactAddGroupActivity extends BaseActivity implements IMyFriendView {


    /**
     * Result code set only after a successful add; leaving by the back arrow sets no result.
     */
    private static final int ADD_TO_GROUP_SUCCESS = 45;

    @Bind(R.id.top_bar)
    TopBar topBar;
    @Bind(R.id.index_view)
    IndexView indexView;
    private MyFriendPrensenter myFriendPrensenter;
    private MContactAdapter madapter;

    /**
     * Current members, read on every row bind and every row click to keep them out of the
     * selection.
     */
    private ArrayList<GroupPeopleListBean.DataBean> peopleList;
    private String groupID;
    private FriendModel friendModel;
    /**
     * "1" routes the send to the help-group call, and any other non-null value to the ordinary
     * one. When the extra is absent, getStringExtra returns null and overwrites the "" default, so
     * the right button then does nothing.
     */
    private String GroupType = "";

    @Bind(R.id.tv_nodata)
    TextView tvNoData;

    /**
     * Sent only with the help-group add request.
     */
    private String releaseId; //求助id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_contact_add_group);
        // Binding must follow setContentView, because the views are looked up in that layout, and
        // must come before initview, which uses topBar and indexView.
        ButterKnife.bind(this);
        // The presenter and the model must exist before initview, which calls getMyFriend.
        myFriendPrensenter = new MyFriendPrensenter(this);
        friendModel = new FriendModel(this);
        initview();
    }

    private void initview() {
        if (getIntent() != null) {
            groupID = getIntent().getStringExtra("groupid");
            peopleList = getIntent().getParcelableArrayListExtra("peoplelist");
            GroupType = getIntent().getStringExtra("grouptype");
            releaseId = getIntent().getStringExtra("releaseId");
        }
        topBar.getTvRight().setBackgroundResource(R.drawable.sel_click);
        topBar.getIvFinish().setOnClickListener(v -> finish());
        topBar.getTvRight().setOnClickListener(v -> {
            if (GroupType != null) {
                // 求助群
                if (GroupType.equals("1")) {
                    addFriendToAskHelp();
                } else {
                    // 普通群
                    addFriendToGroup();
                }
            }

        });
        madapter = new MContactAdapter();
        indexView.setIndexAdapter(madapter, true);
        // The loading dialog shown next is dismissed in getMyFriendList.
        myFriendPrensenter.getMyFriend();
        showLoading("正在加载...");
    }

    /**
     * 添加好友到普通群
     */
    private void addFriendToGroup() {
        // The selection is checked before any request. The loading dialog appears only when the
        // check passes, so the warning path leaves no dialog open.
        if (CommonUtils.isStringNull(madapter.getSelectedIds())) {
            toastWarning("请选择至少一位好友...");
        } else {
            showLoading("请稍等...");
            // Both outcomes dismiss the dialog. On failure the screen stays open with its
            // selection intact, so the user can press again.
            friendModel.addFriendToGroup(groupID, madapter.getSelectedIds(), new DataCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    SelectContactAddGroupActivity.this.dismissLoading();
                    SelectContactAddGroupActivity.this.toastSuccess("成功添加好友");
                    SelectContactAddGroupActivity.this.setResult(ADD_TO_GROUP_SUCCESS);
                    SelectContactAddGroupActivity.this.finish();
                }

                @Override
                public void onFiled(int status, String message) {
                    SelectContactAddGroupActivity.this.dismissLoading();
                    SelectContactAddGroupActivity.this.toastError(message);
                }
            });
        }
    }

    /**
     * 添加好友到求助群
     */
    private void addFriendToAskHelp() {
        if (CommonUtils.isStringNull(madapter.getSelectedIds())) {
            toastWarning("请选择至少一位好友...");
        } else {
            showLoading("请稍等...");
            // Same flow as addFriendToGroup, but also sends releaseId.
            friendModel.addFriendToAskHelpGroup(groupID, madapter.getSelectedIds(), releaseId,
                    new DataCallback<String>() {
                        @Override
                        public void onSuccess(String s) {
                            SelectContactAddGroupActivity.this.dismissLoading();
                            SelectContactAddGroupActivity.this.toastSuccess("成功添加好友");
                            SelectContactAddGroupActivity.this.setResult(ADD_TO_GROUP_SUCCESS);
                            SelectContactAddGroupActivity.this.finish();
                        }

                        @Override
                        public void onFiled(int status, String message) {
                            SelectContactAddGroupActivity.this.dismissLoading();
                            SelectContactAddGroupActivity.this.toastError(message);
                        }
                    });

        }

    }


    @Override
    public void getMyFriendList(MyFriendBean myFriendBean) {
        // Ends the loading started in initview.
        dismissLoading();
        List<MyFriendBean.DataBean> list = myFriendBean.getData();
        // An empty list shows the no-data text but still goes to replactAll. Nothing here hides
        // that text again.
        if (list.size() == 0) {
            tvNoData.setVisibility(View.VISIBLE);
        }
        madapter.replactAll(list);
    }


    /**
     * Linear scan of the current members, comparing user ids with equals; true means the friend is
     * already in the group.
     */
    private boolean getIsSame(MyFriendBean.DataBean dataLISTbean) {
        for (GroupPeopleListBean.DataBean databean : peopleList) {
            if (dataLISTbean.getUserid().equals(databean.getUserid())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Selection state lives in the base adapter and is keyed by list position, through
     * isPoiSelected, setItemSelected and mSelectedArray.
     */
    class MContactAdapter extends IndexView.IndexAdapter<MyFriendBean.DataBean> {

        /**
         * Joins selected user ids in list order with commas. For example, selecting 12 and 34
         * gives "12,34". No selection gives "".
         */
        public String getSelectedIds() {
            String ids = "";
            for (int i = 0; i < dataList.size(); i++) {
                if (isPoiSelected(i)) {
                    ids += dataList.get(i).getUserid() + ",";
                }
            }
            // Drops the trailing comma, so "12,34," becomes "12,34".
            if (ids.length() > 1) {
                ids = ids.substring(0, ids.length() - 1);
            }
            return ids;
        }


        /**
         * Each selected nickname is followed by "、", so selecting nicknames x and y gives "x、y、".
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
        public void onBindItem(XViewHolder holder, int position, MyFriendBean.DataBean data) {
            // The default avatar is set first so a recycled row doesn't show the previous user's
            // picture while the new one loads.
            holder.getImageView(R.id.iv_user_icon).setImageResource(R.mipmap.morentouxiang);
            holder.getTextView(R.id.tv_user_name).setText(data.getUserName());
            ImageLoader.loadRoundImage(holder.getImageView(R.id.iv_user_icon),
                    data.getUserpic(), R.mipmap.morentouxiang);
            final ImageView select = holder.getImageView(R.id.iv_select);
            // Existing members get their select mark hidden and lose the listener a recycled row
            // may keep from an earlier binding; the method returns before a click listener is
            // attached.
            for (GroupPeopleListBean.DataBean databean : peopleList) {
                if (data.getUserid().equals(databean.getUserid())) {
                    select.setVisibility(View.GONE);
                    holder.itemView.setOnClickListener(null);
                    return;
                }
            }
            // Visibility is reset because a recycled row may have been hidden by the member branch
            // above.
            select.setVisibility(View.VISIBLE);
            select.setSelected(isPoiSelected(position));

            // The listener keeps the bound position. getIsSame checks membership again before
            // toggling, and deselecting removes the position from mSelectedArray directly.
            holder.itemView.setOnClickListener((v) -> {
                if (!getIsSame(data)) {
                    if (!isPoiSelected(position)) {
                        select.setSelected(true);
                        setItemSelected(position, true);
                    } else {
                        select.setSelected(false);
                        mSelectedArray.delete(position);
                    }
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
