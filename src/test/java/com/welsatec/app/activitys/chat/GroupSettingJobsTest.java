/*
 * Tests the group settings screen reached from a group chat. group() builds a group of two through
 * the server API. settings() delivers a member's message, opens that conversation from the chats
 * tab and launches GroupSettingActivity from the intent the chat requested, keeping the chat and
 * that request in fields. Sub-screens started for a result are launched by hand, and back() passes
 * each result one level up, first to settings and then to the chat, so changes can be checked on
 * both. Server state is read back through API calls and local history through EMClient's
 * conversation.
 */
package com.welsatec.app.activitys.chat;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CompoundButton;
import android.widget.GridView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.syralio.oceans.widget.TextSwitchView;
import com.syralio.oceans.widget.TopBar;
import com.welsatec.app.ChatsTestBase;
import com.welsatec.app.R;
import com.welsatec.app.widget.QiutGroupDialog;
import com.welsatec.app.windows.GroupQRCodeDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A group's settings, reached from its chat on the chats tab. */
public class GroupSettingJobsTest extends ChatsTestBase {

    /**
     * Set by each settings() call, so it always refers to the chat from the latest call. back()
     * returns the settings result to it.
     */
    private ChatActivity chat;
    /**
     * The chat's request for the settings screen, kept so back() can deliver the settings result
     * under it.
     */
    private ShadowActivity.IntentForResult settingsRequest;

    @Test
    public void membersQrCodeSwitchesAndClearingTheHistory() throws Exception {
        JSONObject friend = user("13871000002");
        signIn("13871000001");
        String group = group("登山群", friend);
        GroupSettingActivity settings = settings(group, friend);
        GridView grid = (GridView) settings.findViewById(R.id.gridview);
        // Two members give 4 cells: two avatars, then the add entry at 2 and the remove entry at
        // 3. The last test shows that after one member joins, the remove entry is cell 4.
        assertEquals(4, grid.getAdapter().getCount());
        // Here this user is the owner and sees delete-and-quit. A member sees only quit, as in the
        // leave test.
        assertEquals("删除并退出", text(settings, R.id.tv_delete_and_quit));
        // Laying out the grid creates its child views, without which getChildAt has no cells to
        // return.
        layout(grid);
        // Cell 1 is the friend, and tapping it opens their profile with their uid as friendId.
        assertEquals("13871000002", text(grid.getChildAt(1), R.id.tv_user_name));
        grid.getChildAt(1).performClick();
        assertEquals(friend.getString("uid"), follow(settings, FriendInfoActivity.class).getIntent().getStringExtra("friendId"));

        click(settings, R.id.tv_group_erweima);
        Dialog qr = ShadowDialog.getLatestDialog();
        // The dialog must be a GroupQRCodeDialog that is showing, titled with the group name.
        assertTrue(qr instanceof GroupQRCodeDialog && qr.isShowing());
        assertEquals("登山群", text(qr.getWindow().getDecorView(), R.id.tv_user_name));

        // Three toggles. The server then reports disturb, addressbook and groupmembersnick as
        // 0,0,1.
        switchOf(settings, R.id.ts_disturb).performClick();
        switchOf(settings, R.id.ts_savo_to_contact).performClick();
        switchOf(settings, R.id.ts_show_memeber_name).performClick();
        waitFor(() -> "0,0,1".equals(switches(group)));
        // With the switches changed, an incoming group message is still stored in the local
        // conversation.
        receive("qyjz" + friend.getString("uid"), group, true, "有人吗");
        assertEquals(1, EMClient.getInstance().chatManager().getConversation(group).getAllMessages().size());

        // Clearing the history empties the local conversation and shows a toast.
        click(settings, R.id.tv_clear_chat_record);
        assertEquals("已清除", ShadowToast.getTextOfLatestToast());
        assertEquals(0, EMClient.getInstance().chatManager().getConversation(group).getAllMessages().size());
    }

    @Test
    public void renameTheGroupAndMyNickInIt() throws Exception {
        JSONObject friend = user("13871000012");
        // The value signIn returns is part of the group nick preference key, as the asserts below
        // use it.
        String me = signIn("13871000011");
        String group = group("登山群", friend);
        GroupSettingActivity settings = settings(group, friend);

        click(settings, R.id.el_group_name);
        ShadowActivity.IntentForResult request = shadowOf(settings).getNextStartedActivityForResult();
        CGroupNameActivity rename = start(CGroupNameActivity.class, request.intent);
        type(rename, R.id.edit_group_name, "徒步群");
        right(rename).performClick();
        waitFor(rename::isFinishing);
        assertEquals("修改群名称成功", ShadowToast.getTextOfLatestToast());
        // The rename result goes first to settings and then settings' result to the chat, whose
        // title must show the new name.
        back(settings, request, rename);
        back(chat, settingsRequest, settings);
        assertEquals("徒步群", text(chat, R.id.tv_center));
        // The regex pulls groupchatname out of the raw reply text.
        assertEquals("徒步群", post("groupchat/getGroupByNo.json", "groupchatno", group).replaceAll(".*\"groupchatname\":\"([^\"]*)\".*", "$1"));

        click(settings, R.id.el_my_nick_name);
        request = shadowOf(settings).getNextStartedActivityForResult();
        VerifyInfoActivity nick = start(VerifyInfoActivity.class, request.intent);
        type(nick, R.id.edit_group_nick, "队长");
        right(nick).performClick();
        waitFor(nick::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The nick is stored in system preferences under Group_Nick plus the group number plus the
        // value signIn returned.
        assertEquals("队长", sysPrefs().getString("Group_Nick" + group + me, null));
        back(settings, request, nick);
        back(chat, settingsRequest, settings);
        // A message sent from the chat after the nick change must carry the nick in its markName
        // attribute.
        type(chat, R.id.et_sendmessage, "大家好");
        click(chat, R.id.btn_send);
        assertEquals("队长", EMClient.getInstance().chatManager().getConversation(group).getLastMessage()
                .getStringAttribute("markName", null));
    }

    @Test
    public void aMemberLeavesThenTheOwnerDissolvesTheGroup() throws Exception {
        JSONObject friend = user("13871000022");
        String me = signIn("13871000021");
        JSONObject owner = me();
        String group = group("登山群", friend);
        // Now signed in as the member, whose settings are opened after a message from the owner.
        signIn("13871000022");
        GroupSettingActivity settings = settings(group, owner);
        assertEquals("退出", text(settings, R.id.tv_delete_and_quit));
        // After the member leaves, the owner's member list holds one entry.
        leave(settings);
        assertEquals(1, as(owner, "groupchat/getMemberListByNo.json", "groupchatno", group).getJSONArray("data").length());

        signIn("13871000021");
        // The owner's group nick is set through the server, so opening settings stores it locally.
        as(me(), "imGroupMemeber/auth/updateGroupMember.json", "groupchatid", group, "groupnick", "老大");
        settings = settings(group, friend);
        // settings() idles requests, so the stored nick is already in place here.
        assertEquals("老大", sysPrefs().getString("Group_Nick" + group + me, null));
        // Leaving as owner removes the local nick and dissolves the group, whose status reads 0.
        leave(settings);
        assertFalse(sysPrefs().contains("Group_Nick" + group + me));
        assertEquals(0, as(owner, "groupchat/getGroupByNo.json", "groupchatno", group).getInt("status"));
    }

    @Test
    public void quittingAGroupWhoseInfoFailedAsksFirst() throws Exception {
        JSONObject friend = user("13871000042");
        signIn("13871000041");
        JSONObject owner = me();
        String group = group("登山群", friend);
        signIn("13871000042");
        // The group is disbanded after the chat opens but before settings loads, so the settings
        // screen's group info requests fail. idleRequests lets those requests finish first.
        receive("qyjz" + owner.getString("uid"), group, true, "出发了");
        chat = openConversation(chatsTab().get(), 0);
        as(owner, "groupchat/auth/disbandGroupchat.json", "groupchatno", group);
        right(chat).performClick();
        GroupSettingActivity settings = start(GroupSettingActivity.class,
                shadowOf(chat).getNextStartedActivityForResult().intent);
        idleRequests();
        // With the group info failed, quitting must first show a QiutGroupDialog.
        click(settings, R.id.tv_delete_and_quit);
        Dialog quit = ShadowDialog.getLatestDialog();
        assertTrue(quit instanceof QiutGroupDialog && quit.isShowing());
    }

    @Test
    public void theOwnerAddsAndRemovesMembers() throws Exception {
        JSONObject friend = user("13871000032");
        signIn("13871000031");
        String group = group("登山群", friend);
        GroupSettingActivity settings = settings(group, friend);
        GridView grid = (GridView) settings.findViewById(R.id.gridview);
        layout(grid);

        // With two members, cell 2 is the add entry.
        grid.getChildAt(2).performClick();
        ShadowActivity.IntentForResult request = shadowOf(settings).getNextStartedActivityForResult();
        SelectContactAddGroupActivity add = start(SelectContactAddGroupActivity.class, request.intent);
        RecyclerView friends = (RecyclerView) add.findViewById(R.id.recycler_view);
        waitFor(() -> rows(friends) > 0);
        // Confirming with nothing selected is refused.
        right(add).performClick();
        waitForToast("请选择至少一位好友...");
        row(friends, 0).performClick();
        right(add).performClick();
        waitFor(add::isFinishing);
        assertEquals("成功添加好友", ShadowToast.getTextOfLatestToast());
        back(settings, request, add);
        // One more member makes 5 cells: three avatars plus the add and remove entries.
        waitFor(() -> grid.getAdapter().getCount() == 5);

        // The grid's children are laid out again after the adapter grew.
        layout(grid);
        // Cell 4 is now the remove entry.
        grid.getChildAt(4).performClick();
        request = shadowOf(settings).getNextStartedActivityForResult();
        SelectContactDelectGroupActivity remove = start(SelectContactDelectGroupActivity.class, request.intent);
        RecyclerView members = (RecyclerView) remove.findViewById(R.id.recycler_view);
        // The removal list shows two members.
        assertEquals(2, rows(members));
        right(remove).performClick();
        waitForToast("请选择至少一位好友...");
        // Removing both leaves 3 cells: one avatar plus the add and remove entries.
        row(members, 0).performClick();
        row(members, 1).performClick();
        right(remove).performClick();
        waitFor(remove::isFinishing);
        assertEquals("已成功移除", ShadowToast.getTextOfLatestToast());
        back(settings, request, remove);
        waitFor(() -> grid.getAdapter().getCount() == 3);
    }

    /** A life group of me and the friend, made as the contacts tab makes it; answers its number. */
    private static String group(String name, JSONObject friend) throws Exception {
        // Picture and description are sent empty. The group number comes from groupchatno in data.
        return as(me(), "groupchat/auth/buildGroupchat.json",
                "memberids", friend.getString("uid"), "groupchatname", name, "groupchatpic", "", "groupchatdesc", "")
                .getJSONObject("data").getString("groupchatno");
    }

    /** Opens the group's settings from its chat, opened on the chats tab after a message from the member. */
    private GroupSettingActivity settings(String group, JSONObject member) throws Exception {
        // The member's message is what brings the group's conversation onto the chats tab, opened
        // here as entry 0.
        receive("qyjz" + member.getString("uid"), group, true, "出发了");
        chat = openConversation(chatsTab().get(), 0);
        // chatType 2 marks the group chat, against 1 for the one-to-one chat in
        // FriendInfoJobsTest.
        assertEquals(2, chat.getIntent().getIntExtra("chatType", 0));
        right(chat).performClick();
        settingsRequest = shadowOf(chat).getNextStartedActivityForResult();
        GroupSettingActivity settings = start(GroupSettingActivity.class, settingsRequest.intent);
        // The screen counts as loaded once the grid has an adapter and both the quit text and the
        // group name are filled.
        waitFor(() -> ((GridView) settings.findViewById(R.id.gridview)).getAdapter() != null
                && text(settings, R.id.tv_delete_and_quit).length() > 0
                && text(settings.findViewById(R.id.el_group_name), R.id.tv_enter_content).length() > 0);
        // The group info's reply stores my group nick; a late one would overwrite a change.
        idleRequests();
        return settings;
    }

    private static void leave(GroupSettingActivity settings) {
        click(settings, R.id.tv_delete_and_quit);
        // tv_sure confirms the quit dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        waitFor(settings::isFinishing);
        assertEquals("退群成功", ShadowToast.getTextOfLatestToast());
        // The result carries exitgroup set to true for the screen that asked for settings.
        assertTrue(shadowOf(settings).getResultIntent().getBooleanExtra("exitgroup", false));
    }

    /** My disturb, addressbook and groupmembersnick switches on the server. */
    private static String switches(String group) {
        // Checked exceptions are wrapped so the method can be called inside a waitFor lambda.
        try {
            JSONObject data = as(me(), "imGroupMemeber/auth/groupMemeberInfo.json", "groupchatId", group).getJSONObject("data");
            return data.getInt("disturb") + "," + data.getInt("addressbook") + "," + data.getInt("groupmembersnick");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static CompoundButton switchOf(GroupSettingActivity settings, int id) {
        // Clicks go to the inner switchView, not to the TextSwitchView row.
        return ((TextSwitchView) settings.findViewById(id)).switchView;
    }

    private static android.widget.TextView right(android.app.Activity screen) {
        // On these screens the top bar's right text holds the confirm or next action.
        return ((TopBar) screen.findViewById(R.id.top_bar)).getTvRight();
    }

    /** Hands the screen's result back to the one that asked for it. */
    private static void back(android.app.Activity caller, ShadowActivity.IntentForResult request, android.app.Activity screen) {
        // Delivers the screen's result code and intent to the caller under the caller's original
        // request.
        shadowOf(caller).receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }
}
