/*
 * Hosts a QuickHelpFragment in fl_container. The fragment is added only on a fresh start; after
 * recreation the fragment manager restores the existing one, so the savedInstanceState check
 * prevents a second copy from being stacked on top.
 */
package com.welsatec.app.activitys.helpfeedback;

import android.os.Bundle;

import com.welsatec.app.R;
import com.welsatec.app.base.BaseActivity;
import com.welsatec.app.fragments.QuickHelpFragment;

/**
 * 快速帮助
 */
public class QuickHelpActivity extends BaseActivity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_help);
        if (savedInstanceState == null) {
            QuickHelpFragment fragment = new QuickHelpFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, fragment).commit();
        }
    }
}
