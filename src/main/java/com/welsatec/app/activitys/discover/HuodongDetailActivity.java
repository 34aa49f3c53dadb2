/*
 * Asks ActivityDetailPresenter for the activity named by the activityId extra; onEntity then fills
 * the header views through an XViewHolder and loads the description HTML into a WebView.
 */
package com.welsatec.app.activitys.discover;

import android.os.Bundle;
import android.webkit.WebView;

import com.library.XViewHolder;
import com.library.image.ImageLoader;
import com.renlavex.utils.DateUtil;
import com.welsatec.app.R;
import com.welsatec.app.base.BaseActivity;
import com.welsatec.app.bean.ActivityDetailBean;
import com.welsatec.app.presenters.ActivityDetailPresenter;
import com.welsatec.app.utils.WebViewUtil;
import com.welsatec.app.views.IDetailView;

/*
 * 活动详情
 * extra: activityId
 */
public class HuodongDetailActivity extends BaseActivity implements IDetailView<ActivityDetailBean.DataBean> {

    private XViewHolder holder;
    private WebViewUtil webViewUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huodong_detail);
        // The holder wraps the header layout, so onEntity can set the image and texts by view id.
        holder = new XViewHolder(findViewById(R.id.ll_activity));
        webViewUtil = new WebViewUtil((WebView) findViewById(R.id.web_view));
        // Configured once here, so the HTML load in onEntity uses these settings.
        webViewUtil.setConfig();
        new ActivityDetailPresenter(this).getActivity(getIntent().getStringExtra("activityId"));
    }

    @Override
    public void onEntity(ActivityDetailBean.DataBean data) {
        ImageLoader.loadImage(holder.getImageView(R.id.iv_activity_icon), data.getActivityurl());
        holder.setText(R.id.tv_activity_name, data.getActivityname());
        // The raw activity time is formatted by DateUtil.getTimeDetail before display.
        holder.setText(R.id.tv_time, DateUtil.getTimeDetail(data.getActivitytime()));
        holder.setText(R.id.tv_address, data.getActivityaddress());
        webViewUtil.loadHtmlCode(data.getActivitydoc());
    }
}
