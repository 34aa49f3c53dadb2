/*
 * Main help and feedback screen. It lists problems fetched through FeedbackPresenter, links three
 * rows to the all-types, quick-help and suggestion screens, and opens a search screen from the top
 * bar's right icon. The activity implements IProblemListView, so results come back through
 * onDataListCallback, which replaces the adapter contents. Tapping a listed problem opens
 * IssuesDetailActivity with that problem's name and id.
 */
package com.welsatec.app.activitys.helpfeedback;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.syralio.oceans.widget.TopBar;
import com.welsatec.app.R;
import com.welsatec.app.base.BaseActivity;
import com.welsatec.app.bean.ProblemBean;
import com.welsatec.app.presenters.feedback.FeedbackPresenter;
import com.welsatec.app.views.IProblemListView;

import java.util.List;

/**
 * 帮助与反馈
 */
public class HelpFeedbackActivity extends BaseActivity implements IProblemListView {
    @Bind(R.id.top_bar)          TopBar       topBar;
    @Bind(R.id.list_view)        ListView     listView;
    @Bind(R.id.rl_all_question)  RelativeLayout rlAllQuestion;
    @Bind(R.id.rl_quick_help)    RelativeLayout rlQuickHelp;
    @Bind(R.id.rl_suggest)       RelativeLayout rlSuggest;
    private ProblemAdapter problemAdapter;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_feedback);
        // Binding must come after setContentView, because the top bar, list and rows are looked up
        // in that layout; without it the listener setup below would hit a null topBar.
        ButterKnife.bind(this);
        //点击搜索按钮跳转搜索页面
        topBar.setOnRightIconClickListener(v -> goActivity(SearchIssuesActivity.class));
        problemAdapter = new ProblemAdapter(this);
        listView.setAdapter(problemAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ProblemBean item = problemAdapter.getItem(position);
                // The arguments go name first and id second, matching the parameter order of
                // IssuesDetailActivity.start.
                IssuesDetailActivity.start(HelpFeedbackActivity.this, item.getProblemname(), item.getProblemid());
            }
        });
        //获取问题列表
        FeedbackPresenter presenter = new FeedbackPresenter(this);
        // The presenter is kept only in this local variable, and this activity is passed in as the
        // IProblemListView that receives the result.
        presenter.getProblemList(null, "0", null, "1", "2147483647");
    }

    /**
     * One handler serves all three rows. The id of the clicked view picks the target screen, and
     * any other id does nothing.
     */
    @OnClick({ R.id.rl_all_question, R.id.rl_quick_help, R.id.rl_suggest }) public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_all_question:
                goActivity(AllProblemActivity.class);
                break;
            case R.id.rl_quick_help:
                goActivity(QuickHelpActivity.class);
                break;
            case R.id.rl_suggest:
                goActivity(SuggestActivity.class);
                break;
            default:
                break;
        }
    }

    //问题列表回调
    @Override public void onDataListCallback(List<ProblemBean> list, String currentPage) {
        // currentPage is not used here; each callback replaces the whole adapter content rather
        // than adding a page to it.
        problemAdapter.replaceAll(list);
    }

    /** 问题列表 */
    private class ProblemAdapter extends QuickAdapter<ProblemBean> {
        public ProblemAdapter(Context context) {
            super(context, R.layout.item_problem);
        }

        @Override protected void convert(BaseAdapterHelper helper, ProblemBean problemBean) {
            helper.setText(R.id.tv_problem, problemBean.getProblemname());
        }
    }
}
