/*
 * Checks the points and balance screens against logs seeded on the test server with chosen
 * timestamps. Entries go into the current month or an earlier one, a few seconds apart where order
 * matters. Tests read the shown rows through rows, pick a month through pickMonth and collect, and
 * page through long lists with pagesOfTwoMonths. Assertions compare row texts and shown totals,
 * plus the server record after a WeChat recharge request that is never paid.
 */
package com.elrarix.propertyshop;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrarix.propertyshop.activity.my.JiFenActivity;
import com.elrarix.propertyshop.activity.my.JiFenDetailActivity;
import com.elrarix.propertyshop.activity.my.JifenRuleActivity;
import com.elrarix.propertyshop.activity.my.MoneyActivity;
import com.elrarix.propertyshop.activity.my.MoneyDetailActivity;
import com.elrarix.propertyshop.activity.my.RechargeBalanceActivity;
import com.elrarix.propertyshop.util.DateUtil;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.YearMonth;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 积分（兑换商品、规则、明细）与余额（金额、明细、微信充值） */
public class PointsBalanceTest extends AppTest {

    /**
     * Noon on the 15th puts the timestamp well inside the month in the system zone, away from both
     * month edges, so a log placed with it belongs to that month.
     */
    private static long secondsIn(YearMonth month) {
        return month.atDay(15).atTime(12, 0).atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    /** 列表有 count 行时，前两行（屏上可见）的文字 */
    private static List<List<String>> rows(Activity a, int count) {
        // The method waits for exactly count rows, then reads at most the first two, since
        // findViewHolderForAdapterPosition returns a holder only for rows already laid out. With
        // count 1, a single row is returned.
        RecyclerView list = a.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == count);
        List<List<String>> out = new ArrayList<>();
        for (int i = 0; i < Math.min(count, 2); i++) {
            out.add(texts(list.findViewHolderForAdapterPosition(i).itemView));
        }
        return out;
    }

    @Test
    public void pointsShowExchangeGoodsRulesAndThisMonthsLog() {
        int id = logIn(mobile());
        server.setPoints(id, 64);
        long now = System.currentTimeMillis() / 1000;
        server.addLogAt(id, "integral_log", 5, "20", now - 60);
        // The sign-in entry is a minute newer, so it is expected as the first detail row.
        server.addLogAt(id, "integral_log", 1, "10", now);
        MainActivity main = open(MainActivity.class);
        View my = tab(main, 3);
        my.findViewById(R.id.lin_jiFen).performClick();
        JiFenActivity jiFen = follow(main, JiFenActivity.class);
        assertEquals("三只松鼠每日坚果750g", rows(jiFen, 4).get(0).get(0));   // 积分兑换模块（eliteId 2）的四件商品
        assertTrue(rows(jiFen, 4).get(0).contains("¥84.90"));             // 89.90 - 5 积分，两位小数
        // The points total of 64 is filled in from the server separately from the goods list, so
        // it is awaited on its own.
        waitFor(() -> text(jiFen, R.id.tv_jifen).equals("64"));

        click(jiFen, R.id.tv_moreBar);
        JifenRuleActivity rule = follow(jiFen, JifenRuleActivity.class);
        WebView web = rule.findViewById(R.id.webView);
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        // The rules page is loaded into the web view as HTML data, so its text is checked through
        // the last data loaded.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("每日签到可获得10积分"));

        click(jiFen, R.id.btn_lookDetail);
        JiFenDetailActivity detail = follow(jiFen, JiFenDetailActivity.class);
        // Rows come newest first, each as a label, a formatted time and a signed amount. The
        // expected times apply DateUtil.timeDate to the same seconds that were seeded.
        assertEquals(Arrays.asList(
                Arrays.asList("签到", DateUtil.timeDate(String.valueOf(now)), "+10"),
                Arrays.asList("新用户奖励", DateUtil.timeDate(String.valueOf(now - 60)), "+20")), rows(detail, 2));
    }

    @Test
    public void balanceShowsAmountAndLogAndRechargeByWeChatStaysUnpaid() {
        int id = logIn(mobile());
        server.setBalance(id, 66.6);
        long now = System.currentTimeMillis() / 1000;
        server.addLogAt(id, "balance_log", 1, "100.00", now - 60);
        server.addLogAt(id, "balance_log", 2, "33.40", now);
        MainActivity main = open(MainActivity.class);
        View my = tab(main, 3);
        // 66.6 is shown with two decimals, as 66.60, both on the My tab and on the balance screen.
        waitFor(() -> text(my, R.id.tv_money).equals("66.60"));
        my.findViewById(R.id.lin_money).performClick();
        MoneyActivity money = follow(main, MoneyActivity.class);
        waitFor(() -> text(money, R.id.tv_money).equals("66.60"));

        click(money, R.id.tv_moreBar);
        MoneyDetailActivity detail = follow(money, MoneyDetailActivity.class);
        // Log type 2 shows as a spend, signed -33.40, and because it is newest it is the first
        // row.
        assertEquals(Arrays.asList("使用", DateUtil.timeDate(String.valueOf(now)), "-33.40"), rows(detail, 2).get(0));

        // 微信充值：支付参数交给微信 SDK，余额不变（未付款）
        List<PayReq> sent = weChat();
        click(money, R.id.btn_recharged);
        RechargeBalanceActivity recharge = follow(money, RechargeBalanceActivity.class);
        type(recharge, R.id.edt_money, "50");
        click(recharge, R.id.btn_wx);
        // Recharging 50 only sends a pay request carrying an app id, a prepay id starting with wx
        // and a signature. The balance and its two log entries stay as seeded.
        waitFor(() -> sent.size() == 1);
        assertEquals("YOUR_WX_APP_ID", sent.get(0).appId);
        assertTrue(sent.get(0).prepayId.startsWith("wx"));
        assertFalse(sent.get(0).sign.isEmpty());
        assertFalse(recharge.isFinishing());
        JsonObject user = server.user(id);
        assertEquals("66.60", user.get("balance").getAsBigDecimal().toPlainString());
        assertEquals(2, user.getAsJsonArray("balance_log").size());
    }

    /** 点日期按钮，在年月选择器里选一个月并确定 */
    private static void pickMonth(Activity a, YearMonth month) {
        click(a, R.id.btn_date);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        List<NumberPicker> pickers = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), pickers);
        // Pickers are taken in layout order: the first is set to the year and the second to the
        // month, then the dialog is confirmed.
        pickers.get(0).setValue(month.getYear());
        pickers.get(1).setValue(month.getMonthValue());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /**
     * Depth-first walk that gathers NumberPickers in layout order. It stops at a NumberPicker
     * instead of descending, so that picker's own inner views are never collected.
     */
    private static void collect(View view, List<NumberPicker> out) {
        if (view instanceof NumberPicker) {
            out.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void pointsAndBalanceLogsShowOnlyTheMonthPicked() {
        int id = logIn(mobile());
        YearMonth thisMonth = YearMonth.now();
        YearMonth lastMonth = thisMonth.minusMonths(1);
        server.addLogAt(id, "integral_log", 1, "10", System.currentTimeMillis() / 1000);
        server.addLogAt(id, "integral_log", 5, "20", secondsIn(lastMonth));
        server.addLogAt(id, "balance_log", 1, "100.00", System.currentTimeMillis() / 1000);
        server.addLogAt(id, "balance_log", 2, "12.00", secondsIn(lastMonth));
        // The balance entry two months back is seeded but never shown: only the current month,
        // last month and a month with no data are checked.
        server.addLogAt(id, "balance_log", 3, "8.00", secondsIn(lastMonth.minusMonths(1)));

        JiFenDetailActivity points = open(JiFenDetailActivity.class);
        // With no month picked, each list shows only the current month's entry.
        assertEquals("+10", rows(points, 1).get(0).get(2));
        pickMonth(points, lastMonth);
        waitFor(() -> texts(points.findViewById(R.id.recyclerView)).contains("新用户奖励"));
        assertEquals("+20", rows(points, 1).get(0).get(2));
        // The date button shows the picked month as the year, 年, a two-digit month and 月, so month
        // 3 appears as 03.
        assertEquals(String.format("%d年%02d月", lastMonth.getYear(), lastMonth.getMonthValue()), text(points, R.id.btn_date));

        MoneyDetailActivity balance = open(MoneyDetailActivity.class);
        assertEquals("+100.00", rows(balance, 1).get(0).get(2));
        pickMonth(balance, lastMonth);
        waitFor(() -> texts(balance.findViewById(R.id.recyclerView)).contains("使用"));
        assertEquals("-12.00", rows(balance, 1).get(0).get(2));
        // Five months after last month is four months ahead of now, where nothing is seeded, so
        // the empty-state view shows and the adapter holds no rows.
        pickMonth(balance, lastMonth.plusMonths(5));         // 没有明细的月份
        waitFor(() -> balance.findViewById(R.id.RelBig_noData).isShown());
        assertEquals(0, ((RecyclerView) balance.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    /** 明细每月 12 条（每页 10 条）：加载第二页失败时已显示的行留着，再拉接着加载；全部加载后换一个月，仍能加载它的第二页 */
    private static void pagesOfTwoMonths(Activity a, String path, YearMonth other) {
        // The list opens on the current month with a first page of 10. The failed second-page load
        // must leave those rows, and a retry brings the count to 12. After switching to other, the
        // count resets to 10 before that month's own second page brings it to 12 again.
        RecyclerView list = a.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        View refresh = a.findViewById(R.id.refreshLayout);
        rowsStayWhenLoadMoreFails(refresh, list, path);
        loadMore(refresh);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        pickMonth(a, other);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        loadMore(refresh);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
    }

    /** 积分、余额明细：加载更多失败不清空列表，换月后仍能加载更多 */
    @Test
    public void logsKeepRowsWhenLoadingMoreFailsAndLoadMoreAfterAnotherMonthIsPicked() {
        int id = logIn(mobile());
        YearMonth lastMonth = YearMonth.now().minusMonths(1);
        long now = System.currentTimeMillis() / 1000;
        // Each log kind gets 12 entries per month, one second apart so their order is fixed,
        // giving one full page of 10 and a second page of 2.
        for (int i = 0; i < 12; i++) {
            for (String log : new String[]{"integral_log", "balance_log"}) {
                server.addLogAt(id, log, 1, "10", now - i);
                server.addLogAt(id, log, 1, "10", secondsIn(lastMonth) - i);
            }
        }
        // Each detail screen is paired with the path it loads its pages from, and both run through
        // the same paging steps.
        pagesOfTwoMonths(open(JiFenDetailActivity.class), "app/integrallist", lastMonth);
        pagesOfTwoMonths(open(MoneyDetailActivity.class), "app/rechargelist", lastMonth);
    }
}
