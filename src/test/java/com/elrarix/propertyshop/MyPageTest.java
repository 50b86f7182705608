/*
 * Tests the My tab of MainActivity. Logged out, it shows the login prompt and twelve hot goods,
 * and the points shortcut starts the password login; a login result delivered by hand then fills
 * the header from the user's record. The signIn helper waits until a verified user's name is
 * shown, taps sign-in and waits until the dialog message has left its in-progress text. Two tests
 * use it for a first sign-in and a repeat on the same day, and the last checks that hot goods rows
 * stay when a load-more fails.
 */
package com.elrarix.propertyshop;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrarix.propertyshop.activity.login.PasswordLoginActivity;
import com.elrarix.propertyshop.activity.my.JiFenActivity;
import com.elrarix.propertyshop.view.MyAdvertisementView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 我的页面：头部个人信息、为你推荐、需登录的捷径、每日签到 */
public class MyPageTest extends AppTest {

    @Test
    public void showsProfileAndHotGoodsAndSendsShortcutsToLoginWhenLoggedOut() {
        MainActivity main = open(MainActivity.class);
        View my = tab(main, 3);
        RecyclerView goods = my.findViewById(R.id.recyclerView);
        // Twelve hot goods must be listed before any row is read.
        waitFor(() -> goods.getAdapter().getItemCount() == 12);
        assertEquals("洽洽香瓜子500g", texts(goods.findViewHolderForAdapterPosition(0).itemView).get(0)); // 销量最高
        assertEquals(View.VISIBLE, my.findViewById(R.id.tv_login).getVisibility());

        // 未登录：积分捷径送去登录
        my.findViewById(R.id.lin_jiFen).performClick();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(PasswordLoginActivity.class.getName(), login.getComponent().getClassName());

        // 登录页登录成功后回到我的页面：显示该用户的信息
        String mobile = mobile();
        // The user logs in after the tab is already shown, so the header changes only once the
        // result arrives.
        int id = logIn(mobile);
        server.setPoints(id, 30);
        server.setBalance(id, 88.5);
        // Result code 91 with an empty intent is delivered as if the login screen had returned,
        // and the tab then loads the user.
        shadowOf(main).receiveResult(login, 91, new Intent());
        waitFor(() -> text(my, R.id.tv_mobile).equals(mobile));
        assertEquals(View.GONE, my.findViewById(R.id.tv_login).getVisibility());
        // The user was never verified here, so the not-verified label is shown in place of a name.
        assertEquals("未实名认证", text(my, R.id.tv_name));
        assertEquals("30", text(my, R.id.tv_jiFen));
        // A balance of 88.5 is shown with two decimals.
        assertEquals("88.50", text(my, R.id.tv_money));

        my.findViewById(R.id.lin_jiFen).performClick();
        // Once logged in, the same shortcut must open the points screen.
        follow(main, JiFenActivity.class);
    }

    /** 打开我的页面，等实名用户的信息显示出来，点“签到”，答回签到弹窗的文字 */
    private static TextView signIn(MainActivity main) {
        View my = tab(main, 3);
        // Tapping only after the verified name appears means sign-in runs with the user's data
        // loaded.
        waitFor(() -> text(my, R.id.tv_name).equals("李四"));
        my.findViewById(R.id.lin_qianDao).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MyAdvertisementView);
        TextView message = dialog.findViewById(R.id.tv_signInMessage);
        // The message starts as the in-progress text and changes when the reply arrives, whether
        // it succeeds or is refused.
        waitFor(() -> !message.getText().toString().equals("签到中…"));
        return message;
    }

    @Test
    public void signInGivesPointsAndLogsThem() {
        int id = logIn(mobile());
        server.verify(id, "李四");
        server.setPoints(id, 5);
        TextView message = signIn(open(MainActivity.class));
        // 5 points plus 10 for signing in gives 15, and the log entry with type 1 records the 10
        // gained.
        assertEquals("签到成功，积分+10", message.getText().toString());
        JsonObject user = server.user(id);
        assertEquals(15, user.get("integral").getAsInt());
        JsonElement log = user.getAsJsonArray("integral_log").get(0);
        assertEquals(1, log.getAsJsonObject().get("type").getAsInt());
        assertEquals("10", log.getAsJsonObject().get("balance").getAsString());
    }

    @Test
    public void signInTwiceTheSameDayIsRefused() {
        int id = logIn(mobile());
        server.verify(id, "李四");
        MainActivity main = open(MainActivity.class);
        signIn(main);
        // The first dialog is closed, so the latest dialog in the next call is the new one.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_close).performClick();
        TextView again = signIn(main);
        assertEquals("今天已经签到过了", again.getText().toString());
        JsonObject user = server.user(id);
        // Points come only from the first sign-in, and a single log entry shows that the refused
        // second sign-in added nothing.
        assertEquals(10, user.get("integral").getAsInt());
        assertEquals(1, user.getAsJsonArray("integral_log").size());
    }

    /** 为你推荐加载更多失败时，已显示的商品留着 */
    @Test
    public void hotGoodsStayWhenLoadMoreFails() {
        View my = tab(open(MainActivity.class), 3);
        RecyclerView goods = my.findViewById(R.id.recyclerView);
        waitFor(() -> goods.getAdapter().getItemCount() == 12);
        // The hot goods path is the one made to fail, with the rows already loaded on the My page.
        rowsStayWhenLoadMoreFails(my.findViewById(R.id.my_refreshLayout), goods, "app/hotgoodslistbyeliteId");
    }
}
