/*
 * Exercises the event card that opens when an event's marker is tapped on the map, and the screens
 * it leads to: comments and replies on a help request, the reply list, joining a rescue's group
 * chat, sharing and complaining. Each test first moves the device to its own point with fixAt and
 * publishes its event there through the API, so openCard only has to wait for that area's markers.
 * Results the UI does not show are checked by reading the server back through comments() or
 * detail(). Text input always goes through send(), which expects the emoji input to be open
 * already.
 */
package com.welsatec.app.activitys.events;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.library.SuperRvAdapter;
import com.quaribex.EmojiInpuLayout;
import com.syralio.oceans.widget.TopBar;
import com.welsatec.app.R;
import com.welsatec.app.activitys.chat.ChoicesFriendActivity;
import com.welsatec.app.activitys.chat.SelectContactActivity;
import com.welsatec.app.bean.QiuZhuReplyBean;
import com.welsatec.app.windows.ShareDialog;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The event card (EventActivity) as the map's marker opens it, and the screens it leads to.
 */
public class EventCardJobsTest extends EventsTestBase {

    @Test
    public void helpRequestCardTakesCommentsAndReplies() throws Exception {
        fixAt(32.1, 112.1);
        String[] owner = user("18708080101");
        // Type 1 publishes a help request, whose card offers commenting; type 0 in the other tests
        // gives a rescue, whose card offers helping instead.
        String help = publish(owner[0], 1, "求借充电宝", 32.1, 112.1);
        loginAs("18708080102", "pw");
        EventActivity card = openCard(help);
        assertEquals("求借充电宝", text(card, R.id.tv_title));
        assertEquals("千应求助", text(card, R.id.tv_event_category));
        assertEquals("评论", text(card, R.id.tv_do));

        // The action button opens the input; an empty send must be refused before the real comment
        // is posted.
        click(card, R.id.tv_do);
        send(card, "");
        waitForToast("评论内容不能为空");
        send(card, "我有一个");
        waitForToast("评论成功");
        RecyclerView comments = (RecyclerView) card.findViewById(R.id.recycler_view);
        // The adapter has one row above the comments, so a single comment means two items and sits
        // at position 1.
        waitFor(() -> comments.getAdapter().getItemCount() == 2);
        // View holders exist only after layout, so findViewHolderForAdapterPosition would return
        // null without this call.
        layout(comments);
        View row = comments.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("我有一个", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());

        // Tapping a comment switches the input to replying to it, and an empty reply has its own
        // toast, distinct from the empty-comment one.
        row.performClick();
        send(card, "");
        waitForToast("回复内容不能为空");
        send(card, "放在前台了");
        waitForToast("回复成功");
        // The reply is checked on the server, read with the owner's token: the first comment's
        // first reply must carry the sent text.
        JSONObject comment = comments(owner[0], help).getJSONObject(0);
        assertEquals("放在前台了", comment.getJSONArray("replyList").getJSONObject(0).getString("replycontent"));
    }

    @Test
    public void manyRepliesOpenTheirListWhereARepliesToAReply() throws Exception {
        fixAt(32.4, 112.4);
        String[] owner = user("18708080103");
        String[] other = user("18708080104");
        String help = publish(owner[0], 1, "寻找走失的猫", 32.4, 112.4);
        // One comment by the other user, then three replies from the owner to it, so the card
        // shows a reply_layout that opens the full list.
        post("reComment/auth/insertCommentInfo.json", "token", other[0], "releaseid", help, "newsuserid", owner[1],
                "commentcontent", "在公园见过");
        String commentId = comments(owner[0], help).getJSONObject(0).getString("commentid");
        for (String words : new String[]{"哪个公园", "北海公园", "谢谢"}) {
            // additionalmark 0 with berestoredid set to the commenter is the same form the later
            // checks read back for a reply to the comment itself.
            post("reReply/auth/insertReReplyInfo.json", "token", owner[0], "commentid", commentId,
                    "berestoredid", other[1], "additionalmark", "0", "replycontent", words);
        }
        loginAs(other);
        EventActivity card = openCard(help);
        RecyclerView comments = (RecyclerView) card.findViewById(R.id.recycler_view);
        waitFor(() -> comments.getAdapter().getItemCount() == 2);
        layout(comments);
        // reply_layout is tapped instead of the row, because tapping the row itself starts a
        // reply.
        comments.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.reply_layout).performClick();
        ReplyListActivity replies = follow(card, ReplyListActivity.class);
        SuperRvAdapter<?> list = (SuperRvAdapter<?>) ((RecyclerView) replies.findViewById(R.id.recycler_view)).getAdapter();
        waitFor(() -> list.getDataItemCount() == 3);

        // Item 1 is one of the owner's replies, so answering it is a reply to a reply: the server
        // stores additionalmark 1 and the owner as the one replied to, at index 3 after the three
        // replies added above.
        replies.onClickContent((QiuZhuReplyBean) list.getDatatItem(1));
        send(replies, "就在湖边");
        waitForToast("回复成功");
        JSONObject reply = comments(owner[0], help).getJSONObject(0).getJSONArray("replyList").getJSONObject(3);
        assertEquals(1, reply.getInt("additionalmark"));
        assertEquals(owner[1], reply.getString("berestoredid"));

        // Picking a reply and then tapping the comment bar switches back to replying to the
        // comment, so the next reply has additionalmark 0 and names the commenter.
        replies.onClickContent((QiuZhuReplyBean) list.getDatatItem(1));
        click(replies, R.id.rl_comment);
        // Clears the earlier success toast, so the wait below needs a new one with the same text.
        ShadowToast.reset();
        send(replies, "我也去找");
        waitForToast("回复成功");
        reply = comments(owner[0], help).getJSONObject(0).getJSONArray("replyList").getJSONObject(4);
        assertEquals(0, reply.getInt("additionalmark"));
        assertEquals(other[1], reply.getString("berestoredid"));
    }

    @Test
    public void helperJoinsRescueAndOwnerEntersItsGroupChat() throws Exception {
        fixAt(32.7, 112.7);
        String[] owner = user("18708080105");
        String rescue = publish(owner[0], 0, "突发心脏病", 32.7, 112.7);
        // The group chat id is read before anyone joins, so both the helper's and the owner's chat
        // intents can be checked against it.
        String group = detail(owner[0], rescue).getString("groupchatid");
        String[] helper = user("18708080106");
        loginAs(helper);
        EventActivity card = openCard(rescue);
        assertEquals("帮助", text(card, R.id.tv_do));
        click(card, R.id.tv_do);
        // Joining closes the card and opens the group chat; participateType 1 confirms that the
        // server recorded the helper.
        waitFor(card::isFinishing);
        Intent joined = shadowOf(card).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), joined.getComponent().getClassName());
        assertEquals(group, joined.getStringExtra("userId"));
        assertEquals(1, detail(helper[0], rescue).getInt("participateType"));

        loginAs(owner);
        EventActivity own = openCard(rescue);
        // For the owner, the same button enters the chat, and the intent carries chat type 2, the
        // release id and the help flag.
        assertEquals("进入", text(own, R.id.tv_do));
        click(own, R.id.tv_do);
        Intent chat = shadowOf(own).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(group, chat.getStringExtra("userId"));
        assertEquals(2, chat.getIntExtra("chatType", 0));
        assertEquals(rescue, chat.getStringExtra("releaseId"));
        assertTrue(chat.getBooleanExtra("group_chat_is_ask_help", false));
        assertEquals("1", detail(owner[0], rescue).getString("memberCount"));
    }

    @Test
    public void eventIsSharedWithAFriendAndToTheCircle() throws Exception {
        fixAt(33.0, 113.0);
        String[] owner = user("18708080107");
        String rescue = publish(owner[0], 0, "路遇车祸", 33.0, 113.0);
        loginAs("18708080108", "pw");
        EventActivity card = openCard(rescue);
        click(card, R.id.fl_share);
        // The share sheet is the latest dialog shown; its friend option starts the friend chooser
        // with the event as a name card: message type 2, the title as nick and the release id as
        // userid.
        ShareDialog share = (ShareDialog) ShadowDialog.getLatestDialog();
        share.findViewById(R.id.tv_share_friend).performClick();
        Intent friend = shadowOf(card).getNextStartedActivity();
        assertEquals(ChoicesFriendActivity.class.getName(), friend.getComponent().getClassName());
        assertEquals(2, friend.getIntExtra("message_type", 0));
        assertEquals("路遇车祸", friend.getStringExtra("nick"));
        assertEquals(rescue, friend.getStringExtra("userid"));
        // Robolectric only records started activities, so each screen is started here from the
        // recorded intent, and the picker's result is handed back by hand.
        ChoicesFriendActivity choose = start(ChoicesFriendActivity.class, friend);
        ShadowActivity.IntentForResult pick = shadowOf(choose).getNextStartedActivityForResult();
        SelectContactActivity select = start(SelectContactActivity.class, pick.intent);
        RecyclerView friends = (RecyclerView) select.findViewById(R.id.recycler_view);
        waitFor(() -> friends.getAdapter().getItemCount() == 3);
        layout(friends);
        // Picking the first friend and confirming in the top bar sets the picker's result, which
        // the chooser then turns into a chat.
        friends.findViewHolderForAdapterPosition(0).itemView.performClick();
        select.findViewById(R.id.top_bar).findViewById(R.id.tv_right).performClick();
        shadowOf(choose).receiveResult(pick.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        ChatActivity chat = follow(choose, ChatActivity.class);
        ListView messages = (ListView) chat.findViewById(R.id.list);
        layout(messages);
        // The first message of the new chat is the event's name card, showing the category label
        // and the event title.
        View nameCard = messages.getChildAt(0);
        assertEquals("[千应求救]", ((TextView) nameCard.findViewById(R.id.tv_type)).getText().toString());
        assertEquals("路遇车祸", ((TextView) nameCard.findViewById(R.id.tv_nick)).getText().toString());


        // The card is still open behind the chat, so the share sheet can be opened again, this
        // time for the circle.
        click(card, R.id.fl_share);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_circle).performClick();
        waitForToast("分享成功");
    }

    @Test
    public void eventIsComplainedAbout() throws Exception {
        fixAt(33.3, 113.3);
        String[] owner = user("18708080109");
        String rescue = publish(owner[0], 0, "遭遇诈骗", 33.3, 113.3);
        loginAs("18708080110", "pw");
        EventActivity card = openCard(rescue);
        click(card, R.id.fl_tousu);
        ComplainActivity complain = follow(card, ComplainActivity.class);
        // The complaint is filed against the event's owner, with suetype "0", before any text is
        // sent.
        assertEquals("0", complain.getIntent().getStringExtra("suetype"));
        assertEquals(owner[1], complain.getIntent().getStringExtra("userId"));
        type(complain, R.id.edt_content, "虚假求救");
        ((TopBar) complain.findViewById(R.id.top_bar)).getTvRight().performClick();
        waitForToast("提交成功");
    }

    private static void send(Activity activity, String text) {
        EmojiInpuLayout input = (EmojiInpuLayout) activity.findViewById(R.id.emoji_input_layout);
        // Asserting visibility first makes a test fail here, rather than later, when the input was
        // not opened beforehand.
        assertEquals(View.VISIBLE, input.getVisibility());
        input.edit.setText(text);
        input.findViewById(R.id.tv_send).performClick();
    }

    private static JSONArray comments(String token, String releaseId) throws Exception {
        // Reads a release's comments with the given token; each entry carries its replies in
        // replyList, which the index checks above expect oldest first.
        return new JSONObject(post("reComment/auth/selectCommentListByReId.json", "token", token,
                "releaseId", releaseId)).getJSONArray("data");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
