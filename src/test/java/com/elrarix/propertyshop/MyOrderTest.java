/*
 * Tests the order list and the order detail. Orders are placed directly through api, so no
 * checkout screen takes part. The helpers add an address, place one order per skuId either by
 * WeChat, which leaves it unpaid, or by balance, which leaves it awaiting shipment, and look up an
 * order's number or status by skuId in server.orders. server.ship and server.markPaid move orders
 * to a later state by hand. The tests open a status list from the My page and check the rows and
 * buttons for each status, the pay, delete, cancel and confirm actions, and paging when a
 * load-more fails.
 */
package com.elrarix.propertyshop;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.elrarix.propertyshop.activity.my.MyOrderActivity;
import com.elrarix.propertyshop.activity.my.OrderDetailActivity;
import com.elrarix.propertyshop.util.MessageEvent;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyOrderTest extends AppTest {

    /** 我的 页签上点一个订单入口，打开订单列表 */
    private static MyOrderActivity openOrders(int entry) {
        // A new MainActivity is opened for each call, and the entry id decides which status list
        // the order screen starts on.
        MainActivity main = open(MainActivity.class);
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(3);
        settle();
        click(main, entry);
        return follow(main, MyOrderActivity.class);
    }

    /** 加一个收货地址，答复其 id */
    private static String address(int user) {
        api("app/addmyaddress", "consignee_name", "李四", "consignee_mobile", "13911112222", "province_id", "330000",
                "city_id", "330100", "district_id", "330106", "detail_address", "文三路1号", "is_default", "2");
        // The id is read from the user's first address; each test calls this once, so it is the
        // address just added.
        return server.user(user).getAsJsonArray("addresses").get(0).getAsJsonObject().get("id").getAsString();
    }

    /** 如同结算页下单，每个 sku 一件：微信 (app/topay) 待付款，余额 (app/topaybybalance) 待发货 */
    private static void order(String path, String address, String... skuIds) {
        JsonArray base = new JsonArray();
        for (String skuId : skuIds) {
            JsonObject line = new JsonObject();
            // Every skuId becomes its own line with num 1, and repeated skuIds give repeated
            // lines; the array is sent as a JSON string field.
            line.addProperty("num", 1);
            line.addProperty("skuId", skuId);
            base.add(line);
        }
        api(path, "address_id", address, "base", base.toString());
    }

    private static JsonObject order(int user, String skuId) {
        // Returns the first order with that skuId, or null when none has it, which is how deletion
        // is checked; with repeated skuIds only the first is found.
        for (JsonElement o : server.orders(user)) {
            if (o.getAsJsonObject().get("skuId").getAsString().equals(skuId)) {
                return o.getAsJsonObject();
            }
        }
        return null;
    }

    private static String number(int user, String skuId) {
        // number and status both assume the order exists and fail if order returns null.
        return order(user, skuId).get("ordernumber").getAsString();
    }

    private static int status(int user, String skuId) {
        return order(user, skuId).get("status").getAsInt();
    }

    @Test
    public void ordersByStatusDeleteUnpaidAndConfirmReceipt() {
        int user = logIn(mobile());
        String address = address(user);
        // nuts and biscuits are paid by WeChat and stay unpaid; kernels and rice are paid from the
        // balance, and rice is then shipped.
        order("app/topay", address, "100001", "100004");
        server.setBalance(user, 1000);
        order("app/topaybybalance", address, "100003", "100005");
        String nuts = number(user, "100001"), biscuits = number(user, "100004");
        String kernels = number(user, "100003"), rice = number(user, "100005");
        server.ship(rice);

        MyOrderActivity orders = openOrders(R.id.lin_waitPayMoney);
        RecyclerView rv = orders.findViewById(R.id.recyclerView);
        // The list is newest first, so biscuits, placed after nuts in the same call, is row 0.
        waitFor(() -> column(rv, R.id.tv_orderNumber).equals(Arrays.asList(biscuits, nuts)));
        assertEquals(Arrays.asList("待付款", "待付款"), column(rv, R.id.tv_flag));
        assertEquals(Arrays.asList("奥利奥夹心饼干388g", "三只松鼠每日坚果750g"), column(rv, R.id.tv_name));
        assertEquals(Arrays.asList("¥89.90", "删除订单"), Arrays.asList(
                column(rv, R.id.tv_totalPrice).get(1), column(rv, R.id.btn_delete).get(1)));

        // 去付款：新的预支付单交给微信 SDK，订单仍待付款
        List<PayReq> sent = weChat();
        clickRow(rv, 1, R.id.btn_result);
        waitFor(() -> sent.size() == 1);
        // The prepay id sent must be the one the server now holds for that order, and the order
        // stays at status 1, unpaid.
        assertEquals(order(user, "100001").get("prepayid").getAsString(), sent.get(0).prepayId);
        assertEquals(1, status(user, "100001"));

        // 删除待付款订单
        clickRow(rv, 0, R.id.btn_delete);
        waitFor(() -> column(rv, R.id.tv_orderNumber).equals(Collections.singletonList(nuts)));
        assertEquals("删除成功", toast());
        assertNull(order(user, "100004"));

        // Switching status tabs reloads the same RecyclerView, so rv stays valid.
        click(orders, R.id.lin_waitSendGoods);
        waitFor(() -> column(rv, R.id.tv_orderNumber).equals(Collections.singletonList(kernels)));
        assertEquals("待发货", column(rv, R.id.tv_flag).get(0));

        // 确认收货
        click(orders, R.id.lin_waitTakeGoods);
        waitFor(() -> column(rv, R.id.tv_orderNumber).equals(Collections.singletonList(rice)));
        assertEquals("确认收货", column(rv, R.id.btn_result).get(0));
        // Confirming rice moves it to status 4, so it leaves the awaiting-receipt list, which ends
        // up empty.
        clickRow(rv, 0, R.id.btn_result);
        waitFor(() -> "确认成功".equals(toast()) && rv.getAdapter().getItemCount() == 0);
        assertEquals(4, status(user, "100005"));

        click(orders, R.id.lin_finish);
        waitFor(() -> column(rv, R.id.tv_orderNumber).equals(Collections.singletonList(rice)));
        assertEquals("已完成", column(rv, R.id.tv_flag).get(0));
    }

    @Test
    public void orderDetailPayAgainByWeChatAndCancel() {
        int user = logIn(mobile());
        // The points allow the deduction of 2 shown below, so the total is 19.90 plus 6.00
        // delivery minus 2, which is 23.90.
        server.setPoints(user, 7);
        order("app/topay", address(user), "100001", "100002");
        String nuts = number(user, "100001"), seeds = number(user, "100002");
        // The old prepay id is kept so that a new one can be detected after paying again.
        String prepayId = order(user, "100002").get("prepayid").getAsString();

        MyOrderActivity orders = openOrders(R.id.lin_myOrder);
        RecyclerView rv = orders.findViewById(R.id.recyclerView);
        // The list opened from the all-orders entry is newest first, so seeds is row 0 and nuts
        // row 1.
        waitFor(() -> column(rv, R.id.tv_orderNumber).equals(Arrays.asList(seeds, nuts)));
        clickRow(rv, 0, R.id.rel_detail);
        OrderDetailActivity detail = follow(orders, OrderDetailActivity.class);
        waitFor(() -> text(detail, R.id.tv_orderNum).equals(seeds));
        assertEquals(Arrays.asList("待付款", "李四", "13911112222", "浙江省杭州市西湖区文三路1号", "洽洽香瓜子500g",
                "¥19.90", "x1", "+6.00", "-2", "23.90", "微信"), Arrays.asList(text(detail, R.id.tv_titleFlag),
                text(detail, R.id.tv_userName), text(detail, R.id.tv_mobile), text(detail, R.id.tv_address),
                text(detail, R.id.tv_shopName), text(detail, R.id.tv_price), text(detail, R.id.tv_number),
                text(detail, R.id.tv_yunPrice), text(detail, R.id.tv_dJiFen), text(detail, R.id.tv_sumMoney),
                text(detail, R.id.tv_payType)));

        // 再次微信支付：新的预支付单交给微信 SDK，订单仍待付款
        click(detail, R.id.btn_orderTwo);
        waitFor(() -> !order(user, "100002").get("prepayid").getAsString().equals(prepayId));
        // After the new prepay id appears, the rest of the work runs; no dialog means no error was
        // shown.
        settle();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(1, status(user, "100002"));
        // 微信通知支付成功后，WXPayEntryActivity 发出 55：转到待发货列表
        server.markPaid(seeds);
        EventBus.getDefault().post(new MessageEvent(55, "wxPay"));
        assertEquals("支付成功", toast());
        assertTrue(detail.isFinishing());
        // After the event the detail finishes and opens a new order list that must show only
        // seeds.
        MyOrderActivity paid = follow(detail, MyOrderActivity.class);
        RecyclerView paidRv = paid.findViewById(R.id.recyclerView);
        waitFor(() -> column(paidRv, R.id.tv_orderNumber).equals(Collections.singletonList(seeds)));

        // 取消另一单，回到列表后刷新
        clickRow(rv, 1, R.id.rel_detail);
        OrderDetailActivity other = follow(orders, OrderDetailActivity.class);
        waitFor(() -> text(other, R.id.tv_orderNum).equals(nuts));
        click(other, R.id.btn_orderOne);
        waitFor(other::isFinishing);
        assertEquals("取消成功", toast());
        // Cancelling sets the order to status 6.
        assertEquals(6, status(user, "100001"));
        // Robolectric does not pass results between activities on its own, so the detail's result
        // code is delivered to orders by hand, which makes it reload.
        shadowOf(orders).receiveResult(new Intent(orders, OrderDetailActivity.class), shadowOf(other).getResultCode(), null);
        // The cancelled nuts no longer appears, and seeds now shows as awaiting shipment because
        // it was paid.
        waitFor(() -> column(rv, R.id.tv_orderNumber).equals(Collections.singletonList(seeds)));
        assertEquals("待发货", column(rv, R.id.tv_flag).get(0));
    }

    @Test
    public void cancelIsRefusedUnlessTheOrderIsUnpaid() {
        int user = logIn(mobile());
        String address = address(user);
        server.setBalance(user, 1000);
        order("app/topaybybalance", address, "100001", "100003");
        server.ship(number(user, "100003"));
        order("app/topay", address, "100002");

        // 待发货、待收货的详情没有取消按钮
        for (String skuId : new String[]{"100001", "100003"}) {
            // The status extra is taken from the server record, as a list row would pass it.
            Intent intent = new Intent().putExtra("orderNumber", number(user, skuId)).putExtra("status", status(user, skuId));
            OrderDetailActivity detail = open(OrderDetailActivity.class, intent);
            waitFor(() -> text(detail, R.id.tv_orderNum).equals(number(user, skuId)));
            assertEquals(View.GONE, detail.findViewById(R.id.lin_bottom).getVisibility());
        }

        // 打开时待付款，其间已付款：取消被拒，订单仍待发货
        String seeds = number(user, "100002");
        // The extra says unpaid, so the bottom bar is shown even though the order is paid before
        // the click; the server refuses the cancel and the status stays at 2.
        OrderDetailActivity detail = open(OrderDetailActivity.class,
                new Intent().putExtra("orderNumber", seeds).putExtra("status", 1));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.lin_bottom).getVisibility());
        server.markPaid(seeds);
        click(detail, R.id.btn_orderOne);
        waitFor(() -> "取消失败".equals(toast()));
        assertFalse(detail.isFinishing());
        assertEquals(2, status(user, "100002"));
    }

    /** 待发货的订单没有能点的按钮，不显示空的按钮行 */
    @Test
    public void waitingToShipOrderShowsNoEmptyButtonRow() {
        int user = logIn(mobile());
        server.setBalance(user, 1000);
        order("app/topaybybalance", address(user), "100001");
        MyOrderActivity orders = openOrders(R.id.lin_waitSendGoods);
        RecyclerView rv = orders.findViewById(R.id.recyclerView);
        waitFor(() -> column(rv, R.id.tv_flag).equals(Collections.singletonList("待发货")));
        // The button row is hidden instead of being shown empty.
        assertEquals(View.GONE, rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rel_btn).getVisibility());
    }

    /** 订单每页 10 个：加载第二页失败时已显示的订单留着，再拉接着加载；一个页签全部加载后换页签，仍能加载它的第二页 */
    @Test
    public void ordersKeepRowsWhenLoadingMoreFailsAndLoadMoreAfterSwitchingTabs() {
        int user = logIn(mobile());
        String address = address(user);
        // Twelve lines of one sku give twelve orders per path, enough to need a second page of
        // ten.
        String[] twelve = new String[12];
        Arrays.fill(twelve, "100003");
        order("app/topay", address, twelve);
        server.setBalance(user, 100000);
        order("app/topaybybalance", address, twelve);

        MyOrderActivity orders = openOrders(R.id.lin_waitPayMoney);
        RecyclerView rv = orders.findViewById(R.id.recyclerView);
        View refresh = orders.findViewById(R.id.refreshLayout);
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
        // The first page shows 10 of the 12 orders; after the failed attempt, the next load-more
        // must bring the other 2.
        rowsStayWhenLoadMoreFails(refresh, rv, "app/gethomeorders");
        loadMore(refresh);
        waitFor(() -> rv.getAdapter().getItemCount() == 12);

        click(orders, R.id.lin_waitSendGoods);
        // The new tab starts again at 10 rows, and its load-more must still work after the first
        // tab loaded all its pages.
        waitFor(() -> rv.getAdapter().getItemCount() == 10 && "待发货".equals(column(rv, R.id.tv_flag).get(0)));
        loadMore(refresh);
        waitFor(() -> rv.getAdapter().getItemCount() == 12);
    }
}
