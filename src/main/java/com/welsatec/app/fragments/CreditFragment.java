/*
 * Shows the user's credit value above a paged list of credit records. initAdapter inflates a
 * header holding tv_credit_value and puts it at position 0 of CreditRecordAdapter. init creates
 * CreditPresenter. Paging goes through onRequestData to the presenter, which calls back with
 * showCreditValue for the total and onDataListCallback for each page. Page "1" replaces the rows,
 * and later pages are appended to them.
 */
package com.welsatec.app.fragments;

import android.animation.ValueAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.renlavex.utils.CommonUtils;
import com.renlavex.utils.DateUtil;
import com.library.SuperRvAdapter;
import com.library.XViewHolder;
import com.welsatec.app.R;
import com.welsatec.app.base.BaseListFragment;
import com.welsatec.app.bean.RefillBean;
import com.welsatec.app.presenters.function.CreditPresenter;
import com.welsatec.app.views.ICreditView;

import java.util.List;

/**
 * 信誉值
 */

public class CreditFragment extends BaseListFragment implements ICreditView{

    private CreditPresenter mPresenter;
    private CreditRecordAdapter mAdapter;
    /**
     * Taken from the header in initAdapter, and written only by the animator in showCreditValue.
     */
    private TextView tvCreditValue;

    @Override
    protected SuperRvAdapter initAdapter() {
        // The header is inflated with no parent, and the adapter hosts it as a header view.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.credit_header, null);
        tvCreditValue = (TextView) headerView.findViewById(R.id.tv_credit_value);
        mAdapter = new CreditRecordAdapter();
        mAdapter.addHeaderView(headerView,0);
        return mAdapter;
    }

    @Override
    protected void init() {
        super.init();
        mPresenter = new CreditPresenter(this);
        setNoDataMessage("暂无信誉记录");
    }
    @Override
    protected void onRequestData(int currentPage, int pageSize) {
        // Page and size are sent as strings, so onDataListCallback matches the first page by the
        // string "1".
        mPresenter.getCreditRecord(""+currentPage,""+pageSize);
    }

    /**
     * 信誉值
     * @param value
     */
    @Override
    public void showCreditValue(String value) {
        // The string is parsed to an int, then counted up from 0 over 200 ms with a decelerating
        // curve. For "85" the text runs through rising values and ends at 85.
        int num = CommonUtils.getIntFromString(value);
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, num);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.setDuration(200);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int repValue = (int) animation.getAnimatedValue();
                tvCreditValue.setText(String.valueOf(repValue));
            }
        });
        valueAnimator.start();
    }
    @Override
    public void onDataListCallback(String currentPage, List<RefillBean> list) {
        // The string comparison also holds if currentPage is null, since "1".equals(null) is
        // false.
        if("1".equals(currentPage)){
            mAdapter.replactAll(list);
        }else {
            mAdapter.addAll(list);
        }
        onReuestFinish(list);
    }

    @Override
    protected RecyclerView.ItemDecoration initItemDecoration() {
        return createThinDivider();
    }


    /**
     * 记录
     */
    private class CreditRecordAdapter extends SuperRvAdapter<RefillBean> {

        @Override
        public XViewHolder createDataViewHolder(ViewGroup viewGroup, int viewType) {
            return getViewHolder(viewGroup, R.layout.item_credit_record);
        }

        @Override
        public void onBindView(XViewHolder holder, int position) {
            RefillBean datatItem = getDatatItem(position);
            long createtime = datatItem.getCreatetime(); // 年月日
            String commaYMD = DateUtil.getCommaYMD(createtime);
            holder.setText(R.id.tv_time,commaYMD);
            int refilltype = datatItem.getRefilltype(); // 加还是减
            int refillway = datatItem.getRefillway(); // 主题
            String refillnum = datatItem.getRefillnum();
            // refilltype 0 is shown as a gain and any other value as a loss, so a refillnum of "5"
            // reads "+5" for type 0 and "-5" for type 1.
            holder.setText(R.id.tv_integral,refilltype==0 ? "+" +refillnum : "-" + refillnum);
            String refillWay = getRefillWay(refillway);
            holder.setText(R.id.tv_subject, refillWay);
        }
    }
    /**
     * refillway code转中文
     * @param refillway
     * @return
     */
    private String getRefillWay(int refillway) {
        // Codes 1 to 3 each map to a fixed label, and any other code leaves the subject blank.
        String way ="";
        switch (refillway) {
            case 1:
                way = "完成救助，获得五星";
                break;
            case 2:
                way = "被举报";
                break;
            case 3:
                way = "自然加分";
                break;
        }
        return way;
    }
}
