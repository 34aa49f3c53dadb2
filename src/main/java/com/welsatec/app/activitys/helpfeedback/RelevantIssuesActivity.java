/*
 * Lists the problems of one type. It takes "typeid" and "problem_name" from the intent built by
 * AllProblemActivity, titles the top bar with the name, and passes the type id to an
 * IssueListFragment through its arguments bundle under the same "typeid" key.
 */
package com.welsatec.app.activitys.helpfeedback;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syralio.oceans.widget.TopBar;
import com.welsatec.app.R;
import com.welsatec.app.base.BaseActivity;
import com.welsatec.app.fragments.IssueListFragment;

/**
 * 相关问题列表
 */
public class RelevantIssuesActivity extends BaseActivity {

    @Bind(R.id.top_bar)
    TopBar topBar;
    @Bind(R.id.fl_container)
    FrameLayout flContainer;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relevant_issues);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        String typeId = intent.getStringExtra("typeid");
        if (TextUtils.isEmpty(typeId)) {
            toastError("typeid = null !");
        }
        String problem = intent.getStringExtra("problem_name");
        topBar.setCenterText(problem);
        // On recreation the fragment manager restores the earlier fragment together with its saved
        // arguments, so a new fragment is added only on first creation.
        if (savedInstanceState == null) {
            IssueListFragment fragment = new IssueListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("typeid", typeId);
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, fragment).commit();
        }
    }
}
