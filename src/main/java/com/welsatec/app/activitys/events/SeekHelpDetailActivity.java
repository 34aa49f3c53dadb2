/*
 * Shows a help detail screen; its two views are bound by id, and tapping the grade info text opens
 * GradeListActivity.
 */
package com.welsatec.app.activitys.events;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syralio.oceans.widget.TopBar;
import com.welsatec.app.R;
import com.welsatec.app.base.BaseActivity;

/**
 * 求扶
 */
public class SeekHelpDetailActivity extends BaseActivity {
    @Bind(R.id.top_bar)
    TopBar topBar;
    @Bind(R.id.tv_grade_info)
    TextView tvGradeInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seek_help_detail);
        // Must follow setContentView so that tvGradeInfo exists when the listener is attached.
        ButterKnife.bind(this);
        tvGradeInfo.setOnClickListener(v -> goActivity(GradeListActivity.class));
    }


}
