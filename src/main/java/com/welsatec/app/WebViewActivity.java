/*
 * Shows a title and an HTML string taken from the starting Intent: the title goes to the TopBar
 * and the HTML into a WebView that WebViewUtil configures.
 */
package com.welsatec.app;

import android.os.Bundle;
import android.webkit.WebView;

import com.syralio.oceans.widget.TopBar;
import com.welsatec.app.base.BaseActivity;
import com.welsatec.app.utils.WebViewUtil;

/**
 * 显示一段 HTML 文本的页面
 * extras: WEB_TITLE 标题, WEB_H5CODE HTML 代码
 */
public class WebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        TopBar topBar = (TopBar) findViewById(R.id.top_bar);
        topBar.setCenterText(getIntent().getStringExtra("WEB_TITLE"));

        WebViewUtil webViewUtil = new WebViewUtil((WebView) findViewById(R.id.web_view));
        // Configured before loading, so the settings are in place when the page is loaded.
        webViewUtil.setConfig();
        webViewUtil.loadHtmlCode(getIntent().getStringExtra("WEB_H5CODE"));
    }
}
