/*
 * Covers emergency contacts, the blacklist and the about page against the test server. Both list
 * screens add an entry through pickFriend, which opens SelectContactActivity from the screen's top
 * bar, picks the first of three friends and hands the picker's result back. The status extra it
 * checks is 1 for contacts and 2 for the blacklist. Rows are reached through row, which lays the
 * RecyclerView out first, and the dialog-level type and click exist because the contact forms live
 * in dialogs.
 */
package com.welsatec.app.activitys.settings;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.welsatec.app.AppTestBase;
import com.welsatec.app.R;
import com.welsatec.app.activitys.chat.SelectContactActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Emergency contacts (list, add, view, delete), the blacklist (list, add, remove), the about page. */
public class ContactsBlacklistAboutJobsTest extends AppTestBase {

    @Test
    public void addViewAndDeleteAnEmergencyContact() throws Exception {
        loginAs("13700000020", "pw");
        EmergencyContactActivity contacts = start(EmergencyContactActivity.class);
        View noData = contacts.findViewById(R.id.tv_nodata);
        // The empty state shows first, once the server has answered with no contacts.
        waitFor(() -> noData.getVisibility() == View.VISIBLE);
        // Status 1 marks the picker request as one for an emergency contact.
        pickFriend(contacts, 1);

        Dialog dialog = ShadowDialog.getLatestDialog();
        // A malformed number such as 123 is refused with a toast, and the dialog stays open for
        // another try.
        type(dialog, R.id.edit_tel, "123");
        click(dialog, R.id.tv_sure);
        assertEquals("请输入正确的电话号码", ShadowToast.getTextOfLatestToast());
        type(dialog, R.id.edit_tel, "13700000021");
        type(dialog, R.id.edit_mark, "妈妈");
        type(dialog, R.id.edit_guanxi, "母子");
        click(dialog, R.id.tv_sure);
        waitForToast("保存成功");
        // A successful save closes the dialog and reloads the list, which then hides the empty
        // state.
        assertFalse(dialog.isShowing());
        RecyclerView list = (RecyclerView) contacts.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, noData.getVisibility());

        // Tapping a row opens an info dialog whose phone field is filled in but disabled.
        row(list, 0).findViewById(R.id.linear).performClick();
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals("紧急联系人信息", ((TextView) info.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("13700000021", ((TextView) info.findViewById(R.id.edit_tel)).getText().toString());
        assertFalse(info.findViewById(R.id.edit_tel).isEnabled());

        row(list, 0).findViewById(R.id.tv_delete).performClick();
        // Deleting asks for confirmation first, and once it is confirmed the list empties and the
        // empty state returns.
        click(ShadowDialog.getLatestDialog(), R.id.tv_sure);
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, noData.getVisibility());
    }

    @Test
    public void addAFriendToTheBlacklistAndRemoveIt() throws Exception {
        loginAs("13700000022", "pw");
        PrivacyActivity privacy = start(PrivacyActivity.class);
        click(privacy, R.id.tv_blacknote);
        Intent intent = shadowOf(privacy).getNextStartedActivity();
        assertEquals(BlackNoteActivity.class.getName(), intent.getComponent().getClassName());
        BlackNoteActivity blacklist = start(BlackNoteActivity.class, intent);
        View noData = blacklist.findViewById(R.id.ll_no_data);
        waitFor(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals("黑名单列表为空", ((TextView) blacklist.findViewById(R.id.tv_no_data_mssage)).getText().toString());

        String nick = pickFriend(blacklist, 2);
        RecyclerView list = (RecyclerView) blacklist.findViewById(R.id.recycler_view);
        waitFor(() -> noData.getVisibility() == View.GONE);
        // The new row shows the name of the friend that was picked.
        assertEquals(nick, ((TextView) row(list, 0).findViewById(R.id.tv_user_name)).getText().toString());

        // Unlike a contact, a blacklist entry is removed without a confirmation dialog.
        row(list, 0).findViewById(R.id.tv_delete).performClick();
        waitFor(() -> noData.getVisibility() == View.VISIBLE);
    }

    @Test
    public void aboutShowsTitleAndTextFromTheServer() {
        AboutActivity about = start(AboutActivity.class);
        TextView title = (TextView) about.findViewById(R.id.tv_title);
        // The title and the HTML body both come from the server, and the body is loaded into the
        // WebView as data with a base URL.
        waitFor(() -> "关于千应".equals(title.getText().toString()));
        String html = shadowOf((WebView) about.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("千应是一款互助救援应用"));
    }

    /**
     * Opens the friend picker from the screen's top-bar right text, picks the first friend, and hands the
     * picker's result back to the screen; returns the friend's name.
     */
    private static String pickFriend(Activity screen, int status) {
        screen.findViewById(R.id.top_bar).findViewById(R.id.tv_right).performClick();
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(status, request.intent.getIntExtra("status", 0));
        SelectContactActivity select = start(SelectContactActivity.class, request.intent);
        RecyclerView friends = (RecyclerView) select.findViewById(R.id.recycler_view);
        // The test server's friend list has three entries, and the picker is used only after all
        // three are shown.
        waitFor(() -> friends.getAdapter().getItemCount() == 3);
        View friend = row(friends, 0);
        friend.performClick();
        // Clicking a friend selects it, and the top bar's right text then confirms the choice and
        // finishes the picker with its result.
        select.findViewById(R.id.top_bar).findViewById(R.id.tv_right).performClick();
        assertTrue(select.isFinishing());
        shadowOf(screen).receiveResult(request.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        // The name is read from the row that was clicked, so it matches the entry the calling
        // screen should now list.
        return ((TextView) friend.findViewById(R.id.tv_user_name)).getText().toString();
    }

    private static View row(RecyclerView list, int position) {
        // Laying the list out first binds its rows; without this, the holder lookup finds nothing
        // for the position.
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void type(Dialog dialog, int id, String text) {
        ((TextView) dialog.findViewById(id)).setText(text);
    }

    /** Clicks a view of a dialog; the idle lets ButterKnife's click debouncing take the next click. */
    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
