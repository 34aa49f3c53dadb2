/*
 * Prepares a WebView and loads server HTML into it. Call setConfig before loadHtmlCode so that
 * scripts run and the wide-viewport settings apply to the loaded page.
 */
package com.welsatec.app.utils;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView 的通用设置与 HTML 片段加载
 */
public class WebViewUtil {

    private final WebView webView;

    public WebViewUtil(WebView webView) {
        this.webView = webView;
    }

    public void setConfig() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // 链接在当前 WebView 中打开
        webView.setWebViewClient(new WebViewClient());
    }

    /**
     * 加载服务器返回的 HTML 代码，图片按屏幕宽度缩放
     */
    public void loadHtmlCode(String htmlCode) {
        String html = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto;}</style></head><body>"
                + (htmlCode == null ? "" : htmlCode) + "</body></html>";
        // With a null base URL the page loads as about:blank, so relative links and image paths in
        // the fragment do not resolve.
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }
}
