/*
 * Drives the real-name verification screen against the test server. One path reaches it from the
 * My tab, submits a name, an ID number, the mobile and the SMS code the server issued, then checks
 * the server record and the name shown back on the tab. Another path submits with fields missing
 * one at a time and then with a wrong code. The last asks for a code again after a server error,
 * through the shared helper.
 */
package com.elrarix.propertyshop;

import android.view.View;

import com.elrarix.propertyshop.activity.my.NameCheckActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class NameCheckTest extends AppTest {

    @Test
    public void realNameIsVerifiedWithAnSmsCode() {
        String mobile = mobile();
        int id = logIn(mobile);
        MainActivity main = open(MainActivity.class);
        View my = tab(main, 3);
        // Waiting for the unverified label makes sure the tab has loaded the user before its login
        // area is tapped. The dialog raised by that tap must close when OK is pressed, and the
        // verification screen is expected to start from the main activity.
        waitFor(() -> "未实名认证".equals(text(my, R.id.tv_name)));
        my.findViewById(R.id.lin_login).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        NameCheckActivity check = follow(main, NameCheckActivity.class);

        type(check, R.id.edt_name, "李四");
        type(check, R.id.edt_idCard, "440106199202022345");
        type(check, R.id.edt_mobile, mobile);
        click(check, R.id.btn_getCode);
        // The code is read back from the test server once it has been issued to this mobile, so
        // the submit uses exactly that code.
        waitFor(() -> server.smsCode(mobile) != null);
        type(check, R.id.edt_yzm, server.smsCode(mobile));
        click(check, R.id.btn_ok);
        waitFor(check::isFinishing);
        assertEquals("认证成功", toast());
        assertEquals(91, shadowOf(check).getResultCode());
        // Status 2 on the server marks the user as verified, against status 1 left in place by the
        // refusal test below.
        assertEquals(2, server.user(id).get("is_identification").getAsInt());
        assertEquals("440106199202022345", server.user(id).get("icard").getAsString());

        // Handing the finished screen's result 91 back to the main activity is what makes the My
        // tab replace the unverified label with the verified name.
        shadowOf(main).receiveResult(check.getIntent(), 91, null);
        waitFor(() -> "李四".equals(text(my, R.id.tv_name)));
    }

    @Test
    public void emptyFieldsAndAWrongCodeAreRefused() {
        int id = logIn(mobile());
        NameCheckActivity check = open(NameCheckActivity.class);
        // Empty required fields are reported one at a time, in the order name, ID number, mobile,
        // code. Filling one field moves the toast on to the next.
        click(check, R.id.btn_ok);
        assertEquals("请输入姓名!", toast());
        type(check, R.id.edt_name, "李四");
        click(check, R.id.btn_ok);
        assertEquals("请输入身份证号!", toast());
        type(check, R.id.edt_idCard, "440106199202022345");
        click(check, R.id.btn_ok);
        assertEquals("请输入手机号!", toast());
        type(check, R.id.edt_mobile, server.user(id).get("mobile").getAsString());
        click(check, R.id.btn_ok);
        assertEquals("请输入验证码！", toast());

        type(check, R.id.edt_yzm, "000000");
        click(check, R.id.btn_ok);
        // The server refuses a wrong code, so the screen stays open and the user's status stays at
        // 1.
        waitFor(() -> "认证失败！".equals(toast()));
        assertFalse(check.isFinishing());
        assertEquals(1, server.user(id).get("is_identification").getAsInt());
    }

    /** 获取验证码时服务器出错（无答复内容）：提示出错，按钮回到“立即获取”，可再次获取 */
    @Test
    public void smsCodeCanBeAskedAgainAfterAServerError() {
        String mobile = mobile();
        logIn(mobile);
        NameCheckActivity check = open(NameCheckActivity.class);
        codeCanBeAskedAgainAfterServerError(check, R.id.btn_getCode, mobile);
    }
}
