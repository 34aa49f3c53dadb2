/*
 * Checks how help-request pushes reach the chats tab and what the push list and comment list
 * screens do with them. Each test sets up users, friendships, events and comments through server
 * calls, then opens MainActivity on the chats tab and waits for the summary rows to fill. From
 * there it follows taps into ChatPushActivity and, in the second test, into
 * ChatPushCommentListActivity. Activities that the tests do not continue in are checked only
 * through the intents that started them.
 */
package com.welsatec.app.activitys.chat;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.quaribex.EmojiInpuLayout;
import com.syralio.oceans.widget.TopBar;
import com.welsatec.app.ChatsTestBase;
import com.welsatec.app.MainActivity;
import com.welsatec.app.R;
import com.welsatec.app.activitys.events.QiuZhuDetailActivity;
import com.welsatec.app.activitys.events.ReplyListActivity;
import com.welsatec.app.activitys.map.GroupMapActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The pushes about help requests on the chats tab, and a help request's comments. */
public class ChatPushJobsTest extends ChatsTestBase {

    @Test
    public void thePushRowsAndAListOpenTheMapOrTellTheContentIsGone() throws Exception {
        JSONObject friend = user("13872000002");
        signIn("13872000001");
        // The friend request and its acceptance are done through the API, so the tab starts with
        // an accepted friend.
        as(friend, "friendship/auth/applyFriending.json", "friendid", me().getString("uid"), "showType", "0");
        as(me(), "friendship/auth/acceptMakeFriendsAsk.json", "friendid", friend.getString("uid"), "showType", "0");
        // Places this user about 0.001 degrees from the coordinates publish uses for every event.
        as(me(), "mbuser/auth/upLocal.json", "lat", "30.0", "lng", "120.0");
        // A type 0 and a type 1 event are published. Only the type 1 id is kept, since only it is
        // expected in the help list.
        publish(friend, "0", "山里迷路", "天黑了找不到路");
        String help = publish(friend, "1", "求借雨伞", "雨太大了");
        MainActivity main = chatsTab().get();
        // The help row's text is the signal that the pushes have loaded before the other rows are
        // checked.
        waitFor(() -> text(main, R.id.tv_qiuzhu_message).length() > 0);
        // Both rescue rows show the type 0 event and the help row shows the type 1 event with its
        // unread mark. The comment-reply row stays empty with its mark hidden because nobody has
        // commented yet.
        assertEquals("13872000002:天黑了找不到路", text(main, R.id.tv_qiujiu_message));
        assertEquals("13872000002:天黑了找不到路", text(main, R.id.tv_hyqj_message));
        assertEquals("13872000002:雨太大了", text(main, R.id.tv_qiuzhu_message));
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_qiuzhu_weidu).getVisibility());
        assertEquals("", text(main, R.id.tv_qzhf_message));
        assertEquals(View.GONE, main.findViewById(R.id.iv_pinglunhuifu).getVisibility());

        click(main, R.id.linear_qiuzhu);
        ChatPushActivity pushes = follow(main, ChatPushActivity.class);
        assertEquals("求助", text(pushes, R.id.tv_center));
        RecyclerView rows = (RecyclerView) pushes.findViewById(R.id.recycler_view);
        // Exactly one row, so the rescue event is not listed among the help pushes.
        waitFor(() -> rows(rows) == 1);
        assertEquals("求借雨伞", text(row(rows, 0), R.id.tv_title));
        assertEquals("13872000002:雨太大了", text(row(rows, 0), R.id.tv_content));
        // Tapping a live row opens GroupMapActivity, carrying the release id as releaseId.
        row(rows, 0).performClick();
        Intent map = shadowOf(pushes).getNextStartedActivity();
        assertEquals(GroupMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(help, map.getStringExtra("releaseId"));

        // After the server deletes the release, a new screen with the same intent still lists the
        // push. Tapping it now shows the removed-content toast instead of opening the map.
        server.removeRelease(help);
        ChatPushActivity again = start(ChatPushActivity.class, pushes.getIntent());
        RecyclerView gone = (RecyclerView) again.findViewById(R.id.recycler_view);
        waitFor(() -> rows(gone) == 1);
        row(gone, 0).performClick();
        assertEquals("该内容已被后台系统清除.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aHelpRequestsCommentsAreReadCommentedAndReplied() throws Exception {
        JSONObject friend = user("13872000012");
        signIn("13872000011");
        // This user publishes the help request and the friend comments on it, so the push is a
        // reply to this user.
        String help = publish(me(), "1", "求借雨伞", "雨太大了");
        as(friend, "reComment/auth/insertCommentInfo.json", "newsuserid", me().getString("uid"), "releaseid", help,
                "commentcontent", "我有伞");
        MainActivity main = chatsTab().get();
        // The reply row shows the commenter's number, a colon and the comment text.
        waitFor(() -> "13872000012:我有伞".equals(text(main, R.id.tv_qzhf_message)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_pinglunhuifu).getVisibility());
        click(main, R.id.linear_qiuzhuhuifu);
        ChatPushActivity pushes = follow(main, ChatPushActivity.class);
        RecyclerView rows = (RecyclerView) pushes.findViewById(R.id.recycler_view);
        waitFor(() -> rows(rows) == 1);
        // In the reply list, a row's title is the commenter's number.
        assertEquals("13872000012", text(row(rows, 0), R.id.tv_title));
        row(rows, 0).performClick();

        ChatPushCommentListActivity comments = follow(pushes, ChatPushCommentListActivity.class);
        RecyclerView list = (RecyclerView) comments.findViewById(R.id.recycler_view);
        // Row 0 holds the help request's own text and row 1 holds the friend's comment.
        waitFor(() -> rows(list) == 1 && text(row(list, 1), R.id.tv_content).length() > 0);
        assertEquals("雨太大了", text(row(list, 0), R.id.tv_content));
        assertEquals("我有伞", text(row(list, 1), R.id.tv_content));
        // Once the list is open, the numner in the first msg3 entry on the server reads 0.
        assertEquals(0, as(me(), "sysmsg/auth/getListOne.json").getJSONObject("data").getJSONArray("msg3")
                .getJSONObject(0).getInt("numner"));

        // Opening the input and sending with an empty box must be refused.
        click(comments, R.id.rl_comment);
        EmojiInpuLayout input = (EmojiInpuLayout) comments.findViewById(R.id.emoji_input_layout);
        View send = input.findViewById(com.quaribex.R.id.tv_send);
        send.performClick();
        waitForToast("评论内容不能为空");
        input.edit.setText("谢谢");
        send.performClick();
        waitForToast("评论成功");
        // The new comment appears in the list after the success toast.
        waitFor(() -> rows(list) == 2 && "谢谢".equals(text(row(list, 1), R.id.tv_content)));

        // Tapping comment row 2 turns the input into a reply to that comment, and an empty reply
        // has its own refusal toast.
        row(list, 2).performClick();
        input.edit.setText("");
        send.performClick();
        waitForToast("回复内容不能为空");
        input.edit.setText("在哪");
        send.performClick();
        waitForToast("回复成功");
        // The reply appears as one child in that row's reply layout, and the friend has exactly
        // one type 5 system message.
        waitFor(() -> ((ViewGroup) row(list, 2).findViewById(R.id.reply_layout)).getChildCount() == 1);
        assertEquals(1, as(friend, "sysmsg/auth/getList.json", "type", "5").getJSONArray("data").length());

        ((ViewGroup) row(list, 2).findViewById(R.id.reply_layout)).getChildAt(0).performClick();
        // Tapping the reply opens ReplyListActivity.
        Intent thread = shadowOf(comments).getNextStartedActivity();
        assertEquals(ReplyListActivity.class.getName(), thread.getComponent().getClassName());
        ((TopBar) comments.findViewById(R.id.top_bar)).getTvRight().performClick();
        Intent detail = shadowOf(comments).getNextStartedActivity();
        assertEquals(QiuZhuDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(help, detail.getStringExtra("releaseId"));
        assertTrue(detail.getBooleanExtra("isQiuzhu", false));
    }

    /** Publishes an event of this type (0 rescue, 1 help request) where the signed-in user is; answers its id. */
    private static String publish(JSONObject user, String type, String name, String doc) throws Exception {
        // Every event is placed at 30.001, 120.001. optString does not throw when releaseid is
        // missing, so a bad reply shows up later, where the id is compared.
        return as(user, "re/auth/release.json", "releaseType", type, "releaseName", name, "releaseDoc", doc,
                "releaseLat", "30.001", "releaseLog", "120.001").getJSONObject("data").optString("releaseid");
    }
}
