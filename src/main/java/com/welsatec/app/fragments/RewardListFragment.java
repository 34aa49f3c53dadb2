/*
 * Shows a list of reward users that is never paged, under a header with the current user's account
 * value and a button for giving a reward. RewardPresenter answers onRequestData through
 * onRewardDataCallback, which fills the adapter and the header. It also passes the user's own
 * record to an optional OnMyRewardRankCallback. Giving a reward runs from the header button to a
 * DashangDialog that is built once, then to RewardPresenter.createOrder. Its answer arrives in
 * onEntity and goes to IntegrationTools.submitOrder, with the amount and pay way kept from the
 * dialog.
 */
package com.welsatec.app.fragments;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.library.SuperRvAdapter;
import com.library.XViewHolder;
import com.welsatec.app.MyApp;
import com.welsatec.app.R;
import com.welsatec.app.base.BaseListFragment;
import com.welsatec.app.bean.RewardListBean;
import com.welsatec.app.bean.RewardUserInfo;
import com.welsatec.app.presenters.function.RewardPresenter;
import com.welsatec.app.qypay.IntegrationTools;
import com.welsatec.app.utils.BindDataUtil;
import com.welsatec.app.views.IRewardView;
import com.welsatec.app.windows.DashangDialog;

import java.util.List;

public class RewardListFragment extends BaseListFragment implements IRewardView {

    private TextView tvMoney;
    private TextView tvDashang;
    private DashangDialog dashangDialog;

    private RewardPresenter mPresenter;
    private RewardAdapter mAdapter;
    private String orderPrice;
    /**
     * Optional; when it is null, the user's own record is just not forwarded.
     */
    private OnMyRewardRankCallback rewardRankCallback;

    public void setOnMyRewardRankCallback(OnMyRewardRankCallback rewardRankCallback) {
        this.rewardRankCallback = rewardRankCallback;
    }


    @Override
    protected void init() {
        super.init();
        // Pull-up and has-more are both off, so only the first page is ever loaded into this list.
        sd.setPullupEnable(false);
        ph.setHasMoreEnable(false);

        // onRequestData and the pay click both use mPresenter, and it is assigned only here.
        mPresenter = new RewardPresenter(this);

        showLoading("加载中...");
    }

    @Override
    protected SuperRvAdapter initAdapter() {

        mAdapter = new RewardAdapter();


        // Inflated without a parent, so the header reaches the list only through addHeaderView
        // below.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.reward_header, null);

        tvMoney = (TextView) headerView.findViewById(R.id.tv_money);
        tvDashang = (TextView) headerView.findViewById(R.id.tv_dashang);

        tvDashang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDashangDialog();
            }
        });


        mAdapter.addHeaderView(headerView, 0);

        return mAdapter;
    }

    /**
     * Kept from the pay click until onEntity, so that the order is submitted with the same pay way
     * it was created with.
     */
    private  String payWay;


    private void showDashangDialog() {
        // The dialog and its pay listener are built on the first click and reused on later clicks.
        if (dashangDialog == null) {
            dashangDialog = new DashangDialog(getContext());
            dashangDialog.setOnPayClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The trimmed text is both checked and sent to createOrder. For example, " 20
                    // " becomes "20", parses to 20 and is ordered as "20". "2.5" or "abc" throws
                    // NumberFormatException, warns that the amount must be an integer and returns
                    // with the dialog still open. "0" or "-3" parse but fail the positive check.
                    orderPrice = dashangDialog.edtMoney.getText().toString().trim();
                    if (TextUtils.isEmpty(orderPrice)) {
                        toastWarning("请输入打赏金额");
                    } else {
                        int money = 0;
                        try {
                             money = Integer.parseInt(orderPrice);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            toastWarning("金额为整数");
                            return;
                        }
                        if (money <= 0) {
                            toastWarning("打赏金额为正整数");
                        } else {
                           payWay = dashangDialog.getPayWay();
                            mPresenter.createOrder(orderPrice,payWay);
                            // Dismissed only after a valid order request, so a bad amount leaves
                            // the dialog open to be corrected.
                            dashangDialog.dismiss();
                        }
                    }
                }
            });
        }
        dashangDialog.show();
    }

    @Override
    public void onEntity(String entity){
        // Uses orderPrice and payWay from the latest valid pay click, so those fields must not
        // change between createOrder and this callback.
        IntegrationTools.submitOrder(getActivity(),orderPrice,entity,MyApp.getInstance().getToken(),payWay);
    }



    @Override
    protected void onRequestData(int currentPage, int pageSize) {
        // The paging ints are sent as strings; page 1 with size 20 gives "1" and "20".
        mPresenter.getRewardList("" + currentPage, "" + pageSize);
    }

    @Override
    public void onRewardDataCallback(String currentPage, RewardListBean.DataBean dataBean) {
        List<RewardUserInfo> mbUserList = dataBean.getMbUserList();

        // Page "1" replaces whatever the adapter held, and any other page appends. This matches
        // the string form built in onRequestData.
        if ("1".equals(currentPage)) {
            mAdapter.replactAll(mbUserList);
        } else {
            mAdapter.addAll(mbUserList);
        }

        onReuestFinish(mbUserList);
        RewardUserInfo mbUserVo = dataBean.getMbUserVo();
        double useraccount = mbUserVo.getUseraccount();
        // The account value is shown as double text; 15.0 shows as "15.0".
        tvMoney.setText("" + useraccount);

        if (rewardRankCallback != null) {
            rewardRankCallback.callback(mbUserVo);
        }
    }

    @Override
    protected RecyclerView.ItemDecoration initItemDecoration() {
        return createThinDivider();
    }

    /**
     * Binds each RewardUserInfo into an item_rank row through BindDataUtil; the header added in
     * initAdapter sits before these rows.
     */
    private class RewardAdapter extends SuperRvAdapter<RewardUserInfo> {

        @Override
        public XViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
            return getViewHolder(parent, R.layout.item_rank);
        }

        @Override
        public void onBindView(XViewHolder holder, int position) {
            RewardUserInfo datatItem = getDatatItem(position);

            BindDataUtil.bindRewardData(holder, datatItem);
        }
    }

    public interface OnMyRewardRankCallback {
        void callback(RewardUserInfo userInfo);
    }
}
