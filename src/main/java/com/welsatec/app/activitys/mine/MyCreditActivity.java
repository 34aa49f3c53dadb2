/*
 * Shows the user's credit in a fragment and offers a rules dialog from the top bar's right icon.
 * The rule text is requested on creation, and the presenter answers through onEntity, which builds
 * the dialog. Until then, taps on the icon only show a loading toast.
 */
package com.welsatec.app.activitys.mine;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syralio.oceans.widget.TopBar;
import com.welsatec.app.R;
import com.welsatec.app.base.BaseActivity;
import com.welsatec.app.bean.CreditRuleBean;
import com.welsatec.app.fragments.CreditFragment;
import com.welsatec.app.presenters.rule.CreditRulePresenter;
import com.welsatec.app.views.IDetailView;
import com.welsatec.app.windows.RuleDialog;

public class MyCreditActivity extends BaseActivity implements View.OnClickListener, IDetailView<CreditRuleBean.DataBean> {


    @Bind(R.id.top_bar)
    TopBar topBar;
    private RuleDialog ruleDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_credit);
        ButterKnife.bind(this);

        topBar.setOnRightIconClickListener(this);
        // Only a first launch adds the fragment; on recreation the fragment manager restores the
        // one already in the container.
        if (savedInstanceState == null) {
            CreditFragment fragment = new CreditFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, fragment).commit();
        }
        // Rules are fetched on every creation, including recreation, because a new activity
        // instance starts with ruleDialog unset.
        CreditRulePresenter creditRulePresenter = new CreditRulePresenter(this);
        creditRulePresenter.getRule();

    }


    @Override
    public void onClick(View v) {
        // The dialog exists only after onEntity has received non-null data, so until then the tap
        // just shows a loading message.
        if (ruleDialog != null) {
            ruleDialog.show();
        } else {
            toastNormal("加载中...");
        }
    }

    @Override
    public void onEntity(CreditRuleBean.DataBean dataBean) {
        // Null data leaves ruleDialog unset, so taps keep showing the loading message.
        if (dataBean != null) {
            ruleDialog = new RuleDialog(this);
            ruleDialog.setTitle("信誉说明");
            ruleDialog.setMessage(dataBean.getExplaindoc());
        }

    }


}
