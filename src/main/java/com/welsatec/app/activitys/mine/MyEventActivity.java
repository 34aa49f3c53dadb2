/*
 * Hosts four EventFragment tabs for published and joined events. Selecting a tab first leaves edit
 * mode, then swaps that tab's fragment into fl_container, and shows the edit button only on the
 * two completed tabs. toggleEdit flips the single edit flag and pushes it into the current
 * fragment.
 */
package com.welsatec.app.activitys.mine;

import android.os.Bundle;
import android.support.design.widget.TabLayout;

import com.syralio.oceans.widget.TopBar;
import com.welsatec.app.R;
import com.welsatec.app.base.BaseActivity;
import com.welsatec.app.fragments.EventFragment;

/**
 * 我的事件：我发布的、我参与的，各分进行中和已完成四个标签；已完成的两个标签可以编辑（选择并删除）
 */
public class MyEventActivity extends BaseActivity {

    private final String[] tabTitles = {"发布进行中", "发布已完成", "参与进行中", "参与已完成"};
    /**
     * Each fragment is created once and reused on every switch; index i matches tabTitles[i] and
     * is also the argument to createInstance.
     */
    private final EventFragment[] tabs = new EventFragment[tabTitles.length];
    private TopBar topBar;
    private int current;
    private boolean edit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_event);
        topBar = (TopBar) findViewById(R.id.top_bar);
        topBar.setOnLeftClickListener(v -> finish());
        topBar.setOnRightClickListener(v -> toggleEdit());
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        for (int i = 0; i < tabTitles.length; i++) {
            tabs[i] = EventFragment.createInstance(i);
            // The listener is attached only after this loop, so selecting tab 0 here fires nothing
            // and selectTab(0) is called explicitly below.
            tabLayout.addTab(tabLayout.newTab().setText(tabTitles[i]), i == 0);
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        selectTab(0);
    }

    private void selectTab(int index) {
        // Runs while current still points at the old tab, so the fragment leaving the screen is
        // the one told to stop editing.
        if (edit) {
            toggleEdit();
        }
        current = index;
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, tabs[index]).commit();
        // Empty text hides the button on in-progress tabs; toggleEdit checks canEdit as well, so a
        // tap there does nothing.
        topBar.setRightText(canEdit() ? "编辑" : "");
    }

    /**
     * 只有已完成的事件可以删除
     */
    private boolean canEdit() {
        // Compares tab indexes directly with EventFragment's type constants, which holds because
        // createInstance receives the same index.
        return current == EventFragment.EVENT_PUBLISH_COMPLETED || current == EventFragment.EVENT_JOINED_COMPLETED;
    }

    private void toggleEdit() {
        if (canEdit()) {
            edit = !edit;
            tabs[current].setEdit(edit);
            topBar.setRightText(edit ? "完成" : "编辑");
        }
    }
}
