/*
 * Tests sending feedback. The first test goes from the fourth tab through settings to the feedback
 * page, picks the suggestion type, commits, and checks the last record the server stored. The
 * second opens the page logged out and walks each validation message in the order the page checks
 * them. It then shows nothing reached the server and the page stayed open.
 */
package com.elrarix.propertyshop;

import com.elrarix.propertyshop.activity.my.BackActivity;
import com.elrarix.propertyshop.activity.my.SettingActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** 意见反馈 */
public class FeedbackTest extends AppTest {

    @Test
    public void sendsFeedbackOfTheChosenType() {
        int id = logIn(mobile());
        MainActivity main = open(MainActivity.class);
        tab(main, 3).findViewById(R.id.lin_setting).performClick();
        SettingActivity setting = follow(main, SettingActivity.class);
        click(setting, R.id.rel_back);
        BackActivity back = follow(setting, BackActivity.class);

        // Chooses the suggestion type, which the server stores as "优化建议".
        click(back, R.id.lin_suggest);
        type(back, R.id.edt_context, "希望增加夜间模式");
        // The text typed is 8 characters long, and the counter shows that length.
        assertEquals("8", text(back, R.id.tv_number));
        type(back, R.id.edt_mobile, "13912345678");
        click(back, R.id.btn_commit);
        // The page closes only when the commit succeeded.
        waitFor(back::isFinishing);
        assertEquals("提交成功", toast());
        JsonArray all = server.feedback();
        // Takes the newest record. The server is shared across tests, but they run one at a time,
        // so the newest one is this test's.
        JsonObject mine = all.get(all.size() - 1).getAsJsonObject();
        assertEquals(id, mine.get("user_id").getAsInt());
        assertEquals("优化建议", mine.get("type_name").getAsString());
        assertEquals("希望增加夜间模式", mine.get("question").getAsString());
        assertEquals("13912345678", mine.get("mobile").getAsString());
    }

    @Test
    public void inputMistakesShowTheirMessageAndSendNothing() {
        // The count before any click is the baseline for the final check.
        int before = server.feedback().size();
        BackActivity back = open(BackActivity.class);
        // Checks run in order: type chosen, at least 3 characters, mobile present, mobile format.
        // Each is cleared before the next one is tried.
        click(back, R.id.btn_commit);
        assertEquals("请选择问题类型", toast());
        click(back, R.id.lin_error);
        click(back, R.id.btn_commit);
        assertEquals("请填写3字以上反馈", toast());
        type(back, R.id.edt_context, "打不开订单页");
        click(back, R.id.btn_commit);
        assertEquals("请输入手机号！", toast());
        // A 7-digit number passes the presence check but fails the format check.
        type(back, R.id.edt_mobile, "1391234");
        click(back, R.id.btn_commit);
        assertEquals("手机号码格式不正确", toast());
        // Any request a click might have sent is allowed to land before the count is compared.
        settle();
        assertEquals(before, server.feedback().size());
        assertFalse(back.isFinishing());
    }
}
