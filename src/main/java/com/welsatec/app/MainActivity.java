package com.welsatec.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welsatec.app.base.BaseActivity;
import com.welsatec.app.fragments.MineFragment;

/**
 * 主界面：底部标签切换各个页面；带 "exitApp" 启动时关闭应用
 */
public class MainActivity extends BaseActivity {

    private final String[] tabTitles = {"我的"};
    private final Fragment[] tabs = {new MineFragment()};
    private LinearLayout llTabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isExitApp(getIntent())) {
            return;
        }
        setContentView(R.layout.activity_main);
        llTabs = (LinearLayout) findViewById(R.id.ll_tabs);
        for (int i = 0; i < tabTitles.length; i++) {
            final int index = i;
            TextView tab = new TextView(this);
            tab.setText(tabTitles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(getResources().getColorStateList(R.color.tab_text));
            tab.setOnClickListener(v -> selectTab(index));
            llTabs.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        selectTab(0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        isExitApp(intent);
    }

    private boolean isExitApp(Intent intent) {
        if (intent.getBooleanExtra("exitApp", false)) {
            finish();
            return true;
        }
        return false;
    }

    private void selectTab(int index) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, tabs[index]).commit();
        for (int i = 0; i < llTabs.getChildCount(); i++) {
            llTabs.getChildAt(i).setSelected(i == index);
        }
    }
}
