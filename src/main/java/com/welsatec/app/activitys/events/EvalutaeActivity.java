/*
 * Lets the user rank helpers of a release into three slots, allowing up to 1, 3 and 99 users. The
 * user can then send a score or skip scoring. Each slot's add button opens SelEventMemberActivity
 * with its own request code, and the picked users come back through onActivityResult into the
 * matching adapter. Evaluating sends each slot's user ids as a comma-joined string through
 * EvaluatePresenter. On success the screen notifies every IOnRefresh observer, sets RESULT_OK, and
 * shows an encouragement message before finishing.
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
import com.syralio.oceans.ob.Dispatcher;
import com.syralio.oceans.ob.SuperObservableManager;
import com.welsatec.app.R;
import com.welsatec.app.adapterr.EditCountAdapter;
import com.welsatec.app.base.BaseActivity;
import com.welsatec.app.base.DataCallback;
import com.welsatec.app.bean.GradeUserListBean;
import com.welsatec.app.bean.GuliBean;
import com.welsatec.app.interfaces.IOnRefresh;
import com.welsatec.app.models.EventModel;
import com.welsatec.app.presenters.event.EvaluatePresenter;
import com.welsatec.app.views.ISubmitView;

import java.util.ArrayList;
import java.util.List;

public class EvalutaeActivity extends BaseActivity implements ISubmitView {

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
     * Index order 0, 1, 2 is first, second, crowd; evaluate and onActivityResult both rely on it.
     */
    private List<AddGradeAdapter> adapterList;
    private String releaseId;

    /**
     * The request codes equal the adapter indexes, so a returned code maps straight to
     * adapterList.
     */
    private static final int REQUEST_CODE_FIRST = 0;
    private static final int REQUEST_CODE_SECOND = 1;
    private static final int REQUEST_CODE_CROWD = 2;
    private EvaluatePresenter mPresenter;
    /**
     * Null until the first selection result returns; it is then replaced on each return and passed
     * back to the picker.
     */
    private ArrayList<GradeUserListBean.DataBean> allUserList = null;

    private int releaseType;
    private String groupchatId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evalutae);
        ButterKnife.bind(this);
        releaseId = getIntent().getStringExtra("releaseId");
        Intent intent = getIntent();
        // Defaults to 1 when the extra is absent, and is sent as text when skipping.
        releaseType = intent.getIntExtra("releaseType", 1);
        groupchatId = intent.getStringExtra("groupchatId");
        initAdapters();

        mPresenter = new EvaluatePresenter(this);
    }

    private void initAdapters() {
        adapterList = new ArrayList<>();
        AddGradeAdapter firstAdapter = new AddGradeAdapter(this, 1, REQUEST_CODE_FIRST);
        gridFirst.setAdapter(firstAdapter);

        AddGradeAdapter secondAdapter = new AddGradeAdapter(this, 3, REQUEST_CODE_SECOND);
        gridSecond.setAdapter(secondAdapter);

        AddGradeAdapter crowdAddapter = new AddGradeAdapter(this, 99, REQUEST_CODE_CROWD);
        gridCrowd.setAdapter(crowdAddapter);

        adapterList.add(firstAdapter);
        adapterList.add(secondAdapter);
        adapterList.add(crowdAddapter);
    }

    @OnClick({R.id.tv_not_evaluate, R.id.tv_evaluate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_not_evaluate://不评价
                mPresenter.noEvaluate(releaseType + "", releaseId, groupchatId);
                break;
            // Scoring needs at least one user across all three slots, otherwise only a warning is
            // shown and no request is sent.
            case R.id.tv_evaluate://评分
                ArrayList<GradeUserListBean.DataBean> selectedUserList = getSelectedUserList();
                if (CommonUtils.isEmptyList(selectedUserList)) {
                    toastWarning("请选择要评分的帮助者");
                } else {
                    evaluate();
                }

                break;
            default:
                break;
        }
    }


    /**
     * Each slot yields ids with a trailing comma, e.g. users a and b give "a,b,", and an empty
     * slot gives "".
     */
    private void evaluate() {
        showLoading("评分中...");
        String firstUserId = adapterList.get(0).getSelectedUserIds();//第一
        String secondUserId = adapterList.get(1).getSelectedUserIds();//第二
        String thirdUserId = adapterList.get(2).getSelectedUserIds();//第三
        mPresenter.evaluate(releaseId, firstUserId, secondUserId, thirdUserId);
    }

    /**
     * 提交成功
     */
    @Override
    public void onSubmitSuccess() {
        // Observers are told to refresh before the encouragement word is fetched, so they update
        // even if that fetch fails.
        SuperObservableManager.notify(IOnRefresh.class, (Dispatcher) o -> ((IOnRefresh) o).onRefresh());
        // The result is set now so that the later finish() returns RESULT_OK to the caller.
        setResult(RESULT_OK);
        showLoading("加载中...");
        EventModel eventModel = new EventModel(this);
        eventModel.getEncourageWord(new DataCallback<GuliBean>() {
            @Override
            public void onSuccess(GuliBean data) {
                dismissLoading();
                com.welsatec.app.bean.GuliBean.DataBean data1 = data.getData();
                if (data1 != null) {
                    String encouragecontent = data1.getEncouragecontent();

                    AlertDialog.Builder builder = new AlertDialog.Builder(EvalutaeActivity.this);
                    builder.setMessage(encouragecontent)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            });
                    //点空白处不消失
                    builder.setCancelable(false);
                    // With cancel disabled the back key cannot close the dialog either, so the
                    // screen ends only through the confirm button.
                    builder.show();
                } else {
                    // A response with no data skips the dialog and closes the screen right away.
                    finish();
                }
            }

            @Override
            public void onFiled(int status, String data) {
                dismissLoading();
                toastError(data);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful returns are read; a cancelled picker leaves all slots unchanged.
        if (resultCode == RESULT_OK) {
            //从下个界面返回的已选用户与所有用户
            ArrayList<GradeUserListBean.DataBean> selectedUserList = data.getParcelableArrayListExtra("USER_LIST_SELECTED");
            allUserList = data.getParcelableArrayListExtra("ALL_USER_LIST");

            switch (requestCode) {
                case REQUEST_CODE_FIRST:
                    // Picked users are appended to the slot's existing ones; the picker was given
                    // the remaining capacity, which keeps the total within the maximum.
                    adapterList.get(0).addAll(selectedUserList);
                    break;
                case REQUEST_CODE_SECOND:
                    adapterList.get(1).addAll(selectedUserList);
                    break;
                case REQUEST_CODE_CROWD:
                    adapterList.get(2).addAll(selectedUserList);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 获取所有已选的用户
     */
    public ArrayList<GradeUserListBean.DataBean> getSelectedUserList() {
        // Builds a fresh list in slot order: first, then second, then crowd.
        ArrayList<GradeUserListBean.DataBean> list = new ArrayList<>();
        for (int i = 0; i < adapterList.size(); i++) {
            AddGradeAdapter adapter = adapterList.get(i);
            list.addAll(adapter.getDataList());
        }
        return list;
    }

    /**
     * 评分用户数据适配器
     */
    class AddGradeAdapter extends EditCountAdapter<GradeUserListBean.DataBean> {

        /**
         * Tells onActivityResult which slot started the selection.
         */
        private final int requestCode;

        public AddGradeAdapter(Context context, int maxCount, int requestCode) {
            super(context, R.layout.item_grade_user_info);
            setMaxCount(maxCount);
            this.requestCode = requestCode;
        }

        @Override
        protected void convertNormal(BaseAdapterHelper helper, GradeUserListBean.DataBean dataBean) {
            // The position is captured when the item is bound, and the delete icon removes the
            // entry at that position.
            final int position = helper.getPosition();
            helper.setText(R.id.tv_user_name, dataBean.getUsernick());
            final ImageView ivUserIcon = helper.getView(R.id.iv_user_icon);
            ivUserIcon.setVisibility(View.VISIBLE);

            // Falls back to the default avatar resource when the picture cannot be shown.
            ImageLoader.loadRoundImage(ivUserIcon, dataBean.getUserpic(), R.mipmap.morentouxiang);

            final ImageView ivDelete = helper.getView(R.id.iv_delete);
            ivDelete.setImageResource(R.mipmap.icon_delete);
            ivDelete.setOnClickListener(v -> {
                remove(position);
            });
        }

        @Override
        protected void convertAddItem(BaseAdapterHelper helper) {
            final ImageView ivUserIcon = helper.getView(R.id.iv_user_icon);
            ivUserIcon.setVisibility(View.GONE);
            final ImageView ivDelete = helper.getView(R.id.iv_delete);
            helper.setText(R.id.tv_user_name, "");
            ivDelete.setImageResource(R.mipmap.qun_add);
            ivDelete.setOnClickListener(v -> {
                // Remaining room in this slot, e.g. a maximum of 3 with 1 user chosen gives 2.
                int i = getMaxCount() - data.size();
                Intent intent = new Intent(EvalutaeActivity.this, SelEventMemberActivity.class);

                intent.putExtra("max_count", i);
                intent.putExtra("releaseId", releaseId);
                // Users chosen in every slot are sent, not just this one.
                intent.putParcelableArrayListExtra("USER_LIST_SELECTED", getSelectedUserList());
                intent.putParcelableArrayListExtra("ALL_USER_LIST", allUserList);
                startActivityForResult(intent, requestCode);
            });
        }

        /**
         * 获取当前列表所有userid
         */
        public String getSelectedUserIds() {
            // Appends every user id followed by a comma, so the string ends with a comma whenever
            // the slot is not empty.
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < data.size(); i++) {
                sb.append(data.get(i).getUserid()).append(",");
            }
            return sb.toString();
        }

        /**
         * Returns the adapter's own data field rather than a copy.
         */
        public List<GradeUserListBean.DataBean> getDataList() {
            return data;
        }
    }

}
