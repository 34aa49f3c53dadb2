/*
 * Robolectric tests of the settings hub and its screens. One test checks the phone shown and that
 * each row starts its screen. Another flips one switch on each screen and checks the local "sys"
 * preferences, EaseUI state and the server's stored copy. A third clears chat conversations
 * through a confirm dialog. After every switch, sent must finish before the next change is made.
 */
package com.welsatec.app.activitys.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.CompoundButton;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.constants.Setting;
import com.syralio.oceans.widget.TextSwitchView;
import com.welsatec.app.AppTestBase;
import com.welsatec.app.R;
import com.welsatec.app.widget.EnterLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The settings hub and its switch screens (stored in "sys" and sent to the server), clearing chats. */
public class SettingsJobsTest extends AppTestBase {

    /**
     * The account whose settings sent() reads from the server; the hub test signs in with a
     * different number.
     */
    private static final String PHONE = "13700000011";

    @Test
    public void hubShowsThePhoneAndOpensEachScreen() throws Exception {
        loginAs("13700000010", "pw");
        SettingsActivity settings = start(SettingsActivity.class);
        assertEquals("13700000010", ((EnterLayout) settings.findViewById(R.id.tv_phone_num)).getContent());
        // rows and screens are parallel: row i must start screen i, so a row added here needs its
        // screen at the same index.
        int[] rows = {R.id.tv_new_message_remind, R.id.tv_emergency_contact, R.id.tv_disturb_mode, R.id.tv_chat,
                R.id.tv_privacy, R.id.tv_common, R.id.tv_about};
        Class<?>[] screens = {NewMsgRemindActivity.class, EmergencyContactActivity.class, DisturbModeActivity.class,
                SetChatActivity.class, PrivacyActivity.class, CommonActivity.class, AboutActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(settings, rows[i]);
            assertStarted(settings, screens[i]);
        }
    }

    @Test
    public void switchesAreStoredAndSentToTheServer() throws Exception {
        loginAs(PHONE, "pw");
        SharedPreferences sys = RuntimeEnvironment.getApplication().getSharedPreferences("sys", Context.MODE_PRIVATE);

        NewMsgRemindActivity remind = start(NewMsgRemindActivity.class);
        // Turning notifications off hides the sound row and stores voicestatus false locally,
        // while the server receives "1" for the same key.
        click(remind, R.id.sw_receive_notification);
        assertEquals(View.GONE, remind.findViewById(R.id.linear_sound).getVisibility());
        assertFalse(sys.getBoolean("voicestatus", true));
        assertFalse(EaseUI.getInstance().getSettingsProvider().isMsgNotifyAllowed(null));
        sent("voicestatus", "1");

        DisturbModeActivity disturb = start(DisturbModeActivity.class);
        // Do-not-disturb on shows the start time row and stores true locally, while the server
        // receives "0".
        click(disturb, R.id.sw_disturb);
        assertEquals(View.VISIBLE, disturb.findViewById(R.id.ll_start_time).getVisibility());
        assertTrue(sys.getBoolean("notdisturbstatus", false));
        sent("notdisturbstatus", "0");

        SetChatActivity chat = start(SetChatActivity.class);
        click(chat, R.id.sw_enter);
        assertFalse(Setting.IS_ENTER_SEND_MESSAGE);
        sent("carriagereturn", "1");

        PrivacyActivity privacy = start(PrivacyActivity.class);
        // The privacy and common screens use TextSwitchView, so the inner switch is clicked
        // directly.
        switchOf(privacy.findViewById(R.id.tsv_yanzheng)).performClick();
        assertFalse(sys.getBoolean("authentication", true));
        sent("authentication", "1");

        CommonActivity common = start(CommonActivity.class);
        // The common screen starts in portrait. After its orientation switch sends crossscreen
        // "0", a screen started afterwards requests the unspecified orientation.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, common.getRequestedOrientation());
        switchOf(common.findViewById(R.id.ts_atuo_download)).performClick();
        sent("toupdate", "1");
        switchOf(common.findViewById(R.id.ts_screen_orientation)).performClick();
        sent("crossscreen", "0");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, start(AboutActivity.class).getRequestedOrientation());
    }

    @Test
    public void clearChatHistoryAfterConfirming() {
        // One conversation is put straight into the chat client's map so that clearing has
        // something to remove, and no sign-in is needed.
        EMClient.getInstance().chatManager().getAllConversations().put("qyjz1", new EMConversation("qyjz1", EMConversation.EMConversationType.Chat));
        SetChatActivity chat = start(SetChatActivity.class);
        click(chat, R.id.enterlayout);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertTrue(EMClient.getInstance().chatManager().getAllConversations().isEmpty());
        assertEquals("聊天记录已清空", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Casts to TextSwitchView and answers its switchView field.
     */
    private static CompoundButton switchOf(View textSwitchView) {
        return ((TextSwitchView) textSwitchView).switchView;
    }

    /** Each change sends all settings: the request must be done before the next change, or it may overwrite that one. */
    private static void sent(String key, String value) {
        // Runs idleRequests first, then polls the server's settings for PHONE until the key holds
        // exactly this string.
        idleRequests();
        waitFor(() -> value.equals(server.settings(PHONE).get(key)));
    }
}
