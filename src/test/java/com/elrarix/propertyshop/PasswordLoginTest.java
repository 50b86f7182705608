/*
 * Covers password login and the tokens it leaves behind. The tests log in from the My tab via the
 * SMS screen and back, log out from settings, restore a session from the refresh token kept in the
 * user_info preferences, and check that bad input is refused. Success is judged by the static
 * MyApplication.token, the stored refreshToken and what the My tab shows. Tests clear the token by
 * hand to act like a restart.
 */
package com.elrarix.propertyshop;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.elrarix.propertyshop.activity.login.MessageLoginActivity;
import com.elrarix.propertyshop.activity.login.PasswordLoginActivity;
import com.elrarix.propertyshop.activity.my.SettingActivity;
import com.elrarix.propertyshop.application.MyApplication;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PasswordLoginTest extends AppTest {

    @Test
    public void logInFromMyPageThenLogOutInSettings() {
        String mobile = mobile();
        server.addUser(mobile, "abc123");
        MainActivity main = open(MainActivity.class);
        View my = tab(main, 3);
        my.findViewById(R.id.tv_login).performClick();
        // 经 短信登录 → 密码登录 登录：结果 91 交给短信登录页，我的页面由 MessageEvent(1) 得知
        PasswordLoginActivity first = follow(main, PasswordLoginActivity.class);
        // The first login screen is left for the SMS screen, and that one for a second password
        // screen, so the login under test is two screens deep.
        click(first, R.id.btn_messageLogin);
        MessageLoginActivity sms = follow(first, MessageLoginActivity.class);
        click(sms, R.id.btn_passwordLogin);
        PasswordLoginActivity login = follow(sms, PasswordLoginActivity.class);
        logInOn(login, mobile, "abc123");
        waitFor(login::isFinishing);
        // Result 91, a non-empty token and a stored refreshToken together mark the login. The My
        // tab then shows the mobile and swaps the login link for the user area.
        assertEquals(91, shadowOf(login).getResultCode());
        assertFalse(MyApplication.token.isEmpty());
        assertFalse(prefs().getString("refreshToken", "").isEmpty());
        waitFor(() -> mobile.equals(text(my, R.id.tv_mobile)));
        assertEquals(View.GONE, my.findViewById(R.id.tv_login).getVisibility());
        assertEquals(View.VISIBLE, my.findViewById(R.id.lin_login).getVisibility());

        // 设置 → 退出登录 → 确定
        my.findViewById(R.id.lin_setting).performClick();
        SettingActivity setting = follow(main, SettingActivity.class);
        assertEquals(View.VISIBLE, setting.findViewById(R.id.btn_exitLogin).getVisibility());
        click(setting, R.id.btn_exitLogin);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        waitFor(setting::isFinishing);
        // Logging out must clear both the in-memory token and the stored refreshToken, return 91,
        // and bring back the login link.
        assertEquals("退出登录", toast());
        assertEquals(91, shadowOf(setting).getResultCode());
        assertEquals("", MyApplication.token);
        assertEquals("", prefs().getString("refreshToken", ""));
        waitFor(() -> my.findViewById(R.id.tv_login).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, my.findViewById(R.id.lin_login).getVisibility());
    }

    @Test
    public void refreshGivesAWorkingToken() {
        String mobile = mobile();
        server.addUser(mobile, "abc123");
        PasswordLoginActivity login = open(PasswordLoginActivity.class);
        logInOn(login, mobile, "abc123");
        waitFor(login::isFinishing);
        String first = MyApplication.token;

        // 重新启动：内存里的 token 没了，"user_info" 里还有 refreshToken；回到首页时 MainActivity 刷新
        MyApplication.token = "";
        MainActivity main = open(MainActivity.class);
        BottomNavigationBar bar = main.findViewById(R.id.bottom_navigation_bar);
        // Moving to tab 1 and back to tab 0 is what makes the main activity refresh the token from
        // the stored refreshToken.
        bar.selectTab(1);
        bar.selectTab(0);
        waitFor(() -> !MyApplication.token.isEmpty());
        String second = MyApplication.token;
        assertNotEquals(first, second);
        // Flag 1 records that a refresh happened, so the My tab below must keep using the new
        // token rather than refresh again.
        assertEquals(1, ((MyApplication) RuntimeEnvironment.getApplication()).getTokenRefreshFlag());
        // 我的页面（已刷新过，不再刷新）用新 token 显示这个用户
        View shown = tab(main, 3);
        waitFor(() -> mobile.equals(text(shown, R.id.tv_mobile)));
        assertEquals(second, MyApplication.token);

        // 我的页面（未刷新过时）同样用 refreshToken 刷新，并显示这个用户
        ((MyApplication) RuntimeEnvironment.getApplication()).setTokenRefreshFlag(0);
        MyApplication.token = "";
        View my = tab(open(MainActivity.class), 3);
        waitFor(() -> mobile.equals(text(my, R.id.tv_mobile)));
        assertNotEquals(second, MyApplication.token);
    }

    @Test
    public void wrongPasswordAndMissingAgreementAreRefused() {
        String mobile = mobile();
        server.addUser(mobile, "abc123");
        PasswordLoginActivity login = open(PasswordLoginActivity.class);
        type(login, R.id.edt_mobile, mobile);
        type(login, R.id.edt_password, "abc12");
        // The login button stays disabled for a 5-character and a 19-character password, and is
        // enabled for 6 characters.
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());
        type(login, R.id.edt_password, "abc1234567890123456");
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());

        type(login, R.id.edt_password, "abc124");
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());
        click(login, R.id.btn_login);
        // With the agreement box unticked, the click is refused before any login happens.
        assertEquals("请勾选用户协议和隐私政策！", toast());

        logInOn(login, mobile, "abc124");
        // The wrong password reaches the server, which answers with this message. Nothing is
        // stored and the screen stays open.
        waitFor(() -> "密码错误".equals(toast()));
        assertFalse(login.isFinishing());
        assertEquals("", MyApplication.token);
        assertEquals("", prefs().getString("refreshToken", ""));
    }

    private static void logInOn(PasswordLoginActivity login, String mobile, String password) {
        type(login, R.id.edt_mobile, mobile);
        type(login, R.id.edt_password, password);
        ((CheckBox) login.findViewById(R.id.checkbox_select)).setChecked(true);
        click(login, R.id.btn_login);
    }

    /**
     * Reads the user_info preferences file, the same one the assertions expect refreshToken to be
     * saved in.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("user_info", Context.MODE_PRIVATE);
    }
}
