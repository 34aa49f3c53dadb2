/*
 * Each test logs in a fresh number, seeds friend requests through server calls from
 * ContactsTestBase, opens the new-friends screen from the contacts tab, and reads its RecyclerView
 * rows once waitFor sees the expected count. The phone book comes from phoneBook, which grants the
 * contacts permissions and installs a fake contacts provider. A test that never calls phoneBook
 * runs without that permission. Tests that want only requests on screen clear the "recommendbook"
 * preference before opening the screen.
 */
package com.welsatec.app.activitys.contactlist;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.welsatec.app.ContactsTestBase;
import com.welsatec.app.MainActivity;
import com.welsatec.app.R;
import com.welsatec.app.activitys.chat.FriendInfoActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The friend requests, accepting one, and the phone-book contacts who use the app. */
public class NewFriendJobsTest extends ContactsTestBase {

    @Test
    public void requestsAreListedWithTheirStates() throws Exception {
        JSONObject asked = user("13820000002");
        JSONObject asking = user("13820000003");
        loginAs("13820000001", "pw");
        // The current user applies to "asked" while "asking" applies to the current user, so the
        // list holds one incoming and one outgoing request.
        as(me(), "friendship/auth/applyFriending.json", "friendid", asked.getString("uid"), "showType", "0");
        requestFrom(asking, "我是小李");
        sysPrefs().edit().putBoolean("recommendbook", false).commit();
        NewFriendActivity requests = openNewFriends(contactsTab());
        RecyclerView rows = (RecyclerView) requests.findViewById(R.id.recycler_view);
        waitFor(() -> rows(rows) == 2);
        // The incoming request comes first: row 0 carries its message and the "同意" label, and row
        // 1 carries the "等待验证" label of the outgoing one.
        assertEquals("我是小李", text(row(rows, 0), R.id.tv_message));
        assertEquals("同意", text(row(rows, 0), R.id.tv_state));
        assertEquals("等待验证", text(row(rows, 1), R.id.tv_state));
        // Opening an incoming request shows the requester's profile, with flag 1 and an hxid made
        // by prefixing "qyjz" to the requester's uid.
        row(rows, 0).performClick();
        FriendInfoActivity info = follow(requests, FriendInfoActivity.class);
        assertEquals(1, info.getIntent().getIntExtra("flag", 0));
        assertEquals("qyjz" + asking.getString("uid"), info.getIntent().getStringExtra("hxid"));
    }

    @Test
    public void acceptingARequestMakesAFriend() throws Exception {
        JSONObject asking = user("13820000005");
        loginAs("13820000004", "pw");
        requestFrom(asking, "你好");
        sysPrefs().edit().putBoolean("recommendbook", false).commit();
        MainActivity main = contactsTab();
        NewFriendActivity requests = openNewFriends(main);
        RecyclerView rows = (RecyclerView) requests.findViewById(R.id.recycler_view);
        waitFor(() -> rows(rows) == 1);
        // Tapping the state label, not the row, accepts the request, and the label then turns to
        // "已添加".
        row(rows, 0).findViewById(R.id.tv_state).performClick();
        waitFor(() -> "已添加".equals(text(row(rows, 0), R.id.tv_state)));
        // The friend list lives on the main screen still open behind the new-friends screen, so it
        // is read from there after the acceptance.
        ListView friends = (ListView) main.findViewById(R.id.list_view);
        waitFor(() -> friends.getCount() == 5);
    }

    @Test
    public void withoutContactsPermissionTheSettingsAreOffered() throws Exception {
        loginAs("13820000006", "pw");
        NewFriendActivity requests = openNewFriends(contactsTab());
        // Without a phoneBook call the contacts permission is not granted, so opening the screen
        // must first ask for READ_CONTACTS.
        ShadowActivity.PermissionsRequest asked = shadowOf(requests).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_CONTACTS, asked.requestedPermissions[0]);
        // Robolectric only records the request, so the denial is delivered by calling the callback
        // directly with two denied codes.
        requests.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("读取联系人权限未开启", shadowOf(dialog).getTitle());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the main looper lets the work queued by the button click run before the test
        // checks that the screen is finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(requests.isFinishing());
    }

    @Test
    public void contactsGrantedWhenAskedAreRecommendedOnReturn() throws Exception {
        user("13820000011");
        loginAs("13820000010", "pw");
        MainActivity main = contactsTab();
        click(main, R.id.ll_new_friend);
        // The screen is built from the intent the contacts tab started, before any permission or
        // phone book exists.
        ActivityController<NewFriendActivity> requests = Robolectric.buildActivity(NewFriendActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        // The permission and phone book appear only after setup, and pausing then resuming mimics
        // the user coming back to the screen. The spaced number is expected to match the
        // registered user "13820000011".
        phoneBook("138 2000 0011");
        requests.pause().resume();
        RecyclerView rows = (RecyclerView) requests.get().findViewById(R.id.recycler_view);
        // One item means the recommendation alone, since nobody sent this user a request.
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("13820000011", text(row(rows, 0), R.id.tv_user_name));
    }

    @Test
    public void phoneContactsWhoUseTheAppAreRecommendedAndAdded() throws Exception {
        JSONObject contact = user("13820000008");
        JSONObject asking = user("13820000009");
        loginAs("13820000007", "pw");
        requestFrom(asking, "我是老张");
        // Only the first of the two numbers belongs to a registered user, so the landline adds no
        // row. The list ends with one recommendation plus the request, two items in all.
        phoneBook("138 2000 0008", "010-12345678");
        NewFriendActivity requests = openNewFriends(contactsTab());
        RecyclerView rows = (RecyclerView) requests.findViewById(R.id.recycler_view);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // The recommendation comes before the request and shows "手机联系人" in place of a greeting.
        assertEquals("13820000008", text(row(rows, 0), R.id.tv_user_name));
        assertEquals("手机联系人", text(row(rows, 0), R.id.tv_message));
        assertEquals("我是老张", text(row(rows, 1), R.id.tv_message));

        // For a recommended contact the label reads "添加", and tapping it sends a request rather
        // than accepting one.
        assertEquals("添加", text(row(rows, 0), R.id.tv_state));
        row(rows, 0).findViewById(R.id.tv_state).performClick();
        waitFor(() -> "已添加".equals(text(row(rows, 0), R.id.tv_state)));
        // Read from the contact's side, the first add record names the current user, which shows
        // that the tap reached the server.
        JSONObject request = as(contact, "friendship/auth/getAddRecord.json").getJSONObject("data").getJSONArray("list")
                .getJSONObject(0);
        assertEquals(me().getString("uid"), request.getString("userid"));
    }

    /**
     * Clicks the contacts tab's new-friends entry and returns the NewFriendActivity that the click
     * started.
     */
    private static NewFriendActivity openNewFriends(MainActivity main) {
        click(main, R.id.ll_new_friend);
        return follow(main, NewFriendActivity.class);
    }

    /** Grants the contacts permissions and fills the device's phone book with these numbers. */
    private static void phoneBook(String... numbers) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS,
                Manifest.permission.READ_PHONE_STATE);
        // The provider answers every query, whatever its URI, projection or selection, with one
        // Phone.NUMBER row per number. Its other operations change nothing and return null or
        // zero.
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new ContentProvider() {
            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
                for (String number : numbers) {
                    cursor.addRow(new Object[]{number});
                }
                return cursor;
            }

            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
    }
}
