/*
 * Drives the question-and-answer screens end to end against the server's API: browsing the
 * official and user boards, searching, asking and deleting a question, answering, reporting and
 * rewarding an answer, and commenting on an official answer. Each test signs in as its own account
 * first, so data one test creates does not show up in another test's counts. Screens are reached
 * by tapping the real controls and then picking up the activity that tap started. The board
 * helpers select a tab before reading its list, so that page's view exists when it is looked up.
 */
package com.welsatec.app.activitys.discover;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quaribex.EmojiInpuLayout;
import com.syralio.oceans.widget.SelAllDelLayout;
import com.syralio.oceans.widget.TopBar;
import com.welsatec.app.MainActivity;
import com.welsatec.app.R;
import com.welsatec.app.activitys.events.ComplainActivity;
import com.welsatec.app.activitys.mine.MyAQActivity;
import com.welsatec.app.activitys.question.AnswerActivity;
import com.welsatec.app.activitys.question.OfficalQAActivity;
import com.welsatec.app.activitys.question.PublishQuestionActivity;
import com.welsatec.app.activitys.question.SearchQuestionActivity;
import com.welsatec.app.activitys.question.UserQADetailActivity;
import com.welsatec.app.utils.AccountHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class QAJobsTest extends DiscoverTestBase {

    @Test
    public void boardsOpenQuestionsAndSearch() throws Exception {
        loginAs("15909000001", "pw");
        QianyingQAActivity qa = start(QianyingQAActivity.class);
        // The first tab holds the official entries, and the wait needs exactly two of them, so any
        // more on the server would stall it.
        RecyclerView official = board(qa, 0);
        waitFor(() -> count(official) == 2);
        View row = row(official, 0);
        assertEquals("来自官方", text(row, R.id.tv_user_name));
        assertEquals("心肺复苏的正确步骤", text(row, R.id.tv_title));
        row.performClick();
        // The row's click hands the entry's id to the official detail screen as the answersId
        // extra, which is all this step checks.
        assertEquals("6102", follow(qa, OfficalQAActivity.class).getIntent().getStringExtra("answersId"));

        RecyclerView users = board(qa, 1);
        waitFor(() -> count(users) >= 2);
        // New questions are listed first (the ask test finds its own at row 0), so the last row is
        // the oldest question, and that is the one checked here.
        View asked = row(users, count(users) - 1);
        assertEquals("夜里路边遇到醉酒的人怎么帮？", text(asked, R.id.tv_title));
        assertEquals("王救援", text(asked, R.id.tv_user_name));
        assertEquals("1回答 悬赏0颗星", text(asked, R.id.tv_answer_star));
        asked.performClick();
        assertEquals("6001", follow(qa, UserQADetailActivity.class).getIntent().getStringExtra("answersId"));

        click(qa, R.id.tv_search);
        SearchQuestionActivity search = follow(qa, SearchQuestionActivity.class);
        type(search, R.id.et_search_bar, "如何");
        click(search, R.id.tv_search_bar_right);
        // The wait comes after the search button is pressed, and both results contain the typed
        // keyword, in the order the server returns them.
        RecyclerView found = (RecyclerView) search.findViewById(R.id.recycler_view);
        waitFor(() -> count(found) == 2);
        assertEquals("被蜜蜂蛰了如何处理？", text(row(found, 0), R.id.tv_title));
        assertEquals("遇到溺水者应该如何施救？", text(row(found, 1), R.id.tv_title));
    }

    @Test
    public void askThenDeleteFromMyQuestions() throws Exception {
        loginAs("15909000002", "pw");
        QianyingQAActivity qa = start(QianyingQAActivity.class);
        RecyclerView users = board(qa, 1);
        waitFor(() -> count(users) >= 2);
        // The ask button lives inside the user board's page, so page() is read only after board()
        // has selected and laid out that tab.
        page(qa, 1).findViewById(R.id.iv_publish).performClick();
        PublishQuestionActivity publish = follow(qa, PublishQuestionActivity.class);
        type(publish, R.id.edt_desc, "老人在家摔倒后说腰疼，能不能直接扶起来？");
        // The first publish goes without a title, so the form must refuse it with a toast before
        // the second attempt succeeds.
        click(publish, R.id.tv_publish);
        waitForToast("请填写问题标题");
        type(publish, R.id.edt_title, "老人摔倒了怎么扶？");
        click(publish, R.id.tv_publish);
        waitForToast("发布成功");
        assertTrue(publish.isFinishing());
        // Robolectric does not hand a finished screen's result back to the screen that started it,
        // so the test replays RESULT_OK itself; the wait that follows then expects the new
        // question at row 0.
        ShadowActivity.IntentForResult request = shadowOf(qa).getNextStartedActivityForResult();
        shadowOf(qa).receiveResult(request.intent, Activity.RESULT_OK, null);
        waitFor(() -> count(users) >= 3 && "老人摔倒了怎么扶？".equals(text(row(users, 0), R.id.tv_title)));

        MainActivity main = mainTab("我的");
        click(main, R.id.tv_my_aq);
        MyAQActivity mine = follow(main, MyAQActivity.class);
        RecyclerView list = (RecyclerView) mine.findViewById(R.id.recycler_view);
        // This account has asked only the question just published, so its list must hold exactly
        // one row.
        waitFor(() -> count(list) == 1);
        ((TopBar) mine.findViewById(R.id.top_bar)).getTvRight().performClick();
        SelAllDelLayout delete = (SelAllDelLayout) mine.findViewById(R.id.sel_all_del_layout);
        assertEquals(View.VISIBLE, delete.getVisibility());
        // Deleting with nothing selected must be refused; with edit mode on, tapping the row then
        // selects it for deletion.
        delete.tvDelete.performClick();
        waitForToast("请选择要删除的问答");
        row(list, 0).performClick();
        delete.tvDelete.performClick();
        waitForToast("删除成功");
        waitFor(() -> count(list) == 0);
    }

    @Test
    public void answerReportAndStarAUserQuestion() throws Exception {
        loginAs("15909000003", "pw");
        // The question is asked through the API as one user, so that a second user can answer and
        // report it and the asker can then reward the answer.
        post("qaAnswersTemplate/auth/insertAnswerInfo.json", "token", token(),
                "answersname", "孩子发烧抽搐怎么办？", "answersdoc", "三岁孩子高烧突然抽搐，送医前该怎么做？");
        // The first entry of the asker's list is taken as the new question, which holds because
        // this account has asked nothing else.
        String id = new JSONObject(post("qaAnswersTemplate/auth/findQaAnswersList.json", "token", token()))
                .getJSONArray("data").getJSONObject(0).getString("answersid");

        loginAs("15909000004", "pw");
        UserQADetailActivity detail = open(id);
        click(detail, R.id.rl_comment);
        AnswerActivity answer = follow(detail, AnswerActivity.class);
        TopBar bar = (TopBar) answer.findViewById(R.id.top_bar);
        // The top bar's right text is the send control; an empty answer is sent first to check the
        // validation toast.
        bar.getTvRight().performClick();
        waitForToast("回答描述不能为空");
        type(answer, R.id.edit_content, "让孩子侧躺，别往嘴里塞东西，记下抽搐时长。");
        bar.getTvRight().performClick();
        waitForToast("回答成功");
        assertTrue(answer.isFinishing());

        ((TopBar) detail.findViewById(R.id.top_bar)).getTvRight().performClick();
        // The detail screen stays open behind the answer screen, so its top-bar right text, the
        // report control, can be tapped here.
        ComplainActivity complain = follow(detail, ComplainActivity.class);
        TopBar submit = (TopBar) complain.findViewById(R.id.top_bar);
        submit.getTvRight().performClick();
        waitForToast("投诉内容不能为空");
        type(complain, R.id.edt_content, "内容与急救无关");
        submit.getTvRight().performClick();
        waitForToast("提交成功");
        assertTrue(complain.isFinishing());

        // Back as the asker, the answer row offers the send-star control checked below.
        loginAs("15909000003", "pw");
        UserQADetailActivity mine = open(id);
        RecyclerView answers = (RecyclerView) mine.findViewById(R.id.recycler_view);
        // Position 0 holds the question itself (open() reads its title there), so the single
        // answer that count reports sits at position 1.
        waitFor(() -> count(answers) == 1);
        View star = row(answers, 1).findViewById(R.id.tv_send_star);
        assertEquals("送星", text(row(answers, 1), R.id.tv_send_star));
        star.performClick();
        waitForToast("送星成功");
        // After a star is sent, the button text changes and the question header's bounty rises
        // from 0 to 1 star, as the two waits check.
        waitFor(() -> "今日已送".equals(text(row(answers, 1), R.id.tv_send_star)));
        waitFor(() -> "1回答 悬赏1颗星".equals(text(row(answers, 0), R.id.tv_answer_star)));
    }

    @Test
    public void officialAnswerWithComments() throws Exception {
        loginAs("15909000005", "pw");
        // The official entry is opened directly by its id instead of through the board.
        OfficalQAActivity official = start(OfficalQAActivity.class, new Intent().putExtra("answersId", "6101"));
        RecyclerView comments = (RecyclerView) official.findViewById(R.id.recycler_view);
        waitFor(() -> count(comments) == 1);
        assertEquals("来自官方", text(row(comments, 0), R.id.tv_user_name));
        assertEquals("很实用，收藏了。", text(row(comments, 1), R.id.tv_content));

        click(official, R.id.rl_comment);
        EmojiInpuLayout input = (EmojiInpuLayout) official.findViewById(R.id.emoji_input_layout);
        assertEquals(View.VISIBLE, input.getVisibility());
        // The send view comes from the emoji input library's own resources, hence com.quaribex.R
        // rather than the app's R.
        View send = input.findViewById(com.quaribex.R.id.tv_send);
        send.performClick();
        waitForToast("内容不能为空");
        input.edit.setText("讲得很清楚");
        send.performClick();
        waitForToast("回答成功");
        // The new comment takes position 1, right under the header, pushing the earlier comment
        // down, so the list grows from one comment to two.
        waitFor(() -> count(comments) == 2 && "讲得很清楚".equals(text(row(comments, 1), R.id.tv_content)));
    }

    /** The list of the Q&A board at this tab, after selecting the tab. */
    private static RecyclerView board(QianyingQAActivity qa, int tab) {
        ((TabLayout) qa.findViewById(R.id.tab_layout)).getTabAt(tab).select();
        // The whole window is laid out so the selected page is measured and placed before its list
        // is looked up.
        layout(qa.getWindow().getDecorView());
        return (RecyclerView) page(qa, tab).findViewById(R.id.recycler_view);
    }

    private static View page(QianyingQAActivity qa, int tab) {
        ViewPager pager = (ViewPager) qa.findViewById(R.id.view_pager);
        // Reads the view of the fragment the pager's adapter gives for the tab, so callers go
        // through board() first.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
    }

    private static UserQADetailActivity open(String answersId) {
        UserQADetailActivity detail = start(UserQADetailActivity.class, new Intent().putExtra("answersId", answersId));
        RecyclerView list = (RecyclerView) detail.findViewById(R.id.recycler_view);
        // Only the question from answerReportAndStarAUserQuestion fits, since its title is what
        // proves the detail has loaded.
        waitFor(() -> "孩子发烧抽搐怎么办？".equals(text(row(list, 0), R.id.tv_title)));
        return detail;
    }

    private static String token() {
        // Reads the stored token of whichever account the last loginAs signed in, so the two posts
        // above run as the asker.
        return AccountHelper.getToken(RuntimeEnvironment.getApplication());
    }
}
