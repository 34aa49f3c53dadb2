/*
 * Displays one problem's article. It reads the name and id from the starting intent, titles the
 * top bar, configures the web view, then requests the problem's detail and renders the returned
 * HTML document in the web view. start builds that intent with the same extra keys that onCreate
 * reads, so callers going through it stay in step with this screen.
 */
package com.welsatec.app.activitys.helpfeedback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renlavex.utils.CommonUtils;
import com.syralio.oceans.widget.TopBar;
import com.welsatec.app.R;
import com.welsatec.app.base.BaseActivity;
import com.welsatec.app.base.DataCallback;
import com.welsatec.app.bean.IssuesDetailBean;
import com.welsatec.app.utils.MyHttpUtil;
import com.welsatec.app.utils.WebViewUtil;

import java.util.HashMap;

public class IssuesDetailActivity extends BaseActivity {

    @Bind(R.id.top_bar)  TopBar   topBar;
    @Bind(R.id.web_view) WebView  webView;
    private WebViewUtil webViewUtil;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issues_detail);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        String problemName = intent.getStringExtra("problem_name");
        String problemId = intent.getStringExtra("problem_id");
        // When the name is missing or CommonUtils.isStringNull judges it empty, the title falls
        // back to a fixed text.
        topBar.setCenterText(CommonUtils.isStringNull(problemName) ? "xx" : problemName);
        webViewUtil = new WebViewUtil(webView);
        // The web view is configured before initData runs, so the HTML loaded later in the success
        // callback uses these settings.
        webViewUtil.setConfig();
        initData(problemId);
    }

    private void initData(String problemId) {
        showLoading("加载中...");
        MyHttpUtil util = MyHttpUtil.getInstance(this);
        HashMap<String, String> map = MyHttpUtil.createEmptyParams();
        // problemId comes from the "problem_id" extra that start puts into the intent.
        map.put("problemid", problemId);
        util.setUrl("http://203.0.113.10/api/qaProblem/Detail.json")
                .setParams(map)
                .request(IssuesDetailBean.class, new DataCallback<IssuesDetailBean>() {
                    @Override public void onSuccess(IssuesDetailBean issuesDetailBean) {
                        dismissLoading();
                        IssuesDetailBean.DataBean data = issuesDetailBean.getData();
                        String problemdoc = data.getProblemdoc();
                        // problemdoc is handed to the web view as HTML markup to render, not as an
                        // address to load.
                        webViewUtil.loadHtmlCode(problemdoc);
                    }

                    @Override public void onFiled(int status, String message) {
                        dismissLoading();
                        toastError(message);
                    }
                });
    }

    /**
     * Puts the same "problem_id" and "problem_name" keys that onCreate reads. The parameters
     * arrive name first, but the order in which the extras are put does not matter.
     */
    public static void start(Context context, String problemName, String problemId) {
        Intent intent = new Intent(context, IssuesDetailActivity.class);
        intent.putExtra("problem_id", problemId);
        intent.putExtra("problem_name", problemName);
        context.startActivity(intent);
    }
}
