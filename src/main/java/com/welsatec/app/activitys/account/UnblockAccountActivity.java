/*
 * Intro screen whose one button leads to UnblockActivity. The activity itself is the click
 * listener, attached right after binding so the field is already set.
 */
package com.welsatec.app.activitys.account;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welsatec.app.R;
import com.welsatec.app.base.BaseActivity;

/**
 * 解除冻结页面
 */

public class UnblockAccountActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.tv_start_freeze)
    TextView tvStartFreeze;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unblock_account);
        ButterKnife.bind(this);
        tvStartFreeze.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Finishing here means that going back from UnblockActivity skips this intro screen.
        goActivity(UnblockActivity.class);
        finish();
    }
}
