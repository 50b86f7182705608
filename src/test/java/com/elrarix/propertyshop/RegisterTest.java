/*
 * Covers sign-up started from the My tab. A fresh mobile number gets an SMS code from the server,
 * and the code plus the ticked agreement move on to the second screen, which sets the password.
 * After that both screens finish, a token is held and the My tab shows the new user. Bad input is
 * tried in turn on one pair of screens, and each case checks its message and that nothing reaches
 * the server or the next screen. The last test passes the code button to a shared helper for the
 * server-error case.
 */
package com.elrarix.propertyshop;

import android.view.View;
import android.widget.CheckBox;

import com.elrarix.propertyshop.activity.login.PasswordLoginActivity;
import com.elrarix.propertyshop.activity.login.RegisterActivity;
import com.elrarix.propertyshop.activity.login.RegisterNextActivity;
import com.elrarix.propertyshop.application.MyApplication;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import cn.pedant.SweetAlert.SweetAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegisterTest extends AppTest {

    @Test
    public void registerWithTheSmsCodeSetsThePasswordAndLogsIn() {
        MainActivity main = open(MainActivity.class);
        View my = tab(main, 3);
        my.findViewById(R.id.tv_login).performClick();
        PasswordLoginActivity login = follow(main, PasswordLoginActivity.class);
        click(login, R.id.btn_register);
        RegisterActivity register = follow(login, RegisterActivity.class);

        String mobile = mobile();
        type(register, R.id.edt_mobile, mobile);
        click(register, R.id.btn_getYZM);
        // The code is read back from the server, so the test types exactly the code the server
        // will check.
        waitFor(() -> server.smsCode(mobile) != null);
        type(register, R.id.edt_code, server.smsCode(mobile));
        ((CheckBox) register.findViewById(R.id.checkbox_select)).setChecked(true);
        // With mobile, code and agreement all filled in, the OK button must already be enabled
        // before it is pressed.
        assertTrue(register.findViewById(R.id.btn_ok).isEnabled());
        click(register, R.id.btn_ok);
        waitFor(() -> shadowOf(register).peekNextStartedActivity() != null);

        RegisterNextActivity next = follow(register, RegisterNextActivity.class);
        type(next, R.id.edt_newPassword, "secret88");
        type(next, R.id.edt_newTwoPassword, "secret88");
        click(next, R.id.btn_ok);
        waitFor(next::isFinishing);
        assertTrue(register.isFinishing());
        assertFalse(MyApplication.token.isEmpty());
        server.login(mobile, "secret88");   // 密码已设好，否则抛出
        // 我的页面收到 91 事件，显示新用户
        waitFor(() -> mobile.equals(text(my, R.id.tv_mobile)));
        assertEquals(View.GONE, my.findViewById(R.id.tv_login).getVisibility());
        assertEquals("未实名认证", text(my, R.id.tv_name));
    }

    @Test
    public void badInputShowsItsMessageAndSendsNothing() {
        RegisterActivity register = open(RegisterActivity.class);
        click(register, R.id.btn_getYZM);
        assertEquals("请输入手机号！", dialogText());
        type(register, R.id.edt_mobile, "12012345678");     // 12 开头不是手机号
        click(register, R.id.btn_getYZM);
        assertEquals("手机号码格式不正确", dialogText());
        settle();
        // No code may be stored for the rejected number, which shows the format check stops the
        // request before it is sent.
        assertNull(server.smsCode("12012345678"));

        // 未勾选协议
        String taken = mobile();
        // The number is registered first with its own password, so the later submit must fail as a
        // duplicate and leave that password working.
        server.addUser(taken, "abc123");
        type(register, R.id.edt_mobile, taken);
        click(register, R.id.btn_getYZM);
        // A code is still sent for an already registered number; the duplicate is refused only
        // when the password is submitted.
        waitFor(() -> server.smsCode(taken) != null);
        type(register, R.id.edt_code, server.smsCode(taken));
        click(register, R.id.btn_ok);
        assertEquals("请勾选用户协议和隐私政策！", toast());
        settle();
        // peekNextStartedActivity does not consume the intent, so null here means the unticked box
        // kept the next screen from opening.
        assertNull(shadowOf(register).peekNextStartedActivity());

        // 两次密码不一致、长度不在 6-18 位
        ((CheckBox) register.findViewById(R.id.checkbox_select)).setChecked(true);
        click(register, R.id.btn_ok);
        waitFor(() -> shadowOf(register).peekNextStartedActivity() != null);
        RegisterNextActivity next = follow(register, RegisterNextActivity.class);
        // Passwords must be 6 to 18 characters long. Five characters here, with both boxes equal,
        // and 19 characters below are each just outside that range, so OK stays disabled.
        type(next, R.id.edt_newPassword, "12345");
        type(next, R.id.edt_newTwoPassword, "12345");
        assertFalse(next.findViewById(R.id.btn_ok).isEnabled());
        type(next, R.id.edt_newPassword, "1234567890123456789");
        assertFalse(next.findViewById(R.id.btn_ok).isEnabled());
        // Seven characters is in range, so OK is enabled and the click reaches the comparison of
        // the two boxes, which differ only in the last character.
        type(next, R.id.edt_newPassword, "abc1234");
        type(next, R.id.edt_newTwoPassword, "abc1235");
        click(next, R.id.btn_ok);
        assertEquals("两次输入密码不一致！", toast());

        // 手机号已注册
        type(next, R.id.edt_newTwoPassword, "abc1234");
        click(next, R.id.btn_ok);
        waitFor(() -> "该手机号已注册".equals(toast()));
        assertFalse(next.isFinishing());
        // The token stays the empty string when the server refuses the registration.
        assertEquals("", MyApplication.token);
        server.login(taken, "abc123");      // 原密码未变
    }

    private static String dialogText() {
        // The latest dialog must be a SweetAlertDialog; any other dialog type would make the cast
        // throw.
        return ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText();
    }

    /** 发验证码遇到服务器错误：提示，按钮复原，可以再获取 */
    @Test
    public void codeRequestFailingOnTheServerCanBeAskedAgain() {
        RegisterActivity register = open(RegisterActivity.class);
        String mobile = mobile();
        codeCanBeAskedAgainAfterServerError(register, R.id.btn_getYZM, mobile);
    }
}
