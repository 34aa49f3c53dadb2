/*
 * Activity that only shows the activity_grade_for_me layout, with no data loading or view binding.
 */
package com.welsatec.app.activitys.events;

import android.os.Bundle;

import com.welsatec.app.R;
import com.welsatec.app.base.BaseActivity;

public class GradeForMeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grade_for_me);
    }
}
