/*
 * Tests the friend profile screen and the screens it starts for a result. Tests sign in as a
 * seeded user and either open a contacts-tab entry with openFriend or search for a stranger, then
 * drive FriendInfoActivity. Screens started for a result, SendMsgActivity and AddTagActivity, are
 * launched by hand from the recorded intent. The request is kept so that their result can be
 * handed back with receiveResult and the profile's reaction checked. Server state is verified
 * afterwards through API calls made as the other user.
 */
package com.welsatec.app.activitys.chat;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.syralio.oceans.widget.FlowLayout;
import com.syralio.oceans.widget.TopBar;
import com.welsatec.app.ContactsTestBase;
import com.welsatec.app.MainActivity;
import com.welsatec.app.R;
import com.welsatec.app.activitys.events.HistoryOfHelpActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** A user's profile, the friend request, a friend's tags, remark name and deletion. */
public class FriendInfoJobsTest extends ContactsTestBase {

    @Test
    public void aFriendsProfileOpensTheChat() throws Exception {
        loginAs("13830000001", "pw");
        // Contact 0 on this account is a friend with user id 10002, so the friend actions show and
        // the add button is hidden.
        FriendInfoActivity info = openFriend(contactsTab(), 0);
        assertEquals("李医生", text(info, R.id.tv_user_name));
        assertEquals("地区：未设置", text(info, R.id.tv_area));
        assertEquals(View.VISIBLE, info.findViewById(R.id.ll_friend).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.tv_add).getVisibility());
        click(info, R.id.el_help_history);
        // The help history screen receives the friend's user id as userid.
        assertEquals("10002", follow(info, HistoryOfHelpActivity.class).getIntent().getStringExtra("userid"));
        click(info, R.id.tv_send_msg);
        // The chat is opened with the user id prefixed by qyjz, chatType 1 and the friend's
        // display name.
        Intent chat = follow(info, ChatActivity.class).getIntent();
        assertEquals("qyjz10002", chat.getStringExtra("userId"));
        assertEquals(1, chat.getIntExtra("chatType", 0));
        assertEquals("李医生", chat.getStringExtra("ToPeopleNickName"));
    }

    @Test
    public void aFriendRequestNeedsAMessage() throws Exception {
        // The stranger must exist before the search can find it.
        JSONObject stranger = user("13830000005");
        loginAs("13830000004", "pw");
        MainActivity main = contactsTab();
        more(main, R.id.tv_add_friend);
        SearchFriendActivity search = follow(main, SearchFriendActivity.class);
        search(search, "13830000005");
        RecyclerView rows = (RecyclerView) search.findViewById(R.id.recycler_view);
        waitFor(() -> rows(rows) == 1);
        row(rows, 0).performClick();
        FriendInfoActivity info = follow(search, FriendInfoActivity.class);
        // The add button only becomes visible after the profile has loaded without a friendship.
        waitFor(() -> info.findViewById(R.id.tv_add).getVisibility() == View.VISIBLE);
        click(info, R.id.tv_add);
        // Starting SendMsgActivity from the recorded intent keeps the request that receiveResult
        // matches later.
        ShadowActivity.IntentForResult request = shadowOf(info).getNextStartedActivityForResult();
        SendMsgActivity message = start(SendMsgActivity.class, request.intent);
        TextView send = ((TopBar) message.findViewById(R.id.top_bar)).getTvRight();
        // An empty verification message is refused before anything is sent.
        send.performClick();
        waitForToast("请输入验证信息");
        type(message, R.id.edit_msg, "我是你同事");
        send.performClick();
        waitFor(message::isFinishing);
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        // Handing the result back is what switches the profile's button to its waiting text and
        // disables it.
        shadowOf(info).receiveResult(request.intent, shadowOf(message).getResultCode(), shadowOf(message).getResultIntent());
        assertEquals("等待验证", text(info, R.id.tv_add));
        assertFalse(info.findViewById(R.id.tv_add).isEnabled());
        // The stranger's first add record carries the typed message, which proves it reached the
        // server.
        assertEquals("我是你同事", as(stranger, "friendship/auth/getAddRecord.json").getJSONObject("data")
                .getJSONArray("list").getJSONObject(0).getString("addmsg"));
    }

    @Test
    public void tagsAreAddedAndRemoved() throws Exception {
        loginAs("13830000006", "pw");
        // A tag is added to user 10001 through the API first, using the friendshipid from the
        // profile reply, so the panel of all tags starts with one entry.
        JSONObject other = as(me(), "mbuser/auth/getOtherUserById.json", "goalid", "10001").getJSONObject("data");
        as(me(), "mbLabel/auth/addLabel.json", "userid", "10001", "labelname", "邻居", "friendshipid",
                other.getString("friendshipid"));
        FriendInfoActivity info = openFriend(contactsTab(), 0);
        click(info, R.id.el_tag);
        ShadowActivity.IntentForResult request = shadowOf(info).getNextStartedActivityForResult();
        AddTagActivity tags = start(AddTagActivity.class, request.intent);
        FlowLayout friendTags = (FlowLayout) tags.findViewById(R.id.flow_layout_edit);
        FlowLayout allTags = (FlowLayout) tags.findViewById(R.id.flow_layout_exist);
        // The panel of all tags loads asynchronously, so the screen is ready once it holds that
        // one entry.
        waitFor(() -> allTags.getChildCount() == 1);
        // A blank name is refused. addTag idles the main looper, so the toast is already there.
        addTag(friendTags, " ");
        assertEquals("请填写标签内容", ShadowToast.getTextOfLatestToast());
        addTag(friendTags, "同事");
        // The friend's tags hold only the trailing add entry at first, so each added tag raises
        // the count by one: 1, then 2, then 3.
        waitFor(() -> friendTags.getChildCount() == 2);
        addTag(friendTags, "邻居");
        // The second name matches the pre-existing tag, so the panel of all tags reaches 2
        // entries.
        waitFor(() -> friendTags.getChildCount() == 3 && allTags.getChildCount() == 2);
        // The pre-existing tag stays first in the panel.
        assertEquals("邻居", ((TextView) allTags.getChildAt(0)).getText().toString());

        // Tapping a friend tag removes it. After the first removal the panel of all tags drops
        // back to one entry, still the pre-existing tag.
        friendTags.getChildAt(0).performClick();
        waitFor(() -> friendTags.getChildCount() == 2 && allTags.getChildCount() == 1);
        assertEquals("邻居", ((TextView) allTags.getChildAt(0)).getText().toString());
        friendTags.getChildAt(0).performClick();
        waitFor(() -> friendTags.getChildCount() == 1);
    }

    @Test
    public void aRemarkNameShowsInTheList() throws Exception {
        loginAs("13830000002", "pw");
        MainActivity main = contactsTab();
        FriendInfoActivity info = openFriend(main, 0);
        click(info, R.id.el_remark);
        // The remark dialog's view is the EditText itself.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("李大夫");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "李大夫".equals(text(info, R.id.tv_user_name)));
        ListView list = (ListView) main.findViewById(R.id.list_view);
        // ListView only creates its child rows on layout, so the list is laid out again on each
        // poll before row 1 is read.
        waitFor(() -> {
            layout(list);
            return "李大夫".equals(text(list.getChildAt(1), R.id.tv_user_name));
        });
    }

    @Test
    public void aDeletedFriendLeavesTheList() throws Exception {
        loginAs("13830000003", "pw");
        MainActivity main = contactsTab();
        FriendInfoActivity info = openFriend(main, 0);
        click(info, R.id.tv_delete);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(info::isFinishing);
        ListView list = (ListView) main.findViewById(R.id.list_view);
        // The contacts list must drop to 3 entries once the friend is deleted.
        waitFor(() -> list.getCount() == 3);
    }

    /** Adds a tag through the trailing "添加标签" entry and its dialog, shown before it is used. */
    private static void addTag(FlowLayout friendTags, String name) {
        // The add entry is the last child, after any tags.
        friendTags.getChildAt(friendTags.getChildCount() - 1).performClick();
        // Idling lets the click's dialog show, so getLatestDialog returns it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.edt_tag)).setText(name);
        dialog.findViewById(R.id.tv_sure).performClick();
        // The second idle runs the confirm's effects before the caller checks toasts or counts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
