/*
 * Shows questions in two tabs, each holding a QAFragment, inside a NoScrollViewPager, with a
 * raised top bar above them. onCreate has to inflate the layout before ButterKnife.bind fills the
 * fields. The bound fields must be ready before initViewPager and the listener setup use them.
 * Tapping the search label opens SearchQuestionActivity, and the close button finishes the
 * activity through onViewClicked.
 */
package com.welsatec.app.activitys.discover;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renlavex.common.QFragmentPagerAdapter;
import com.renlavex.widget.NoScrollViewPager;
import com.welsatec.app.R;
import com.welsatec.app.activitys.question.SearchQuestionActivity;
import com.welsatec.app.base.BaseActivity;
import com.welsatec.app.fragments.QAFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/*
 * 问答列表页面
 */
public class QianyingQAActivity extends BaseActivity {
    @Bind(R.id.iv_finish)
    ImageView ivFinish;
    @Bind(R.id.tv_search)
    TextView tvSearch;
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.view_pager)
    NoScrollViewPager viewPager;
    @Bind(R.id.rl_top)
    RelativeLayout rlTop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qianying_qa);
        ButterKnife.bind(this);
        // The elevation of 5 is given in pixels. It draws a shadow under the top bar on platforms
        // that support elevation and does nothing on older ones.
        ViewCompat.setElevation(rlTop, 5);

        initViewPager();

        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(QianyingQAActivity.this, SearchQuestionActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * @des 初始化 ViewPager
     */
    private void initViewPager() {
        List<Fragment> fragmentList = new ArrayList<>();
        // Page order fixes the tab labels: index 0 is shown under the first title and index 1
        // under the second, so this list and the titles list must stay in step.
        fragmentList.add(QAFragment.createInstance(0));
        fragmentList.add(QAFragment.createInstance(1));

        QFragmentPagerAdapter adapter
                = new QFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        adapter.setTitles(Arrays.asList("官方版块", "用户版块"));
        viewPager.setAdapter(adapter);
        // This runs after setAdapter so that the tab strip builds one tab per page from the
        // adapter's titles.
        tabLayout.setupWithViewPager(viewPager);
    }

    @OnClick(R.id.iv_finish)
    public void onViewClicked(View view) {
        // Only the close button is routed here, so any other id falls through and does nothing.
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
        }
    }
}
