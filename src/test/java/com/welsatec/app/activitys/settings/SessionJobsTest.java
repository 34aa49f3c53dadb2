/*
 * Checks the ways a session ends: logging out or closing the app from the settings dialog, and
 * being signed out when the server bans the account or refuses the token. The last two send a
 * phone change through changePhone only to make an authenticated request that the server can
 * refuse. After every sign-out the local login must be cleared, and MainActivity followed by
 * LoginActivity must be started.
 */
package com.welsatec.app.activitys.settings;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.hyphenate.chat.EMClient;
import com.welsatec.app.AppTestBase;
import com.welsatec.app.MainActivity;
import com.welsatec.app.R;
import com.welsatec.app.activitys.account.LoginActivity;
import com.welsatec.app.activitys.mine.ChangePhoneNumActivity;
import com.welsatec.app.utils.AccountHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SessionJobsTest extends AppTestBase {

    @Test
    public void logoutFromSettingsDialogGoesBackToLogin() throws Exception {
        loginAs("13800000011", "pw");
        SettingsActivity settings = start(SettingsActivity.class);
        click(settings, R.id.tv_logout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog has its own tv_logout, separate from the settings row with the same id that
        // opened it.
        dialog.findViewById(R.id.tv_logout).performClick();
        assertFalse(AccountHelper.isLogin(settings));
        // Logging out also ends the chat client's session, which leaves no current user.
        assertNull(EMClient.getInstance().getCurrentUser());
        assertStarted(settings, MainActivity.class, LoginActivity.class);
    }

    @Test
    public void closeAppFromSettingsDialogFinishesMain() throws Exception {
        loginAs("13800000014", "pw");
        SettingsActivity settings = start(SettingsActivity.class);
        click(settings, R.id.tv_logout);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_close).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        // Closing works by starting MainActivity with the intent that settings sent, and
        // MainActivity finishes as soon as it starts.
        assertTrue(start(MainActivity.class, intent).isFinishing());
    }

    @Test
    public void bannedAccountIsSignedOutWithTheBanMessage() throws Exception {
        loginAs("13800000012", "pw");
        // The test server is set to report this account status, so the next request comes back
        // with the ban message.
        server.setAccountStatus("13800000012", 701);
        ChangePhoneNumActivity activity = changePhone();
        // ProgressDialog extends AlertDialog, so the loading dialog is excluded and the wait ends
        // only on the message dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您的账号已被封禁一天", shadowOf(dialog).getMessage().toString());
        // The login is already cleared while the dialog is still showing, and pressing its button
        // then starts MainActivity and LoginActivity.
        assertFalse(AccountHelper.isLogin(activity));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertStarted(activity, MainActivity.class, LoginActivity.class);
    }

    @Test
    public void refusedTokenSignsOut() throws Exception {
        loginAs("13800000013", "pw");
        // The stored token is replaced with one the server does not know, so the next request is
        // refused.
        AccountHelper.login(RuntimeEnvironment.getApplication(), "expired", "", "", "13800000013");
        ChangePhoneNumActivity activity = changePhone();
        waitFor(() -> !AccountHelper.isLogin(activity));
        assertStarted(activity, MainActivity.class, LoginActivity.class);
    }

    /**
     * Fills in a new number and a code and confirms them, which sends an authenticated request.
     * The activity is returned so the caller can check what it started.
     */
    private ChangePhoneNumActivity changePhone() {
        ChangePhoneNumActivity activity = start(ChangePhoneNumActivity.class);
        type(activity, R.id.edt_new_phone, "13900000000");
        type(activity, R.id.edt_identify_code, "123456");
        click(activity, R.id.tv_ensure);
        return activity;
    }
}
