/*
 * Tests password recovery. One path resets a forgotten password with the code the server stored
 * for the mobile. The other checks identity by SMS code, which leads to the set-password page.
 * Validation messages are checked in the order the pages test them, and getting a code after a
 * failed sendSms is checked on both pages. A successful server.login with the expected password is
 * the proof, since the existing comment notes it throws otherwise.
 */
package com.elrarix.propertyshop;

import com.elrarix.propertyshop.activity.login.ForgetActivity;
import com.elrarix.propertyshop.activity.login.MessageLoginActivity;
import com.elrarix.propertyshop.activity.login.PasswordLoginActivity;
import com.elrarix.propertyshop.activity.my.ChangePasswordActivity;
import com.elrarix.propertyshop.activity.my.CheckIdentityActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class ForgetTest extends AppTest {

    @Test
    public void forgotPasswordIsResetWithTheSmsCode() {
        String mobile = mobile();
        server.addUser(mobile, "abc123");
        PasswordLoginActivity login = open(PasswordLoginActivity.class);
        click(login, R.id.btn_forgetPassword);
        ForgetActivity forget = follow(login, ForgetActivity.class);
        type(forget, R.id.edt_mobile, mobile);
        click(forget, R.id.btn_getCode);
        // Waits until the server has stored a code for this mobile, then types that exact code.
        waitFor(() -> server.smsCode(mobile) != null);
        type(forget, R.id.edt_code, server.smsCode(mobile));
        type(forget, R.id.edt_newPassword, "newpass1");
        type(forget, R.id.edt_newTwoPassword, "newpass1");
        click(forget, R.id.btn_check);
        // The page closes only after the server accepts the code and the new password.
        waitFor(forget::isFinishing);
        assertEquals("密码修改成功", toast());
        server.login(mobile, "newpass1");   // 新密码可登录，否则抛出
    }

    @Test
    public void identityCheckedBySmsThenANewLoginPassword() {
        String mobile = mobile();
        server.addUser(mobile, "abc123");
        PasswordLoginActivity login = open(PasswordLoginActivity.class);
        // Reaches the identity check through the SMS login page, as a user would.
        click(login, R.id.btn_messageLogin);
        MessageLoginActivity sms = follow(login, MessageLoginActivity.class);
        click(sms, R.id.btn_changeMobile);
        CheckIdentityActivity check = follow(sms, CheckIdentityActivity.class);
        type(check, R.id.edt_mobile, mobile);
        click(check, R.id.btn_getCode);
        waitFor(() -> server.smsCode(mobile) != null);
        type(check, R.id.edt_code, server.smsCode(mobile));
        click(check, R.id.btn_next);
        // The check page finishes after starting the next page, whose intent follow then opens.
        waitFor(check::isFinishing);

        ChangePasswordActivity change = follow(check, ChangePasswordActivity.class);
        // The title shows the page opened in set-password mode.
        assertEquals("设置登录密码", text(change, R.id.tv_title));
        type(change, R.id.edt_newPassword, "changed9");
        type(change, R.id.edt_newTwoPassword, "changed9");
        click(change, R.id.btn_ok);
        waitFor(change::isFinishing);
        assertEquals("密码设置成功", toast());
        server.login(mobile, "changed9");
    }

    @Test
    public void badInputShowsItsMessageAndChangesNothing() {
        String mobile = mobile();
        server.addUser(mobile, "abc123");
        ForgetActivity forget = open(ForgetActivity.class);
        // Each empty or bad field is hit in turn, and the toast names the first one still missing.
        click(forget, R.id.btn_check);
        assertEquals("请输入手机号", toast());
        type(forget, R.id.edt_mobile, mobile);
        click(forget, R.id.btn_check);
        assertEquals("请输入验证码", toast());
        type(forget, R.id.edt_code, "000000");
        // "abc12" has 5 characters and the other has 19, so both are outside the 6 to 18 range.
        for (String tooShortOrLong : new String[]{"abc12", "abc1234567890123456"}) {
            type(forget, R.id.edt_newPassword, tooShortOrLong);
            type(forget, R.id.edt_newTwoPassword, tooShortOrLong);
            click(forget, R.id.btn_check);
            assertEquals("请输入6-18位密码！", toast());
        }
        type(forget, R.id.edt_newPassword, "newpass1");
        type(forget, R.id.edt_newTwoPassword, "newpass2");
        click(forget, R.id.btn_check);
        assertEquals("两次输入密码不一致！", toast());

        // 验证码不对：服务器拒绝
        type(forget, R.id.edt_newTwoPassword, "newpass1");
        // All local checks now pass, so this click reaches the server. No code was requested for
        // this mobile, so "000000" is rejected.
        click(forget, R.id.btn_check);
        waitFor(() -> "验证码错误".equals(toast()));
        assertFalse(forget.isFinishing());
        // Logging in with the old password shows the rejected reset changed nothing.
        server.login(mobile, "abc123");     // 原密码未变

        CheckIdentityActivity check = open(CheckIdentityActivity.class);
        type(check, R.id.edt_mobile, mobile);
        click(check, R.id.btn_next);
        assertEquals("请输入验证码", toast());
        type(check, R.id.edt_code, "000000");
        click(check, R.id.btn_next);
        waitFor(() -> "验证码错误".equals(toast()));
        // No next page was started after the wrong code.
        assertNull(shadowOf(check).peekNextStartedActivity());
    }

    /** 验证身份时获取验证码，服务器出错（无答复内容）：提示出错，按钮回到“立即获取”，可再次获取 */
    @Test
    public void identitySmsCodeCanBeAskedAgainAfterAServerError() {
        String mobile = mobile();
        server.addUser(mobile, "abc123");
        CheckIdentityActivity check = open(CheckIdentityActivity.class);
        codeCanBeAskedAgainAfterServerError(check, R.id.btn_getCode, mobile);
    }

    /** 发验证码遇到服务器错误：提示，按钮复原，可以再获取 */
    @Test
    public void codeRequestFailingOnTheServerCanBeAskedAgain() {
        // No user is added here, so the second request has to store a code for a number the server
        // doesn't know.
        ForgetActivity forget = open(ForgetActivity.class);
        String mobile = mobile();
        codeCanBeAskedAgainAfterServerError(forget, R.id.btn_getCode, mobile);
    }
}
