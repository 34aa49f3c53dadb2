/*
 * Bottom-anchored, full-width dialog with an amount field and two mutually exclusive payment rows.
 * The selected row maps to a pay-way code, and the caller supplies the pay button's action.
 */
package com.welsatec.app.windows;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renlavex.impactlib.dialog.XDialog;
import com.renlavex.utils.CommonUtils;
import com.welsatec.app.R;

/**
 * 打赏页面
 */

public class DashangDialog extends XDialog {


    @Bind(R.id.iv_colse)
    ImageView ivColse;
    @Bind(R.id.edt_money)
    public EditText edtMoney;
    @Bind(R.id.ll_zhifubao)
    LinearLayout llZhifubao;
    @Bind(R.id.ll_weixin)
    LinearLayout llWeixin;
    @Bind(R.id.tv_dashang)
    TextView tvDashang;

    public DashangDialog(Context context) {
        super(context, R.layout.dialog_dashang);
        ButterKnife.bind(this);
        // Binding comes first because this and the following lines use the bound fields.
        setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        CommonUtils.setPoint(edtMoney, 2);
        // The first row starts selected, so getPayWay returns "101" until the user taps the other
        // row.
        llZhifubao.setSelected(true);
        this.getWindow().setGravity(Gravity.BOTTOM);
    }


    @OnClick({R.id.iv_colse, R.id.ll_zhifubao, R.id.ll_weixin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_colse:
                dismiss();
                break;
            case R.id.ll_zhifubao:
                // Selecting one row always deselects the other, keeping exactly one row selected.
                llZhifubao.setSelected(true);
                llWeixin.setSelected(false);
                break;
            case R.id.ll_weixin:
                llZhifubao.setSelected(false);
                llWeixin.setSelected(true);
                break;
        }
    }

    // 101：支付宝，102：微信
    public String getPayWay() {
        // Only the second row's state is read: selected gives "102", anything else gives "101".
        return llWeixin.isSelected() ? "102" : "101";
    }

    public void setOnPayClickListener(View.OnClickListener clickListener) {
        // The pay button has no other click binding, so this listener decides what tapping it
        // does.
        tvDashang.setOnClickListener(clickListener);
    }
}
