/*
 * Robolectric tests that drive the help-and-feedback screens against the test backend. Each test
 * starts at a screen, clicks a view, picks up the activity that click launched with follow, and
 * waits with waitFor for data to load before asserting on titles, extras, web content or toasts.
 * List screens that use a RecyclerView with a SuperRvAdapter go through loadedRows, which waits
 * for the data count and lays the list out so row views exist. The suggestion test also checks the
 * backend's record of what was submitted.
 */
package com.welsatec.app.activitys.helpfeedback;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.library.SuperRvAdapter;
import com.syralio.oceans.widget.TopBar;
import com.welsatec.app.AppTestBase;
import com.welsatec.app.MainActivity;
import com.welsatec.app.R;
import com.welsatec.app.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HelpFeedbackJobsTest extends AppTestBase {

    @Test
    public void hotProblemOpensItsAnswer() {
        MainActivity main = mainTab("我的");
        click(main, R.id.tv_help_feedback);
        HelpFeedbackActivity help = follow(main, HelpFeedbackActivity.class);
        ListView list = (ListView) help.findViewById(R.id.list_view);
        // Three hot problems must load before the list is used. Robolectric does not create
        // ListView children without a layout pass, so populateItems builds them before the first
        // row is clicked.
        waitFor(() -> list.getCount() == 3);
        shadowOf(list).populateItems();
        shadowOf(list).performItemClick(0);
        IssuesDetailActivity detail = follow(help, IssuesDetailActivity.class);
        assertEquals("忘记密码怎么办？", ((TextView) detail.findViewById(R.id.tv_center)).getText().toString());
        WebView web = (WebView) detail.findViewById(R.id.web_view);
        // The detail page loads its HTML through loadDataWithBaseURL after the answer arrives, so
        // the test waits until a call has been recorded before it reads that call's data.
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("输入手机号和验证码后设置新密码即可"));
    }

    @Test
    public void categoryListsItsProblems() {
        HelpFeedbackActivity help = start(HelpFeedbackActivity.class);
        click(help, R.id.rl_all_question);
        AllProblemActivity all = follow(help, AllProblemActivity.class);
        ListView types = (ListView) all.findViewById(R.id.list_view);
        waitFor(() -> types.getCount() == 3);
        shadowOf(types).populateItems();
        shadowOf(types).performItemClick(1);
        RelevantIssuesActivity issues = follow(all, RelevantIssuesActivity.class);
        assertEquals("求助与救援", ((TextView) issues.findViewById(R.id.tv_center)).getText().toString());
        // Two data rows follow the header, so adapter position 2 is the second problem, whose id
        // must be passed on as "202".
        RecyclerView rows = loadedRows(issues, 2);
        rows.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("202", follow(issues, IssuesDetailActivity.class).getIntent().getStringExtra("problem_id"));
    }

    @Test
    public void searchFindsProblemsByName() {
        HelpFeedbackActivity help = start(HelpFeedbackActivity.class);
        ((TopBar) help.findViewById(R.id.top_bar)).getIvRight().performClick();
        SearchIssuesActivity search = follow(help, SearchIssuesActivity.class);
        EditText field = (EditText) search.findViewById(R.id.et_search_bar);
        field.setText("手机号");
        // onEditorAction with IME_ACTION_SEARCH acts like the keyboard's search key, which is what
        // starts the query.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView rows = loadedRows(search, 1);
        // The single match sits at adapter position 1, just after the header row.
        assertEquals("如何更换绑定手机号？", ((TextView) rows.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.tv_problem)).getText().toString());
        // A query that matches nothing must show the empty-state layout and its message instead of
        // rows.
        field.setText("无此问题");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> search.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE);
        assertEquals("暂无相关问题", ((TextView) search.findViewById(R.id.tv_no_data_mssage)).getText().toString());
    }

    @Test
    public void searchStillFindsProblemsAfterTheScreenIsRecreated() {
        // setup().recreate() destroys the activity and builds it again before any search, so the
        // test passes only if the rebuilt screen still answers the search key and shows the single
        // match.
        SearchIssuesActivity search = Robolectric.buildActivity(SearchIssuesActivity.class).setup().recreate().get();
        EditText field = (EditText) search.findViewById(R.id.et_search_bar);
        field.setText("手机号");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        loadedRows(search, 1);
    }

    @Test
    public void quickHelpArticleOpensInWebPage() {
        HelpFeedbackActivity help = start(HelpFeedbackActivity.class);
        click(help, R.id.rl_quick_help);
        QuickHelpActivity quick = follow(help, QuickHelpActivity.class);
        // Three articles load. Position 2 is the second article after the header, and it must open
        // WebViewActivity with its title and body.
        RecyclerView rows = loadedRows(quick, 3);
        rows.findViewHolderForAdapterPosition(2).itemView.performClick();
        WebViewActivity page = follow(quick, WebViewActivity.class);
        assertEquals("烧烫伤处理", page.getIntent().getStringExtra("WEB_TITLE"));
        assertTrue(shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data
                .contains("立即用流动冷水冲洗15分钟以上"));
    }

    @Test
    public void submitSuggestion() throws Exception {
        // The whole suggestion flow runs with a signed-in account.
        loginAs("13500000002", "pw");
        HelpFeedbackActivity help = start(HelpFeedbackActivity.class);
        click(help, R.id.rl_suggest);
        SuggestActivity suggest = follow(help, SuggestActivity.class);
        // Submitting with no content must be refused with a toast, and the screen must stay open.
        click(suggest, R.id.btn_submit);
        waitForToast("内容不能为空");
        type(suggest, R.id.edt_content, "希望增加夜间模式");
        click(suggest, R.id.btn_submit);
        // A successful submit finishes the activity, so the success toast is read as the latest
        // one only after isFinishing turns true.
        waitFor(suggest::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // Checking the server's list shows that the text reached the backend, not just that the
        // screen reported success.
        assertTrue(server.suggestions().contains("希望增加夜间模式"));
    }

    /** Waits for the list fragment's rows (after its header row) and lays them out. */
    private static RecyclerView loadedRows(Activity activity, int count) {
        RecyclerView rows = (RecyclerView) activity.findViewById(R.id.recycler_view);
        // The adapter is cast to SuperRvAdapter because getDataItemCount counts only data rows.
        // For example, two problems give a count of 2 even though the adapter holds three items.
        waitFor(() -> ((SuperRvAdapter) rows.getAdapter()).getDataItemCount() == count);
        // Without a layout pass findViewHolderForAdapterPosition returns null, so callers could
        // not click a row.
        layout(rows);
        return rows;
    }

}
