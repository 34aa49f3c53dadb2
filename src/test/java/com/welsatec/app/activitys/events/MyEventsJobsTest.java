/*
 * Drives the user's own events list, reached from the mine tab, and what it leads to: the detail
 * page with paged comments, completing a rescue or help request and rating its helpers, deleting
 * finished events, sharing and complaining from the detail page, and another user's help history.
 * Each test builds its users, events, helps and comments through the API first, then signs in and
 * walks the screens. Lists are read through rows(), which waits until the shown tab holds a given
 * number of events. The rating pickers are started by hand from the recorded intents, and their
 * results are handed back through returnPicked.
 */
package com.welsatec.app.activitys.events;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.library.SuperRvAdapter;
import com.syralio.oceans.widget.SelAllDelLayout;
import com.syralio.oceans.widget.TopBar;
import com.welsatec.app.MainActivity;
import com.welsatec.app.R;
import com.welsatec.app.activitys.mine.MyEventActivity;
import com.welsatec.app.windows.EaseShareDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My events, reached from the mine page, with the detail page, completing and rating that they lead to.
 */
public class MyEventsJobsTest extends EventsTestBase {

    @Test
    public void myEventsInFourTabsLeadToTheDetailPage() throws Exception {
        String[] me = user("18708080201");
        String[] other = user("18708080202");
        // Both own events appear in the first tab newest first, so the rescue published second is
        // at position 0.
        String help = publish(me[0], 1, "求助雨伞", 39.9, 116.4);
        publish(me[0], 0, "求救被困", 39.9, 116.4);
        String joined = publish(other[0], 0, "山路受伤", 39.9, 116.4);
        // The signed-in user helps the other user's rescue, which puts that event in the third
        // tab.
        post("re/auth/help.json", "token", me[0], "releaseId", joined);
        // Eleven comments are one more than a page of ten, so the detail page needs a load-more to
        // show them all.
        for (int i = 1; i <= 11; i++) {
            post("reComment/auth/insertCommentInfo.json", "token", other[0], "releaseid", help,
                    "newsuserid", me[1], "commentcontent", "评论" + i);
        }
        loginAs(me);
        MyEventActivity events = openMyEvents();
        assertEquals("求救被困", title(rows(events, 2), 0));
        assertEquals("求助雨伞", title(rows(events, 2), 1));
        // Tab index 2 lists the events the user helped with, and the other user's rescue is its
        // only row.
        selectTab(events, 2);
        assertEquals("山路受伤", title(rows(events, 1), 0));
        selectTab(events, 0);
        // Position 1 is the help request, the older of the two own events.
        rows(events, 2).findViewHolderForAdapterPosition(1).itemView.performClick();
        QiuZhuDetailActivity detail = follow(events, QiuZhuDetailActivity.class);
        assertEquals(help, detail.getIntent().getStringExtra("releaseId"));
        // The complete button appears once the owner's detail has loaded, so the later checks wait
        // on it.
        waitFor(() -> detail.findViewById(R.id.tv_complete_event).getVisibility() == View.VISIBLE);
        assertEquals("求助详情", ((TextView) detail.findViewById(R.id.tv_center)).getText().toString());
        SuperRvAdapter<?> comments = (SuperRvAdapter<?>) ((RecyclerView) detail.findViewById(R.id.recycler_view)).getAdapter();
        waitFor(() -> comments.getDataItemCount() == 10);
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) detail.findViewById(R.id.smart_refresh_layout)).autoLoadmore();
        // Loading more must fetch the eleventh comment, because the first page holds only ten.
        waitFor(() -> comments.getDataItemCount() == 11);
    }

    @Test
    public void rescueHelpersArePickedFromItsGroupAndItIsCompletedWithoutRating() throws Exception {
        String[] me = user("18708080203");
        String[] helper = user("18708080204");
        String rescue = publish(me[0], 0, "车辆抛锚", 39.9, 116.4);
        // The helper joins through the API, so the rescue has one helper to pick.
        post("re/auth/help.json", "token", helper[0], "releaseId", rescue);
        JSONObject event = detail(me[0], rescue);
        loginAs(me);
        MyEventActivity events = openMyEvents();
        // tv_fun on the rescue's row starts completion; after the confirm dialog, it opens the
        // rescue rating screen with both group ids.
        rows(events, 1).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_fun).performClick();
        confirm();
        QiujiuEvaluateActivity evaluate = follow(events, QiujiuEvaluateActivity.class);
        // groupchatnoId goes to the groupchatId extra and groupchatid to hxgroupid, and the picker
        // later receives groupchatid as GROUPNO.
        assertEquals(event.getString("groupchatnoId"), evaluate.getIntent().getStringExtra("groupchatId"));
        assertEquals(event.getString("groupchatid"), evaluate.getIntent().getStringExtra("hxgroupid"));

        ShadowActivity.IntentForResult pick = addToTier(evaluate, R.id.grid_first);
        assertEquals(SelGroupMemberActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(event.getString("groupchatid"), pick.intent.getStringExtra("GROUPNO"));
        SelGroupMemberActivity members = start(SelGroupMemberActivity.class, pick.intent);
        RecyclerView candidates = (RecyclerView) members.findViewById(R.id.recycler_view);
        // Only the helper is offered, so exactly one candidate is expected.
        waitFor(() -> candidates.getAdapter().getItemCount() == 1);
        layout(candidates);
        candidates.findViewHolderForAdapterPosition(0).itemView.performClick();
        returnPicked(evaluate, pick, members);
        // The tier cell shows the picked helper's phone as the user name.
        assertEquals(helper[2], tierUser(evaluate, R.id.grid_first));

        // Kept before the tap, so confirmNext waits for the dialog the tap raises and not this
        // one.
        Dialog asked = ShadowDialog.getLatestDialog();
        click(evaluate, R.id.tv_not_evaluate);
        waitForToast("已完成");
        confirmNext(asked);
        assertTrue(evaluate.isFinishing());
        // releasestatus 1 shows that the server recorded the rescue as completed without any
        // rating.
        assertEquals(1, detail(me[0], rescue).getInt("releasestatus"));
    }

    @Test
    public void helpRequestHelpersAreRatedFromTheDetailPage() throws Exception {
        String[] me = user("18708080205");
        String[] first = user("18708080206");
        String[] second = user("18708080207");
        String help = publish(me[0], 1, "帮忙搬家", 39.9, 116.4);
        for (String[] helper : new String[][]{first, second}) {
            post("reComment/auth/insertCommentInfo.json", "token", helper[0], "releaseid", help,
                    "newsuserid", me[1], "commentcontent", "我有空");
        }
        loginAs(me);
        MyEventActivity events = openMyEvents();
        // The help request is this user's only event, so it is position 0 of the first tab.
        rows(events, 1).findViewHolderForAdapterPosition(0).itemView.performClick();
        QiuZhuDetailActivity detail = follow(events, QiuZhuDetailActivity.class);
        waitFor(() -> detail.findViewById(R.id.tv_complete_event).getVisibility() == View.VISIBLE);
        click(detail, R.id.tv_complete_event);
        confirm();
        // The detail page starts rating for a result; the rating screen is started here from that
        // intent, and RESULT_OK is handed back later.
        ShadowActivity.IntentForResult complete = shadowOf(detail).getNextStartedActivityForResult();
        EvalutaeActivity evaluate = start(EvalutaeActivity.class, complete.intent);
        click(evaluate, R.id.tv_evaluate);
        // Rating with nobody picked must be refused.
        waitForToast("请选择要评分的帮助者");

        ShadowActivity.IntentForResult pick = addToTier(evaluate, R.id.grid_first);
        // The first tier takes at most one helper, so the second tap below must be refused with a
        // toast, and only the first candidate stays picked.
        assertEquals(1, pick.intent.getIntExtra("max_count", 0));
        SelEventMemberActivity members = start(SelEventMemberActivity.class, pick.intent);
        RecyclerView candidates = (RecyclerView) members.findViewById(R.id.recycler_view);
        waitFor(() -> candidates.getAdapter().getItemCount() == 2);
        layout(candidates);
        candidates.findViewHolderForAdapterPosition(0).itemView.performClick();
        candidates.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitForToast("最多选择1人");
        returnPicked(evaluate, pick, members);

        Dialog asked = ShadowDialog.getLatestDialog();
        click(evaluate, R.id.tv_evaluate);
        waitForToast("评分成功...");
        confirmNext(asked);
        assertTrue(evaluate.isFinishing());

        // RESULT_OK is handed back to the detail page before grade info is opened; the first tier
        // then lists only the first commenter.
        shadowOf(detail).receiveResult(complete.intent, Activity.RESULT_OK, null);
        click(detail, R.id.tv_grade_info);
        GradeListActivity grades = follow(detail, GradeListActivity.class);
        GridView tier = (GridView) grades.findViewById(R.id.grid_first);
        waitFor(() -> tier.getAdapter() != null && tier.getAdapter().getCount() == 1);
        assertEquals(first[2], tierUser(grades, R.id.grid_first));
    }

    @Test
    public void finishedEventsAreDeletedInEditMode() throws Exception {
        String[] me = user("18708080208");
        String rescue = publish(me[0], 0, "找到孩子了", 39.9, 116.4);
        // Disbanding the group through the API finishes the rescue, so it appears in the second
        // tab with the rating info action.
        post("imGroupMemeber/auth/disbandGroupMemeberInfo.json", "token", me[0], "releaseType", "0",
                "releaseId", rescue, "groupchatId", detail(me[0], rescue).getString("groupchatnoId"));
        loginAs(me);
        MyEventActivity events = openMyEvents();
        selectTab(events, 1);
        RecyclerView rows = rows(events, 1);
        assertEquals("评分信息", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_fun)).getText().toString());
        TopBar topBar = (TopBar) events.findViewById(R.id.top_bar);
        // The right text toggles edit mode and reads as done while it is on, which also shows the
        // select-all and delete bar.
        topBar.getTvRight().performClick();
        assertEquals("完成", topBar.getTvRight().getText().toString());
        SelAllDelLayout bar = (SelAllDelLayout) events.findViewById(R.id.sel_all_del_layout);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // Deleting with nothing selected is refused; select-all then picks the one finished event.
        bar.tvDelete.performClick();
        waitForToast("请选择要删除的千应事件");
        bar.rlSelectAll.performClick();
        bar.tvDelete.performClick();
        waitForToast("删除成功");
        // The list empties once the server confirms the deletion.
        waitFor(() -> ((SuperRvAdapter<?>) rows.getAdapter()).getDataItemCount() == 0);
    }

    @Test
    public void detailPageSharesAndComplains() throws Exception {
        String[] owner = user("18708080209");
        String[] me = user("18708080210");
        String rescue = publish(owner[0], 0, "暴雨被困", 39.9, 116.4);
        post("re/auth/help.json", "token", me[0], "releaseId", rescue);
        loginAs(me);
        MyEventActivity events = openMyEvents();
        selectTab(events, 2);
        rows(events, 1).findViewHolderForAdapterPosition(0).itemView.performClick();
        QiuZhuDetailActivity detail = follow(events, QiuZhuDetailActivity.class);
        // Opened from the joined tab, the detail is started with isQiuzhu false; the default of
        // true makes the check fail if the extra is missing.
        assertFalse(detail.getIntent().getBooleanExtra("isQiuzhu", true));
        TopBar topBar = (TopBar) detail.findViewById(R.id.top_bar);
        // The overflow icon shows only after the detail has loaded.
        waitFor(() -> topBar.getIvRight().getVisibility() == View.VISIBLE);

        topBar.getIvRight().performClick();
        popup().getContentView().findViewById(R.id.tv_share).performClick();
        EaseShareDialog share = (EaseShareDialog) ShadowDialog.getLatestDialog();
        // No app for that share target is installed under Robolectric, so sharing ends in the
        // install toast.
        share.findViewById(R.id.ll_weixin).performClick();
        waitForToast("请安装微信");

        topBar.getIvRight().performClick();
        popup().getContentView().findViewById(R.id.tv_tousu).performClick();
        // The complaint targets the event's owner, not the signed-in helper, with suetype "0" and
        // the release id.
        Intent complain = shadowOf(detail).getNextStartedActivity();
        assertEquals(ComplainActivity.class.getName(), complain.getComponent().getClassName());
        assertEquals("0", complain.getStringExtra("suetype"));
        assertEquals(rescue, complain.getStringExtra("releaseId"));
        assertEquals(owner[1], complain.getStringExtra("userId"));
    }

    @Test
    public void helpHistoryShowsEveryPage() throws Exception {
        String[] owner = user("18708080211");
        for (int i = 1; i <= 12; i++) {
            // Twelve help requests fill one page of ten plus two more.
            publish(owner[0], 1, "求助" + i, 39.9, 116.4);
        }
        loginAs("18708080212", "pw");
        // Another user views the owner's history, passing the owner's uid as userid.
        HistoryOfHelpActivity history = start(HistoryOfHelpActivity.class, new Intent().putExtra("userid", owner[1]));
        RecyclerView rows = (RecyclerView) history.findViewById(R.id.recycler_view);
        SuperRvAdapter<?> adapter = (SuperRvAdapter<?>) rows.getAdapter();
        waitFor(() -> adapter.getDataItemCount() == 10);
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) history.findViewById(R.id.smart_refresh_layout)).autoLoadmore();
        waitFor(() -> adapter.getDataItemCount() == 12);
        layout(rows);
        // The newest request is listed first.
        assertEquals("求助12", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_content_title)).getText().toString());
    }

    private static MyEventActivity openMyEvents() {
        MainActivity main = mainTab("我的");
        // Opens the list from the mine tab, the way a user reaches it.
        click(main, R.id.tv_my_event);
        return follow(main, MyEventActivity.class);
    }

    private static void selectTab(MyEventActivity events, int index) {
        ((TabLayout) events.findViewById(R.id.tab_layout)).getTabAt(index).select();
        // Idling runs the tab change's posted work before the list is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The rows of the shown tab, once it has the given number of events. */
    private static RecyclerView rows(MyEventActivity events, int count) {
        // A one-slot array lets the lambda store the list it finds; the lookup repeats on every
        // pass because the tab's page may not exist yet.
        RecyclerView[] rows = new RecyclerView[1];
        waitFor(() -> {
            rows[0] = (RecyclerView) events.findViewById(R.id.recycler_view);
            return rows[0] != null && ((SuperRvAdapter<?>) rows[0].getAdapter()).getDataItemCount() == count;
        });
        // Laid out so that view holders exist for findViewHolderForAdapterPosition.
        layout(rows[0]);
        return rows[0];
    }

    private static String title(RecyclerView rows, int position) {
        return ((TextView) rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_title)).getText().toString();
    }

    /** Taps the add cell of a rating tier; answers the picker it starts. */
    private static ShadowActivity.IntentForResult addToTier(Activity evaluate, int tier) {
        GridView grid = (GridView) evaluate.findViewById(tier);
        // Builds cell 0 through the adapter instead of reading a laid-out child; its iv_delete
        // view is the one that starts the picker.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.iv_delete).performClick();
        return shadowOf(evaluate).getNextStartedActivityForResult();
    }

    /** Confirms the picked candidates and hands the picker's answer back. */
    private static void returnPicked(Activity evaluate, ShadowActivity.IntentForResult pick, Activity picker) {
        ((TopBar) picker.findViewById(R.id.top_bar)).getTvRight().performClick();
        // Robolectric does not pass a finished picker's result back, so it is delivered by hand
        // with the picker's result code and data.
        shadowOf(evaluate).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static String tierUser(Activity activity, int tier) {
        GridView grid = (GridView) activity.findViewById(tier);
        // Cell 0 holds the first picked user once the picker's result has been applied.
        return ((TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.tv_user_name)).getText().toString();
    }

    private static PopupWindow popup() {
        // The latest popup window shown anywhere in the app, which here is the detail page's
        // overflow menu.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
