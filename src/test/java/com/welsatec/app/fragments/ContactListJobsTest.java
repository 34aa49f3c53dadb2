/*
 * Drives the contacts tab and the screens it leads to, and checks them against data the tests put
 * on the server of ContactsTestBase. Each test sets up that data before signing in and opening the
 * tab. It creates users with user, calls endpoints as a user with as or without one with post, and
 * opens help groups through server.contacts. Screens that fill in later are polled with waitFor or
 * waitForToast. follow picks up the activity a click started, and row and rows read RecyclerView
 * contents.
 */
package com.welsatec.app.fragments;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welsatec.app.ContactsTestBase;
import com.welsatec.app.MainActivity;
import com.welsatec.app.R;
import com.welsatec.app.activitys.chat.FriendInfoActivity;
import com.welsatec.app.activitys.chat.GroupActivity;
import com.welsatec.app.activitys.chat.SearchFriendActivity;
import com.welsatec.app.activitys.chat.SelectContactActivity;
import com.welsatec.app.activitys.contactlist.NewFriendActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The contacts tab's friend list, new-friend badge, QR scans, searches and group chats. */
public class ContactListJobsTest extends ContactsTestBase {

    @Test
    public void friendsAreListedByLetterAndOpen() throws Exception {
        loginAs("13810000001", "pw");
        MainActivity main = contactsTab();
        ListView list = (ListView) main.findViewById(R.id.list_view);
        assertEquals(4, list.getCount());
        // Rows 1 and 3 each start a letter section, so they show the letter above the name. 李医生
        // files under L by the pinyin of its first character.
        assertEquals("L", text(list.getChildAt(1), R.id.tv_letter));
        assertEquals("李医生", text(list.getChildAt(1), R.id.tv_user_name));
        assertEquals("Z", text(list.getChildAt(3), R.id.tv_letter));

        FriendInfoActivity info = openFriend(main, 0);
        // flag 2 marks a profile opened for a friend; a stranger found by search opens with 0.
        assertEquals(2, info.getIntent().getIntExtra("flag", 0));
        assertEquals("qyjz10002", info.getIntent().getStringExtra("hxid"));

        View sideBar = main.findViewById(R.id.side_bar);
        // The side bar gets a 24 by 270 frame, and the list only 150 pixels of height, so the list
        // cannot show every row and has to scroll.
        sideBar.layout(0, 0, 24, 270);
        // The list is laid out before the touch so it has a height. A second layout after the
        // touch applies the jump the touch asked for, so the first visible position moves past 0.
        layOut(list, 150);
        // A touch at y 255 of 270 lands near the bottom of the bar, which selects Z.
        sideBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 255, 0));
        assertEquals("Z", text(main, R.id.tv_index));
        layOut(list, 150);
        assertTrue(list.getFirstVisiblePosition() > 0);
    }

    @Test
    public void newFriendBadgeLeadsToTheRequests() throws Exception {
        JSONObject other = user("13810000003");
        loginAs("13810000002", "pw");
        requestFrom(other, "我是小王");
        // commit writes the preference synchronously, so it is in place before the tab opens.
        sysPrefs().edit().putBoolean("recommendbook", false).commit();
        MainActivity main = contactsTab();
        View badge = main.findViewById(R.id.iv_newfriend);
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        main.findViewById(R.id.ll_new_friend).performClick();
        // Clicking the new-friend row hides the badge at once, before the request screen has
        // loaded.
        assertEquals(View.GONE, badge.getVisibility());
        NewFriendActivity requests = follow(main, NewFriendActivity.class);
        RecyclerView rows = (RecyclerView) requests.findViewById(R.id.recycler_view);
        waitFor(() -> rows(rows) == 1);
        assertEquals("我是小王", text(row(rows, 0), R.id.tv_message));
    }

    @Test
    public void scanningAUserCodeOpensTheProfileAndAnUnknownCodeFails() throws Exception {
        JSONObject other = user("13810000005");
        loginAs("13810000004", "pw");
        MainActivity main = contactsTab();
        // The user's code picture is fetched from the address in data.qrcode of that user's
        // profile, then scanned as if photographed.
        scan(main, download(as(other, "userNewController/auth/selectUserInfo.json").getJSONObject("data").getString("qrcode")));
        FriendInfoActivity info = follow(main, FriendInfoActivity.class);
        // The profile opens for the scanned user's uid.
        assertEquals(other.getString("uid"), info.getIntent().getStringExtra("friendId"));
        waitFor(() -> "13810000005".equals(text(info, R.id.tv_user_name)));
        // The add button is visible because the scanned user is not yet a friend of the signed-in
        // one.
        assertEquals(View.VISIBLE, info.findViewById(R.id.tv_add).getVisibility());

        scan(main, qrPicture("welsatec?9"));
        waitForToast("二维码扫描失败");
        scan(main, qrPicture("welsatec?0g1"));
    }

    @Test
    public void scanningAGroupCodeJoinsTheGroup() throws Exception {
        JSONObject owner = user("13810000007");
        // Building a group answers its number in data.groupchatno. The help group comes from the
        // server fake with release id "77".
        String life = as(owner, "groupchat/auth/buildGroupchat.json", "memberids", "10001", "groupchatname", "邻里群",
                "groupchatpic", "", "groupchatdesc", "").getJSONObject("data").getString("groupchatno");
        String help = server.contacts.openHelpGroup("13810000007", "77");
        loginAs("13810000006", "pw");
        MainActivity main = contactsTab();
        scan(main, download(groupCode(life)));
        waitForToast("加入生活群组成功！");
        scan(main, download(groupCode(help)));
        waitForToast("加入求救群组成功！");
        // Joining a help group stores its release id under "ask_help_group_releaseid" followed by
        // the group number, here with the value "77".
        assertEquals("77", sysPrefs().getString("ask_help_group_releaseid" + help, null));
    }

    @Test
    public void searchFindsMyFriendsAndGroups() throws Exception {
        loginAs("13810000008", "pw");
        // The signed-in user builds 李家群, so a search for "李" matches both the friend 李医生 and this
        // group.
        as(me(), "groupchat/auth/buildGroupchat.json", "memberids", "10002", "groupchatname", "李家群",
                "groupchatpic", "", "groupchatdesc", "");
        MainActivity main = contactsTab();
        click(main, R.id.iv_search);
        SearchFriendActivity search = follow(main, SearchFriendActivity.class);
        // Opening the search screen shows no toast yet.
        assertNull(ShadowToast.getTextOfLatestToast());
        RecyclerView rows = (RecyclerView) search.findViewById(R.id.recycler_view);
        search(search, "李");
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("李医生", text(row(rows, 0), R.id.tv_user_name));
        // Friends come before groups in the results.
        assertEquals("群组", text(row(rows, 1), R.id.tv_title));
        row(rows, 0).performClick();
        assertEquals(2, follow(search, FriendInfoActivity.class).getIntent().getIntExtra("flag", 0));
        row(rows, 1).performClick();
        // A group found by search opens as chatType 2.
        assertEquals(2, follow(search, ChatActivity.class).getIntent().getIntExtra("chatType", 0));

        search(search, "无此人");
        waitForToast("搜索结果为空");
    }

    @Test
    public void strangersAreFoundPageByPage() throws Exception {
        // Creates 21 strangers, 13712340000 to 13712340020; %04d pads i, so 7 gives 13712340007.
        // 21 is one more than the first page of 20 rows, so the last stranger only appears after
        // load-more.
        for (int i = 0; i < 21; i++) {
            user(String.format("1371234%04d", i));
        }
        loginAs("13810000009", "pw");
        MainActivity main = contactsTab();
        more(main, R.id.tv_add_friend);
        SearchFriendActivity search = follow(main, SearchFriendActivity.class);
        RecyclerView rows = (RecyclerView) search.findViewById(R.id.recycler_view);
        search(search, "无此人");
        // A stranger search with no match shows the no-data panel; the friend search above shows a
        // toast instead.
        waitFor(() -> search.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE);
        assertEquals("搜索结果为空", text(search, R.id.tv_no_data_mssage));

        search(search, "1371234");
        waitFor(() -> rows(rows) == 20);
        ((SmartRefreshLayout) search.findViewById(R.id.smart_refresh_layout)).autoLoadmore();
        waitFor(() -> rows(rows) == 21);
        row(rows, 0).performClick();
        // A stranger's profile opens with flag 0.
        assertEquals(0, follow(search, FriendInfoActivity.class).getIntent().getIntExtra("flag", -1));
    }

    @Test
    public void aGroupChatIsCreatedFromFriends() throws Exception {
        loginAs("13810000010", "pw");
        MainActivity main = contactsTab();
        more(main, R.id.tv_create_conversation);
        SelectContactActivity select = follow(main, SelectContactActivity.class);
        RecyclerView friends = (RecyclerView) select.findViewById(R.id.recycler_view);
        waitFor(() -> friends.getAdapter().getItemCount() == 3);
        // Picks the first and third of the three friends; the right button of the top bar then
        // confirms.
        row(friends, 0).performClick();
        row(friends, 2).performClick();
        select.findViewById(R.id.top_bar).findViewById(R.id.tv_right).performClick();
        waitForToast("群组创建成功");
        Intent chat = follow(select, ChatActivity.class).getIntent();
        assertEquals(2, chat.getIntExtra("chatType", 0));
        // The group's title joins member names with "、". It ends with the two chosen friends after
        // a leading name.
        assertTrue(chat.getStringExtra("ToPeopleNickName").endsWith("、李医生、张志愿"));
    }

    @Test
    public void myGroupsAreListedByTypeAndOpen() throws Exception {
        user("13810000012");
        loginAs("13810000011", "pw");
        as(me(), "groupchat/auth/buildGroupchat.json", "memberids", "10001", "groupchatname", "邻里群",
                "groupchatpic", "", "groupchatdesc", "");
        String help = server.contacts.openHelpGroup("13810000012", "88");
        // Adding one's own uid with release id 88 joins the help group that another user opened.
        as(me(), "groupchat/auth/addMemToGroup.json", "groupchatno", help, "memberids", me().getString("uid"), "releaseId", "88");
        MainActivity main = contactsTab();
        click(main, R.id.ll_group_chat);
        GroupActivity groups = follow(main, GroupActivity.class);
        RecyclerView lives = (RecyclerView) groups.findViewById(R.id.recycler_view);
        waitFor(() -> rows(lives) == 1);
        assertEquals("邻里群", text(row(lives, 0), R.id.tv_user_name));

        // The help tab reuses the same RecyclerView id, so its rows are looked up again and waited
        // for.
        click(groups, R.id.tv_help_group);
        RecyclerView helps = (RecyclerView) groups.findViewById(R.id.recycler_view);
        waitFor(() -> rows(helps) == 1);
        row(helps, 0).performClick();
        Intent chat = follow(groups, ChatActivity.class).getIntent();
        assertEquals(help, chat.getStringExtra("userId"));
        assertEquals("88", chat.getStringExtra("releaseId"));
        // A help group chat carries its release id and the ask-help flag in addition to its group
        // number.
        assertTrue(chat.getBooleanExtra("group_chat_is_ask_help", false));
    }

    /** Lays the list out this high. */
    private static void layOut(View list, int height) {
        // An exact 1080 by height measure has to come before layout. Only then does the list
        // create rows for that height.
        list.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(height, EXACTLY));
        list.layout(0, 0, 1080, height);
    }

    private static String groupCode(String groupchatno) throws Exception {
        // Asks the server without a user for the group by number and answers the code picture's
        // address from data.groupchatqrcode.
        return new JSONObject(post("groupchat/getGroupByNo.json", "groupchatno", groupchatno)).getJSONObject("data")
                .getString("groupchatqrcode");
    }
}
