/*
 * Account tests that drive the launch, login, register and login-history screens through their
 * views. They check the toasts shown, the screens started and the stored account state. All tests
 * share one server, so each test uses its own phone number to keep the registered users apart.
 * Replies are awaited with waitFor and waitForToast, and the base class drains pending requests
 * after each test.
 */
package com.welsatec.app.activitys.account;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.welsatec.app.AppTestBase;
import com.welsatec.app.MainActivity;
import com.welsatec.app.R;
import com.welsatec.app.activitys.LaunchActivity;
import com.welsatec.app.utils.AccountHelper;
import com.welsatec.app.utils.HistoryUtil;

import org.junit.Test;
import android.widget.PopupWindow;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountJobsTest extends AppTestBase {

    @Test
    public void launchShowsSplashThenMainWithLoginOnTop() {
        LaunchActivity launch = start(LaunchActivity.class);
        // Six seconds of looper time let the splash countdown run out without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // Both screens must be started, in either order, and the launcher must be finishing.
        assertStarted(launch, MainActivity.class, LoginActivity.class);
        assertTrue(launch.isFinishing());
    }

    @Test
    public void loginWithPhoneAndPassword() throws Exception {
        // Registers and signs in first, so the avatar can be set with a valid token. Logout then
        // leaves the login screen to sign in again.
        loginAs("13800000001", "secret1");
        String avatar = server.baseUrl() + "/files/avatar.png";
        post("userNewController/auth/updateUserInfo.json", "token", AccountHelper.getToken(RuntimeEnvironment.getApplication()),
                "userpic", avatar);
        AccountHelper.logout(org.robolectric.RuntimeEnvironment.getApplication());
        LoginActivity login = start(LoginActivity.class);
        // Each missing or wrong field is tried in turn, and the expected toast shows which check
        // comes first: phone, then password, then the server's credential check.
        click(login, R.id.tv_login);
        waitForToast("请输入手机号");
        type(login, R.id.edt_phone, "13800000001");
        click(login, R.id.tv_login);
        waitForToast("请输入密码");
        type(login, R.id.edt_password, "wrong");
        click(login, R.id.tv_login);
        waitForToast("账号或密码错误");
        type(login, R.id.edt_password, "secret1");
        click(login, R.id.tv_login);
        waitFor(login::isFinishing);
        assertStarted(login, MainActivity.class);
        assertTrue(AccountHelper.isLogin(login));
        // The expected nick is the phone number, since this user was never given a nick.
        assertEquals("13800000001", AccountHelper.getUserNick(login));
        assertEquals(AccountHelper.getHxid(login), EMClient.getInstance().getCurrentUser());
        // Starting the main screen makes the app fetch the user's info. waitFor holds until the
        // stored head picture equals the avatar posted above.
        start(MainActivity.class);
        waitFor(() -> avatar.equals(AccountHelper.getHeadPicPath(login)));
    }

    @Test
    public void registerWithSmsCode() {
        RegisterActivity register = start(RegisterActivity.class);
        click(register, R.id.btn_get_code);
        waitForToast("请输入手机号");
        type(register, R.id.edt_phone, "1380000");
        click(register, R.id.btn_get_code);
        waitForToast("手机号不正确");
        type(register, R.id.edt_phone, "13800000002");
        click(register, R.id.btn_get_code);
        waitForToast("验证码已发送");
        // The code button is disabled right after a code is sent.
        assertFalse(register.findViewById(R.id.btn_get_code).isEnabled());
        click(register, R.id.tv_register);
        waitForToast("请输入密码");
        type(register, R.id.edt_password, "secret2");
        click(register, R.id.tv_register);
        waitForToast("请输入验证码");
        // Picks a code that is sure to differ from the one the server recorded, so the wrong-code
        // toast appears once the other checks pass.
        type(register, R.id.edt_identify_code, "000000".equals(server.lastSmsCode("13800000002")) ? "111111" : "000000");
        click(register, R.id.tv_register);
        waitForToast("请填写身份证号码");
        // This ID number differs from the accepted one only in its last character and is rejected
        // with the ID toast.
        type(register, R.id.edt_id_card_no, "110105194912310021");
        click(register, R.id.tv_register);
        waitForToast("身份证号不正确");
        type(register, R.id.edt_id_card_no, "11010519491231002X");
        click(register, R.id.tv_register);
        waitForToast("验证码错误");
        type(register, R.id.edt_identify_code, server.lastSmsCode("13800000002"));
        click(register, R.id.tv_register);
        waitFor(register::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // Confirms the account on the server by logging in directly. The check expects status 1 in
        // the reply body.
        assertTrue(post("mbuser/login.json", "userNumber", "13800000002", "passWord", "secret2").contains("\"status\":1"));
    }

    @Test
    public void loginHistoryFillsTheFormAndDeletesEntries() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.iv_choose);
        waitForToast("暂无登陆历史");
        // Saves a history entry directly so the popup list has exactly one row.
        new HistoryUtil(login, "LOGIN_ACCOUNTS").saveHistory("13800000003", "pw3");
        click(login, R.id.iv_choose);
        ListView list = (ListView) latestPopup().getContentView();
        // populateItems makes the popup's ListView create its rows, since the popup is never laid
        // out.
        shadowOf(list).populateItems();
        shadowOf(list).performItemClick(0);
        assertEquals("13800000003", ((EditText) login.findViewById(R.id.edt_phone)).getText().toString());
        assertEquals("pw3", ((EditText) login.findViewById(R.id.edt_password)).getText().toString());
        click(login, R.id.iv_choose);
        list = (ListView) latestPopup().getContentView();
        shadowOf(list).populateItems();
        // Deleting the only entry must empty the stored history and close the popup.
        list.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        assertTrue(new HistoryUtil(login, "LOGIN_ACCOUNTS").getHistory().isEmpty());
        assertFalse(latestPopup().isShowing());
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
