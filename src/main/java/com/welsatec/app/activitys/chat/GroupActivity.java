/*
 * Two tabs switch one container between two GroupFragment lists, created once per Activity and
 * kept in lists; the tab whose index matches the shown list is marked selected.
 */
package com.welsatec.app.activitys.chat;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.welsatec.app.R;
import com.welsatec.app.base.BaseActivity;
import com.welsatec.app.fragments.GroupFragment;

/**
 * My group chats, one list per type: life groups (0) and help groups (1).
 */
public class GroupActivity extends BaseActivity {

    private final Fragment[] lists = {new GroupFragment().instance(0), new GroupFragment().instance(1)};
    private final int[] tabs = {R.id.tv_life_group, R.id.tv_help_group};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group);
        // The tab index doubles as the group type and as the index into lists, so both arrays must
        // keep the same order.
        for (int i = 0; i < tabs.length; i++) {
            final int type = i;
            findViewById(tabs[i]).setOnClickListener(v -> show(type));
        }
        show(0);
    }

    private void show(int type) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, lists[type]).commit();
        for (int i = 0; i < tabs.length; i++) {
            findViewById(tabs[i]).setSelected(i == type);
        }
    }
}
