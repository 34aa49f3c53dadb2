/*
 * Drives the account screens end to end against the test server. Each test starts from a user
 * signed in with loginAs and logs out where the flow begins signed out. It then walks the screens
 * by typing, clicking and following the activities they start. SMS codes are read back with
 * server.lastSmsCode only after the send button's toast, so the send must come first. The shared
 * loginWith helper ends each flow by proving the new password or phone number really signs in.
 */
package com.welsatec.app.activitys.account;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.welsatec.app.AppTestBase;
import com.welsatec.app.MainActivity;
import com.welsatec.app.R;
import com.welsatec.app.activitys.mine.ChangePhoneNumActivity;
import com.welsatec.app.activitys.settings.SettingsActivity;
import com.welsatec.app.utils.AccountHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reset or change the password, freeze and unfreeze the account, change the bound phone. */
public class PasswordFreezePhoneJobsTest extends AppTestBase {

    @Test
    public void resetPasswordWithSmsCodeThenLogin() throws Exception {
        // The user must exist with the old password before the reset. Logging out right after
        // leaves the app signed out, which is where the forgot-password link is reached.
        loginAs("13700000001", "old1");
        AccountHelper.logout(RuntimeEnvironment.getApplication());
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_forget_password);
        FindPasswordActivity find = follow(login, FindPasswordActivity.class);
        type(find, R.id.edt_phone, "13700000001");
        click(find, R.id.btn_count_down);
        // The code can only be read from the server once this toast has shown, which is why
        // lastSmsCode is called after it.
        waitForToast("验证码已发送");
        type(find, R.id.edt_new_password, "new1");
        // Phone and new password are filled but the code is not, so confirming must stop at the
        // code check.
        click(find, R.id.tv_ensure);
        waitForToast("请输入验证码");
        type(find, R.id.edt_identify_code, server.lastSmsCode("13700000001"));
        click(find, R.id.tv_ensure);
        // Success is seen as the screen finishing. The toast is read only after that, so the
        // latest toast is the one shown on success.
        waitFor(find::isFinishing);
        assertEquals("新密码设置成功", ShadowToast.getTextOfLatestToast());
        // The original login screen is reused, and logging in with the new password proves the
        // server stored it.
        loginWith(login, "13700000001", "new1");

        // FindPasswordActivity also serves the signed-in change-password path from settings, and
        // only its title differs, which is what is asserted.
        SettingsActivity settings = start(SettingsActivity.class);
        click(settings, R.id.tv_password);
        FindPasswordActivity change = follow(settings, FindPasswordActivity.class);
        assertEquals("更换密码", ((TextView) change.findViewById(R.id.tv_center)).getText().toString());
    }

    @Test
    public void freezeAccountThenLoginIsRefusedAndOffersUnfreeze() throws Exception {
        loginAs("13700000002", "pw2");
        AccountHelper.logout(RuntimeEnvironment.getApplication());
        // MainActivity is started first because the frozen-account refusal later starts the
        // unfreeze offer from it, checked through main's started activities.
        MainActivity main = start(MainActivity.class);
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_dongjie);
        BlockActivity block = follow(login, BlockActivity.class);
        // A seven-digit number must be rejected on next step, before any code is requested.
        type(block, R.id.edt_phone, "1370000");
        click(block, R.id.tv_next_step);
        waitForToast("手机号不正确");
        type(block, R.id.edt_phone, "13700000002");
        click(block, R.id.btn_count_down);
        waitForToast("验证码已发送");
        type(block, R.id.edt_identify_code, server.lastSmsCode("13700000002"));
        click(block, R.id.tv_next_step);
        // A correct code leads to a confirmation dialog rather than an immediate freeze. Its
        // positive button performs the freeze.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定冻结账号？", ((TextView) confirm.findViewById(R.id.alertTitle)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(block::isFinishing);
        assertEquals("冻结成功", ShadowToast.getTextOfLatestToast());

        // The login screen is still open under the finished freeze screen, so the right password
        // is typed there and must be refused.
        type(login, R.id.edt_phone, "13700000002");
        type(login, R.id.edt_password, "pw2");
        click(login, R.id.tv_login);
        waitForToast("您的账号被冻结");
        // The refusal starts UnblockAccountActivity from main while the login screen stays open
        // behind it.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertStarted(main, UnblockAccountActivity.class);
        assertFalse(login.isFinishing());
    }

    @Test
    public void unfreezeAccountThenLoginWorks() throws Exception {
        loginAs("13700000003", "pw3");
        AccountHelper.logout(RuntimeEnvironment.getApplication());
        // The account is frozen directly through the server API, skipping the freeze screens
        // covered above. A code is requested first and then passed to frozenAccount with
        // frozenAccount set to 1.
        post("mbUserPer/getCode.json", "phoneNum", "13700000003", "forwhat", "2");
        post("mbuser/auth/frozenAccount.json", "usermobile", "13700000003", "frozenAccount", "1",
                "code", server.lastSmsCode("13700000003"));
        UnblockAccountActivity offer = start(UnblockAccountActivity.class);
        click(offer, R.id.tv_start_freeze);
        // The offer screen closes itself as it hands over to UnblockActivity.
        assertTrue(offer.isFinishing());
        UnblockActivity unblock = follow(offer, UnblockActivity.class);
        type(unblock, R.id.edt_phone, "13700000003");
        // Next step with no code entered is refused before any code has been sent, unlike the
        // reset flow, where the send came first.
        click(unblock, R.id.tv_next_step);
        waitForToast("请输入验证码");
        click(unblock, R.id.btn_count_down);
        waitForToast("验证码已发送");
        type(unblock, R.id.edt_identify_code, server.lastSmsCode("13700000003"));
        click(unblock, R.id.tv_next_step);
        waitFor(unblock::isFinishing);
        assertEquals("解冻成功", ShadowToast.getTextOfLatestToast());
        // A fresh login screen is needed because none was opened earlier in this test.
        loginWith(start(LoginActivity.class), "13700000003", "pw3");
    }

    @Test
    public void changeBoundPhoneThenLoginWithTheNewNumber() throws Exception {
        // The user stays signed in, since the phone change is reached from settings.
        loginAs("13700000004", "pw4");
        SettingsActivity settings = start(SettingsActivity.class);
        click(settings, R.id.tv_phone_num);
        ChangePhoneNumActivity change = follow(settings, ChangePhoneNumActivity.class);
        type(change, R.id.edt_new_phone, "1370000");
        click(change, R.id.tv_ensure);
        waitForToast("新手机号不正确");
        type(change, R.id.edt_new_phone, "13700000005");
        click(change, R.id.btn_count_down);
        waitForToast("验证码已发送");
        // The code is read for the new number, so the server must have sent it there and not to
        // the old one.
        type(change, R.id.edt_identify_code, server.lastSmsCode("13700000005"));
        click(change, R.id.tv_ensure);
        // A successful change signs the user out, so the test waits on isLogin rather than on the
        // screen finishing.
        waitFor(() -> !AccountHelper.isLogin(change));
        assertEquals("手机号修成功,\n请重新登录", ShadowToast.getTextOfLatestToast());
        // The change screen must start MainActivity and then LoginActivity.
        assertStarted(change, MainActivity.class, LoginActivity.class);
        // The old password with the new number must now log in.
        loginWith(start(LoginActivity.class), "13700000005", "pw4");
    }

    /**
     * Fills and submits the login form, then requires the screen to finish, MainActivity to start
     * and the stored phone number to equal the one typed, so each call proves the credentials are
     * accepted.
     */
    private static void loginWith(LoginActivity login, String phone, String password) {
        type(login, R.id.edt_phone, phone);
        type(login, R.id.edt_password, password);
        click(login, R.id.tv_login);
        waitFor(login::isFinishing);
        assertStarted(login, MainActivity.class);
        assertEquals(phone, AccountHelper.getPhoneNum(login));
    }

}
