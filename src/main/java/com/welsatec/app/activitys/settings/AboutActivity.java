/*
 * Shows an about screen. Once the views are bound, a configured WebView helper is built and a
 * TextPresenter is asked for text. The DataBean that comes back fills the title and is loaded as
 * HTML, beside a fixed version label.
 */
package com.welsatec.app.activitys.settings;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welsatec.app.R;
import com.welsatec.app.base.BaseActivity;
import com.welsatec.app.bean.TextInfoBean;
import com.welsatec.app.presenters.TextPresenter;
import com.welsatec.app.utils.WebViewUtil;
import com.welsatec.app.views.IDetailView;

public class AboutActivity extends BaseActivity implements IDetailView<TextInfoBean.DataBean> {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_version)
    TextView tvVersion;
    @Bind(R.id.web_view)
    WebView webView;
    private WebViewUtil util;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Must run before WebViewUtil is built, since webView stays null until binding fills it.
        ButterKnife.bind(this);
        util = new WebViewUtil(webView);
        util.setConfig();
        new TextPresenter(this).getText(2);
    }

    @Override
    public void onEntity(TextInfoBean.DataBean dataBean) {
        String text = dataBean.getText();
        String title = dataBean.getTitle();
        tvTitle.setText(title);
        tvVersion.setText("v1.0.0");
        // Uses the util created in onCreate, so this callback depends on onCreate having run
        // first.
        util.loadHtmlCode(text);
    }
}
