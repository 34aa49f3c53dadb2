/*
 * Fills the TopBar title and the message text from the Intent's "title" and "message" extras; a
 * missing extra gives null text, which the TextView shows as empty.
 */
package com.welsatec.app.activitys;

import android.os.Bundle;
import android.widget.TextView;

import com.syralio.oceans.widget.TopBar;
import com.welsatec.app.R;
import com.welsatec.app.base.BaseActivity;

/**
 * 内容不存在或已被删除时显示的页面，标题和说明由 "title"、"message" 传入
 */
public class NotFundActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_not_fund);
        TopBar topBar = (TopBar) findViewById(R.id.top_bar);
        topBar.setCenterText(getIntent().getStringExtra("title"));
        TextView tvMessage = (TextView) findViewById(R.id.tv_message);
        tvMessage.setText(getIntent().getStringExtra("message"));
    }
}
