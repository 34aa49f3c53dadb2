/*
 * Hosts the official activity list in a container and opens SearchHuodongActivity from the top
 * bar's right icon.
 */
package com.welsatec.app.activitys.discover;

import android.os.Bundle;

import com.syralio.oceans.widget.TopBar;
import com.welsatec.app.R;
import com.welsatec.app.base.BaseActivity;
import com.welsatec.app.fragments.HuodongFragment;

/*
 * 官方活动列表; the top bar's search icon opens the activity search.
 */
public class HuodongActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huodong);
        TopBar topBar = (TopBar) findViewById(R.id.top_bar);
        topBar.setOnRightIconClickListener(v -> goActivity(SearchHuodongActivity.class));
        // Only on first creation; after recreation the FragmentManager restores the list, and
        // adding it again would show two.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, HuodongFragment.createFragment(HuodongFragment.HUODONG_COMMENT)).commit();
        }
    }
}
