/*
 * Exercises ordering and payment end to end against the test server. Goods reach the payment
 * screen in one of two ways: by ticking cart rows and settling, or by buying from a goods detail
 * page through its quantity dialog. Tests then check the amounts shown (goods, points offset,
 * freight and total). They pay by balance, WeChat or Alipay, and read back the server's balance,
 * points, orders and cart. checkOut, payByBalance, detail and addAddress are the shared steps.
 * Each needs a logged-in user, and the payment screen is awaited until an address name shows, so
 * every test adds an address first.
 */
package com.elrarix.propertyshop;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elrarix.propertyshop.activity.home.GoodsDetailActivity;
import com.elrarix.propertyshop.activity.home.OrderPayActivity;
import com.elrarix.propertyshop.activity.my.AddressActivity;
import com.elrarix.propertyshop.activity.my.MyOrderActivity;
import com.elrarix.propertyshop.wxapi.WXPayEntryActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderPayTest extends AppTest {

    /** 购物车勾选两行结算，换一个收货地址，余额支付：扣余额和积分，订单待发货，这两行离开购物车 */
    @Test
    public void cartCheckoutPaysByBalanceToTheChosenAddress() {
        int id = logIn(mobile());
        addAddress("张三", 110105);
        addAddress("李四", 440106);
        server.setBalance(id, 500);
        server.setPoints(id, 100);
        server.addToCart(id, "100001", 2);
        server.addToCart(id, "100002", 1);
        server.addToCart(id, "100004", 1);
        OrderPayActivity pay = checkOut(0, 1);
        // The total of 193.70 traces as 89.90 x 2 + 19.90 = 199.70 for the two ticked rows, minus
        // 12 points used as cash, plus 6 freight. The third cart row stays unticked.
        waitFor(() -> text(pay, R.id.tv_name).equals("张三") && text(pay, R.id.tv_sumMoney).equals("193.70"));
        assertEquals("共100，可使用12积分", text(pay, R.id.tv_jiFenNum));   // 5 x 2 + 2
        assertEquals("共3件,", text(pay, R.id.tv_shopNumber));
        assertEquals("+187.70", text(pay, R.id.tv_price));               // 179.80 + 19.90 - 12
        assertEquals("+6.00", text(pay, R.id.tv_yunMoney));              // 京东满 99 包邮，自营运费 6

        click(pay, R.id.lin_address);
        AddressActivity addresses = follow(pay, AddressActivity.class);
        RecyclerView list = addresses.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Picking the second address finishes the address list. Its result code and intent are
        // handed back by hand so that the payment screen swaps to that address.
        clickRow(list, 1, R.id.rel_layout);
        assertTrue(addresses.isFinishing());
        shadowOf(pay).receiveResult(addresses.getIntent(), shadowOf(addresses).getResultCode(),
                shadowOf(addresses).getResultIntent());
        assertEquals("广东省广州市天河区中山路1号", text(pay, R.id.tv_address));

        // The amount in the confirm dialog must equal the on-screen total, so the balance is
        // charged exactly what the user saw.
        assertEquals("¥193.70", payByBalance(pay));
        waitFor(pay::isFinishing);
        assertEquals("支付成功", toast());
        Intent next = shadowOf(pay).getNextStartedActivity();
        assertEquals(MyOrderActivity.class.getName(), next.getComponent().getClassName());
        // The order list is opened with model 2, which matches the status 2 that both new orders
        // carry on the server below.
        assertEquals(2, next.getIntExtra("model", 0));

        JsonObject user = server.user(id);
        // 500 - 193.70 = 306.30 and 100 - 12 = 88. Two orders exist for the two ticked rows, both
        // addressed to the second address picked.
        assertEquals("306.30", user.get("balance").getAsString());
        assertEquals(88, user.get("integral").getAsInt());
        JsonArray orders = server.orders(id);
        assertEquals(2, orders.size());
        for (JsonElement o : orders) {
            assertEquals(2, o.getAsJsonObject().get("status").getAsInt());
            assertEquals("李四", o.getAsJsonObject().get("person").getAsString());
        }
        // Only the unticked row, 100004, is left in the cart.
        assertEquals(1, server.cart(id).size());
        assertEquals("100004", server.cart(id).get(0).getAsJsonObject().get("skuId").getAsString());
    }

    /** 详情页现金+积分购买两件，微信支付：交给微信 SDK，订单待付款；微信回调成功后进入我的订单 */
    @Test
    public void buyNowWithPointsGoesToWeChatAndStaysUnpaid() {
        int id = logIn(mobile());
        addAddress("张三", 110105);
        server.setPoints(id, 3);
        // sent collects the pay requests handed to the WeChat SDK, so its size shows whether a
        // request went out and its entries can be compared with the order.
        List<PayReq> sent = weChat();
        GoodsDetailActivity detail = detail("100003");
        click(detail, R.id.lin_twoMoney);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("42.80"));   // 45.80 - 3 积分
        // Pressing + raises the quantity to two before confirming, which the 96.60 total below
        // depends on.
        clickText(dialog.findViewById(R.id.add_or_less), "+");
        dialog.findViewById(R.id.btn_ok).performClick();

        OrderPayActivity pay = follow(detail, OrderPayActivity.class);
        // 96.60 traces as 45.80 x 2 = 91.60, minus the only 3 points held (two pieces would use
        // 6), plus 8 freight because the goods come to under 99.
        waitFor(() -> text(pay, R.id.tv_name).equals("张三") && text(pay, R.id.tv_sumMoney).equals("96.60"));
        assertEquals("共3，可使用3积分", text(pay, R.id.tv_jiFenNum));
        assertEquals("积分不足，现金补充3元", text(pay, R.id.tv_jiFenContext));
        assertEquals("+8.0", text(pay, R.id.tv_yunMoney));                // 京东不满 99

        click(pay, R.id.btn_payOrder);                                     // 默认微信支付
        waitFor(() -> sent.size() == 1);
        JsonObject order = server.orders(id).get(0).getAsJsonObject();
        assertEquals(1, order.get("status").getAsInt());
        assertEquals("96.60", order.get("actual_price").getAsString());
        assertEquals(order.get("prepayid").getAsString(), sent.get(0).prepayId);
        // Points are still 3 because the order is only created, with status 1, until payment is
        // reported. The prepay id stored on the order must be the one sent to the SDK.
        assertEquals(3, server.user(id).get("integral").getAsInt());
        assertFalse(pay.isFinishing());

        PayResp ok = new PayResp();
        ok.errCode = 0;
        // A success response with errCode 0 is delivered straight to the WeChat callback activity.
        // That callback must close the payment screen and open the order list.
        Robolectric.buildActivity(WXPayEntryActivity.class).create().get().onResp(ok);
        assertTrue(pay.isFinishing());
        assertEquals(MyOrderActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
    }

    /** 详情页现金购买，支付宝：取到订单串交给支付宝 SDK，未付款时留在结算页 */
    @Test
    public void buyNowWithCashGoesToAlipay() {
        logIn(mobile());
        addAddress("张三", 110105);
        GoodsDetailActivity detail = detail("100002");
        click(detail, R.id.lin_oneMoney);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("19.90"));
        dialog.findViewById(R.id.btn_ok).performClick();

        OrderPayActivity pay = follow(detail, OrderPayActivity.class);
        waitFor(() -> text(pay, R.id.tv_name).equals("张三"));
        assertEquals("25.90", text(pay, R.id.tv_sumMoney));               // 19.90 + 运费 6
        // With no points offset for this purchase, the points row is hidden.
        assertEquals(View.GONE, pay.findViewById(R.id.rel_allJiFen).getVisibility());

        click(pay, R.id.rel_zhiFuBao);
        click(pay, R.id.btn_payOrder);
        // The test simulates no Alipay result. It only waits until the screen logs a line
        // containing resultStatus=, and the screen must stay open because nothing was paid.
        waitFor(() -> ShadowLog.getLogsForTag("OrderPayActivity").stream().anyMatch(l -> l.msg.contains("resultStatus=")));
        assertFalse(pay.isFinishing());
    }

    /** 金额：京东不满 99 加 8 元，自营取最高运费，积分不够时用完为止，买两件抵两份积分；余额扣的就是屏幕上的合计 */
    @Test
    public void amountsOnScreenAreWhatTheBalancePays() {
        int id = logIn(mobile());
        addAddress("张三", 110105);
        server.setBalance(id, 1000);
        server.setPoints(id, 4);
        server.addToCart(id, "100003", 1);   // 京东 45.80，3 积分
        server.addToCart(id, "100011", 1);   // 自营 49.90，运费 5，3 积分
        server.addToCart(id, "100002", 1);   // 自营 19.90，运费 6，2 积分
        OrderPayActivity pay = checkOut(0, 1, 2);
        // 125.60 traces as 45.80 + 49.90 + 19.90 = 115.60, minus 4 points (8 would be needed but
        // only 4 are held) = 111.60. Freight is 14: 8 for the under-99 item plus 6, the higher of
        // the two self-operated fees.
        waitFor(() -> text(pay, R.id.tv_sumMoney).equals("125.60"));
        assertEquals("+111.60", text(pay, R.id.tv_price));
        assertEquals("+14.00", text(pay, R.id.tv_yunMoney));
        assertEquals("共4，可使用4积分", text(pay, R.id.tv_jiFenNum));
        assertEquals("积分不足，现金补充4元", text(pay, R.id.tv_jiFenContext));
        payByBalance(pay);
        waitFor(pay::isFinishing);
        // 1000 - 125.60 = 874.40, and all 4 points are spent.
        assertEquals("874.40", server.user(id).get("balance").getAsString());
        assertEquals(0, server.user(id).get("integral").getAsInt());

        server.setPoints(id, 20);
        GoodsDetailActivity detail = detail("100001");
        click(detail, R.id.lin_twoMoney);
        Dialog dialog = ShadowDialog.getLatestDialog();
        clickText(dialog.findViewById(R.id.add_or_less), "+");
        dialog.findViewById(R.id.btn_ok).performClick();
        OrderPayActivity pay2 = follow(detail, OrderPayActivity.class);
        waitFor(() -> text(pay2, R.id.tv_sumMoney).equals("169.80"));   // 89.90 x 2 - 5 x 2，满 99 包邮
        assertEquals("共20，可使用10积分", text(pay2, R.id.tv_jiFenNum));
        assertEquals("+0.0", text(pay2, R.id.tv_yunMoney));
        payByBalance(pay2);
        waitFor(pay2::isFinishing);
        // 874.40 - 169.80 = 704.60 and 20 - 10 = 10, so each of the two pieces took its 5-point
        // offset once enough points were held.
        assertEquals("704.60", server.user(id).get("balance").getAsString());
        assertEquals(10, server.user(id).get("integral").getAsInt());
    }

    /** 余额不足：显示服务器的提示，不下单、不扣钱，购物车不变 */
    @Test
    public void balanceTooLowIsRefused() {
        int id = logIn(mobile());
        addAddress("张三", 110105);
        server.setBalance(id, 10);
        server.addToCart(id, "100001", 1);
        OrderPayActivity pay = checkOut(0);
        waitFor(() -> text(pay, R.id.tv_sumMoney).equals("97.90"));      // 89.90 + 8，没有积分
        payByBalance(pay);
        // The refusal text comes from the server. No order is written, the balance stays at 10.00
        // and the cart row stays.
        waitFor(() -> "余额不足".equals(toast()));
        assertFalse(pay.isFinishing());
        assertEquals(0, server.orders(id).size());
        assertEquals("10.00", server.user(id).get("balance").getAsString());
        assertEquals(1, server.cart(id).size());
    }

    /** 购物车页签里勾选这几行，结算，打开订单支付页（等收货地址显示） */
    private static OrderPayActivity checkOut(int... rows) {
        // The cart is tab 2 of the main activity. Rows are ticked by their checkbox in the order
        // given, so the arguments are adapter positions. Waiting for a non-empty address name
        // makes sure the screen has loaded an address before any amount is read.
        MainActivity main = open(MainActivity.class);
        View cart = tab(main, 2);
        RecyclerView rv = cart.findViewById(R.id.recyclerView);
        waitFor(() -> rv.getAdapter().getItemCount() > 0);
        for (int row : rows) {
            clickRow(rv, row, R.id.checkbox);
        }
        cart.findViewById(R.id.btn_jieSua).performClick();
        OrderPayActivity pay = follow(main, OrderPayActivity.class);
        waitFor(() -> text(pay, R.id.tv_name).length() > 0);
        return pay;
    }

    /** 选余额支付，支付订单，在弹框里确认；返回弹框里显示的金额 */
    private static String payByBalance(OrderPayActivity pay) {
        click(pay, R.id.rel_balance);
        click(pay, R.id.btn_payOrder);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The amount is read before pay is pressed, because callers compare this dialog text with
        // the on-screen total.
        String money = text(dialog.getWindow().getDecorView(), R.id.tv_money);
        dialog.findViewById(R.id.btn_pay).performClick();
        return money;
    }

    /**
     * Opens the goods detail page for the sku passed in the sId extra. It waits until the goods
     * name is filled in, which shows that the page's data has arrived.
     */
    private static GoodsDetailActivity detail(String skuId) {
        Intent intent = new Intent();
        intent.putExtra("sId", skuId);
        GoodsDetailActivity detail = open(GoodsDetailActivity.class, intent);
        waitFor(() -> text(detail, R.id.tv_shopName).length() > 0);
        return detail;
    }

    /**
     * contains on a list of strings is an exact match per string, so a child is clicked only when
     * one of its texts equals text. Every matching child is clicked, not only the first, and the
     * view must be a ViewGroup or the cast throws.
     */
    private static void clickText(View view, String text) {
        android.view.ViewGroup group = (android.view.ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (texts(group.getChildAt(i)).contains(text)) {
                group.getChildAt(i).performClick();
            }
        }
    }

    /** 当前用户加一个收货地址（区 id 及其市、省） */
    private static void addAddress(String name, int district) {
        // Province and city ids are cut from the district id: 440106 / 10000 * 10000 = 440000 and
        // 440106 / 100 * 100 = 440100. The contact number, street and default flag are fixed, so
        // every address is saved with is_default 1.
        api("app/addmyaddress", "consignee_name", name, "consignee_mobile", "13912345678",
                "province_id", String.valueOf(district / 10000 * 10000), "city_id", String.valueOf(district / 100 * 100),
                "district_id", String.valueOf(district), "detail_address", "中山路1号", "is_default", "1");
    }
}
