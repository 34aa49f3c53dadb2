/*
 * Lets the user score helpers from a group chat in three tiers, or decline to score, for one
 * release. Each tier is a grid backed by an AddGradeAdapter whose add tile opens
 * SelGroupMemberActivity for a result, and onActivityResult appends the picked members to the grid
 * matching the request code. Submitting joins each grid's user ids and hands them to
 * EvaluatePresenter, which reports back through onSubmitSuccess. That method notifies refresh
 * listeners, sets RESULT_OK and fetches an encouragement message to show before finishing.
 */
package com.welsatec.app.activitys.events;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renlavex.utils.CommonUtils;
import com.renlavex.widget.NoScrollGridView;
import com.joanzapata.android.BaseAdapterHelper;
import com.library.image.ImageLoader;
import com.syralio.oceans.ob.SuperObservableManager;
import com.welsatec.app.R;
import com.welsatec.app.adapterr.EditCountAdapter;
import com.welsatec.app.base.BaseActivity;
import com.welsatec.app.base.DataCallback;
import com.welsatec.app.bean.GroupPeopleListBean;
import com.welsatec.app.bean.GuliBean;
import com.welsatec.app.interfaces.IOnRefresh;
import com.welsatec.app.models.EventModel;
import com.welsatec.app.presenters.event.EvaluatePresenter;
import com.welsatec.app.views.ISubmitView;

import java.util.ArrayList;
import java.util.List;

public class QiujiuEvaluateActivity extends BaseActivity implements ISubmitView {

    @Bind(R.id.grid_first)
    NoScrollGridView gridFirst;
    @Bind(R.id.grid_second)
    NoScrollGridView gridSecond;
    @Bind(R.id.grid_crowd)
    NoScrollGridView gridCrowd;
    @Bind(R.id.tv_evaluate)
    TextView tvEvaluate;
    @Bind(R.id.tv_not_evaluate)
    TextView tvNotEvaluate;
    @Bind(R.id.ll_going)
    LinearLayout llGoing;


    /**
     * The request codes double as indexes into adapterList, so code 0 maps to the first grid, 1 to
     * the second and 2 to the third.
     */
    private static final int REQUEST_CODE_FIRST = 0;
    private static final int REQUEST_CODE_SECOND = 1;
    private static final int REQUEST_CODE_CROWD = 2;

    private List<AddGradeAdapter> adapterList;
    private EvaluatePresenter mPresenter;

    private String releaseId;
    private String groupchatId;
    private int releaseType;
    private String hxGroupId;
    /**
     * Holds the member list the picker last returned; it stays null until the first picker result
     * and is passed back on each later launch.
     */
    private ArrayList<GroupPeopleListBean.DataBean> allUserList = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evalutae);
        ButterKnife.bind(this);

        releaseId = getIntent().getStringExtra("releaseId");
        Intent intent = getIntent();
        // Falls back to 1 when the intent carries no releaseType.
        releaseType = intent.getIntExtra("releaseType", 1);
        groupchatId = intent.getStringExtra("groupchatId");
        hxGroupId = intent.getStringExtra("hxgroupid");

        initAdapters();

        mPresenter = new EvaluatePresenter(this);
    }

    /**
     * 初始化三个评分等级的适配器
     */
    private void initAdapters() {

        adapterList = new ArrayList<>();
        // Capacity per grid is 1, 3 and 99 selected users, and the add order below fixes the index
        // each adapter has in adapterList.
        AddGradeAdapter simpleAdapter = new AddGradeAdapter(this, 1, REQUEST_CODE_FIRST);
        gridFirst.setAdapter(simpleAdapter);

        AddGradeAdapter threeAdapter = new AddGradeAdapter(this, 3, REQUEST_CODE_SECOND);
        gridSecond.setAdapter(threeAdapter);

        AddGradeAdapter sevenAdapter = new AddGradeAdapter(this, 99, REQUEST_CODE_CROWD);
        gridCrowd.setAdapter(sevenAdapter);

        adapterList.add(simpleAdapter);
        adapterList.add(threeAdapter);
        adapterList.add(sevenAdapter);
    }




    @OnClick({R.id.tv_not_evaluate, R.id.tv_evaluate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_not_evaluate:
                //不评价
                mPresenter.noEvaluate(releaseType + "", releaseId, groupchatId);

                break;
            case R.id.tv_evaluate:
                //全部选中的用户
                ArrayList<GroupPeopleListBean.DataBean> allSelectedUsers = getSelectedUserList();

                // 请先设置分数
                if (CommonUtils.isEmptyList(allSelectedUsers)) {
                    toastWarning("请选择要评分的帮助者");
                    return;
                }

                evaluate();
                break;
            default:
                break;
        }
    }

    /**
     * 设置分数
     */
    private void evaluate() {

        // Each string ends with a comma, e.g. "7,9," for two users, and an empty grid yields "".
        String userId_0 = adapterList.get(0).getSelectedUserIds();
        String userId_1 = adapterList.get(1).getSelectedUserIds();
        String userId_2 = adapterList.get(2).getSelectedUserIds();
        mPresenter.evaluate(releaseId, userId_0, userId_1, userId_2);
    }

    @Override
    public void onSubmitSuccess() {

        //通知其他页面，刷新数据
        SuperObservableManager.notify(IOnRefresh.class, refresh -> ((IOnRefresh) refresh).onRefresh());
        // The result is set before the encouragement request, so it is already in place whichever
        // branch later calls finish.
        setResult(RESULT_OK);

        showLoading("加载中...");

        EventModel mModel = new EventModel(this);
        mModel.getEncourageWord(new DataCallback<GuliBean>() {

            public void onSuccess(GuliBean result) {
                dismissLoading();
                GuliBean.DataBean data = result.getData();
                // Without message data the screen closes at once; with it, the non-cancelable
                // dialog below makes its OK button the only way to close.
                if (data != null) {
                    String encouragecontent = data.getEncouragecontent();


                    AlertDialog.Builder builder = new AlertDialog.Builder(QiujiuEvaluateActivity.this);
                    builder.setMessage(encouragecontent)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    finish();
                                }
                            });

                    builder.setCancelable(false);
                    builder.show();


                } else {
                    finish();
                }

            }

            @Override
            public void onFiled(int code, String error) {
                dismissLoading();
                // On failure the screen stays open after the error toast, with RESULT_OK already
                // set.
                toastError(error);

            }

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; a cancelled picker leaves all grids unchanged.
        if (resultCode == RESULT_OK) {
            ArrayList<GroupPeopleListBean.DataBean> userList = data
                    .getParcelableArrayListExtra("USER_LIST_SELECTED");
            // allUserList is replaced by each result, whatever the request code.
            allUserList = data.getParcelableArrayListExtra("ALL_USER_LIST");
            switch (requestCode) {
                case REQUEST_CODE_FIRST:
                    adapterList.get(0).addAll(userList);
                    break;
                case REQUEST_CODE_SECOND:
                    adapterList.get(1).addAll(userList);
                    break;
                case REQUEST_CODE_CROWD:
                    adapterList.get(2).addAll(userList);
                    break;
            }
        }
    }


    /**
     * 获取所有选中的用户
     */
    public ArrayList<GroupPeopleListBean.DataBean> getSelectedUserList() {
        // Concatenates the three grids in adapterList order, so the first grid's users come first.
        ArrayList<GroupPeopleListBean.DataBean> userList = new ArrayList<>();
        AddGradeAdapter adapter = null;
        for (int i = 0; i < adapterList.size(); i++) {
            adapter = adapterList.get(i);
            userList.addAll(adapter.getDataList());
        }
        return userList;
    }

    /**
     * Grid adapter for one tier. It draws each chosen user with a delete icon, plus an add tile,
     * and remembers the request code that routes the picker's result back to this grid.
     */
    class AddGradeAdapter extends EditCountAdapter<GroupPeopleListBean.DataBean> {
        private int requestCode;

        public AddGradeAdapter(Context context, int maxCount, int requestCode) {
            super(context, R.layout.item_grade_user_info);
            setMaxCount(maxCount);
            this.requestCode = requestCode;
        }

        @Override
        protected void convertNormal(BaseAdapterHelper helper, GroupPeopleListBean.DataBean item) {

            // The position is captured when the cell is drawn, and the delete icon removes the
            // item at that index.
            final int position = helper.getPosition();
            helper.setText(R.id.tv_user_name, item.getUsernick());
            ImageView ivUserIcon = helper.getView(R.id.iv_user_icon);
            ivUserIcon.setVisibility(View.VISIBLE);
            ImageLoader.loadRoundImage(ivUserIcon, item.getUserpic(), R.mipmap.morentouxiang);
            ImageView ivDelete = helper.getView(R.id.iv_delete);
            ivDelete.setImageResource(R.mipmap.icon_delete);
            ivDelete.setOnClickListener(v -> {
                remove(position);
            });
        }

        @Override
        protected void convertAddItem(BaseAdapterHelper helper) {
            ImageView ivUserIcon = helper.getView(R.id.iv_user_icon);
            // The add tile reuses the user cell layout, hiding the avatar, blanking the name and
            // showing the add icon in the delete slot.
            ivUserIcon.setVisibility(View.GONE);
            ImageView ivDelete = helper.getView(R.id.iv_delete);
            helper.setText(R.id.tv_user_name, "");
            ivDelete.setImageResource(R.mipmap.qun_add);
            ivDelete.setOnClickListener(v -> {
                // Remaining slots for this grid, e.g. a capacity of 3 with one user already chosen
                // gives 2.
                int max = getMaxCount() - data.size();
                Intent intent = new Intent(QiujiuEvaluateActivity.this, SelGroupMemberActivity.class);
                intent.putExtra("GROUPNO", hxGroupId);
                intent.putExtra("max_count", max);
                intent.putExtra("releaseId", releaseId);
                // The picker receives users chosen in all three grids, not just this one, plus the
                // last full member list.
                intent.putParcelableArrayListExtra("USER_LIST_SELECTED", getSelectedUserList());
                intent.putParcelableArrayListExtra("ALL_USER_LIST", allUserList);
                startActivityForResult(intent, requestCode);
            });
        }

        /**
         * 获取选出的用户Id
         */
        public String getSelectedUserIds() {
            StringBuffer selectUser = new StringBuffer();
            for (int i = 0; i < data.size(); i++) {
                selectUser.append(data.get(i).getUserid()).append(",");
            }
            return selectUser.toString();
        }

        /**
         * Returns the adapter's own data list, not a copy, so additions and removals show through.
         */
        public List<GroupPeopleListBean.DataBean> getDataList() {
            return data;
        }
    }
}
