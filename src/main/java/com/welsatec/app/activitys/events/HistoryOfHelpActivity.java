/*
 * Shows one user's help history by hosting a single HelpHistoryFragment in the frame container.
 * onCreate binds the views, reads the user id from the launching intent and wires the top bar's
 * close icon. It then either adds a new fragment carrying that id or, on recreation, looks up the
 * one the fragment manager restored.
 */
package com.welsatec.app.activitys.events;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syralio.oceans.widget.TopBar;
import com.welsatec.app.R;
import com.welsatec.app.base.BaseActivity;
import com.welsatec.app.fragments.HelpHistoryFragment;

/**
 * 事件 帮助过的
 */

public class HistoryOfHelpActivity extends BaseActivity {


    @Bind(R.id.top_bar)
    TopBar topBar;

    @Bind(R.id.fl_container)
    FrameLayout flContainer;

    private HelpHistoryFragment helpHistoryFragment;
    private String userid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_of_help);
        ButterKnife.bind(this);
        initView();
        // After recreation the fragment manager has already restored the fragment, so adding
        // another here would stack a duplicate; returning early keeps just one.
        if (savedInstanceState != null) {
            helpHistoryFragment = (HelpHistoryFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.fl_container);
            return;
        }
        helpHistoryFragment = new HelpHistoryFragment();
        Bundle arguments = new Bundle();
        // The id is null when the launching intent has no "userid" extra.
        arguments.putString("userid", userid);
        helpHistoryFragment.setArguments(arguments);
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fl_container, helpHistoryFragment)
                .commit();
    }


    private void initView() {

        if (getIntent() != null) {
            userid = getIntent().getStringExtra("userid");
        }

        topBar.getIvFinish().setOnClickListener(v -> finish());

    }


}
