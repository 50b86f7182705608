/*
 * Exercises the shopping cart both as tab 2 of MainActivity and as ShopCatActivity, for a
 * logged-in user whose cart lines are put on the server first. The tests change lines through the
 * row buttons, then compare the server's cart, the bottom bar and the total shown. The total
 * counts only ticked rows, each at its shown price times its quantity. Other tests check that
 * recommendations keep their rows when a later page fails, that checkout is refused with nothing
 * ticked, and how the cart looks after a payment returns to it.
 */
package com.elrarix.propertyshop;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.elrarix.propertyshop.activity.ShopCatActivity;
import com.elrarix.propertyshop.activity.home.GoodsDetailActivity;
import com.elrarix.propertyshop.activity.home.OrderPayActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShopCatTest extends AppTest {

    /** 购物车页签：列出各行，加、减、删除一行，服务器跟着变，角标跟着变 */
    @Test
    public void cartTabListsTheLinesAndChangesThem() {
        int id = logIn(mobile());
        server.addToCart(id, "100001", 2);
        server.addToCart(id, "100002", 1);
        server.addToCart(id, "100003", 1);
        MainActivity main = open(MainActivity.class);
        View cart = tab(main, 2);
        RecyclerView rv = cart.findViewById(R.id.recyclerView);
        RecyclerView hot = cart.findViewById(R.id.recyclerView_reSale);
        waitFor(() -> rv.getAdapter().getItemCount() == 3 && hot.getAdapter().getItemCount() == 12);
        // A row's texts come in the order name, reference price, price paid and quantity; 84.90 is
        // 89.90 less 5.
        assertEquals(Arrays.asList("三只松鼠每日坚果750g", "京东物流价：89.90", "¥84.90", "2"), texts(row(rv, 0)));
        assertTrue(texts(row(rv, 1)).containsAll(Arrays.asList("洽洽香瓜子500g", "市场价：19.90", "¥17.90", "1")));

        clickRow(rv, 1, R.id.img_add);
        waitFor(() -> text(row(rv, 1), R.id.tv_num).equals("2"));
        clickRow(rv, 0, R.id.img_less);
        waitFor(() -> text(row(rv, 0), R.id.tv_num).equals("1"));
        clickRow(rv, 2, R.id.btn_delete);
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        // After adding one to 100002, taking one from 100001 and deleting 100003, the server holds
        // 100001 x 1 and 100002 x 2.
        assertEquals("[{\"skuId\":\"100001\",\"number\":1},{\"skuId\":\"100002\",\"number\":2}]", lines(id));
        BottomNavigationBar bar = main.findViewById(R.id.bottom_navigation_bar);
        // The bottom bar is expected to show 3, which matches the 1 + 2 items left.
        waitFor(() -> texts(bar).contains("3"));
    }

    /** 合计随勾选、全选、加减、删除变化；什么都没选时结算被拒，不发请求 */
    @Test
    public void totalFollowsSelectionAndQuantity() {
        int id = logIn(mobile());
        server.addToCart(id, "100001", 2);
        server.addToCart(id, "100002", 1);
        MainActivity main = open(MainActivity.class);
        View cart = tab(main, 2);
        RecyclerView rv = cart.findViewById(R.id.recyclerView);
        CheckBox all = cart.findViewById(R.id.lin_bottom_jieSua).findViewById(R.id.checkbox); // 行里也有 checkbox
        waitFor(() -> rv.getAdapter().getItemCount() == 2);

        clickRow(rv, 0, R.id.checkbox);
        assertEquals("169.80", text(cart, R.id.tv_sumMoney));              // (89.90 - 5 积分) x 2
        clickRow(rv, 1, R.id.checkbox);
        // Ticking row 1 (17.90 x 1) gives 169.80 + 17.90 = 187.70. With both rows ticked, the
        // select-all box turns on by itself.
        assertEquals("187.70", text(cart, R.id.tv_sumMoney));
        assertTrue(all.isChecked());
        clickRow(rv, 1, R.id.img_add);
        // One more of row 1 makes 2 x 17.90 = 35.80, so the total is 169.80 + 35.80 = 205.60. This
        // change is waited for, unlike ticking, which updates at once.
        waitFor(() -> text(cart, R.id.tv_sumMoney).equals("205.60"));
        clickRow(rv, 0, R.id.checkbox);
        assertEquals("35.80", text(cart, R.id.tv_sumMoney));
        assertFalse(all.isChecked());
        // The first press ticks both rows (205.60); the second press unticks them (0.00).
        all.performClick();
        waitFor(() -> text(cart, R.id.tv_sumMoney).equals("205.60"));
        all.performClick();
        waitFor(() -> text(cart, R.id.tv_sumMoney).equals("0.00"));

        // 勾选的行加一件后仍是勾选的；删掉后合计不再算它；删光后显示空购物车
        clickRow(rv, 1, R.id.checkbox);
        clickRow(rv, 1, R.id.img_add);
        // Row 1 alone goes from 2 to 3 items: 3 x 17.90 = 53.70.
        waitFor(() -> text(cart, R.id.tv_sumMoney).equals("53.70"));
        assertTrue(((CheckBox) row(rv, 1).findViewById(R.id.checkbox)).isChecked());
        clickRow(rv, 1, R.id.btn_delete);
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        // Row 0 is unticked, so deleting row 1 brings the total down to 0.00.
        assertEquals("0.00", text(cart, R.id.tv_sumMoney));

        cart.findViewById(R.id.btn_jieSua).performClick();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请选择商品！"));
        // getNextStartedActivity gives null when nothing was started, so checkout with no ticked
        // rows only opens the dialog.
        assertNull(shadowOf(main).getNextStartedActivity());

        clickRow(rv, 0, R.id.btn_delete);
        waitFor(() -> cart.findViewById(R.id.layoutShop_TipData).getVisibility() == View.VISIBLE);
        assertEquals(0, rv.getAdapter().getItemCount());
        assertEquals(View.GONE, cart.findViewById(R.id.lin_bottom_jieSua).getVisibility());
    }

    /** 详情页的购物车图标打开购物车页，勾选后结算进入订单支付 */
    @Test
    public void detailCartIconOpensTheCartScreen() {
        int id = logIn(mobile());
        server.addToCart(id, "100001", 1);
        server.addToCart(id, "100011", 3);
        Intent intent = new Intent();
        intent.putExtra("sId", "100001");
        GoodsDetailActivity detail = open(GoodsDetailActivity.class, intent);
        // settle lets the detail page handle its startup work before its cart icon is pressed.
        settle();
        click(detail, R.id.fLayout_toShopCat);
        ShopCatActivity shopCat = follow(detail, ShopCatActivity.class);
        RecyclerView rv = shopCat.findViewById(R.id.recyclerView);
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("购物车", text(shopCat, R.id.tv_title));

        // Row 1 is goods 100011: three items at 46.90 each.
        assertTrue(texts(row(rv, 1)).containsAll(Arrays.asList("海飞丝去屑洗发水400ml", "¥46.90", "3")));
        clickRow(rv, 1, R.id.checkbox);
        assertEquals("140.70", text(shopCat, R.id.tv_sumMoney));   // (49.90 - 3 积分) x 3
        click(shopCat, R.id.btn_jieSua);
        OrderPayActivity pay = follow(shopCat, OrderPayActivity.class);
        // Only the ticked line goes to the pay screen, so its list has one row.
        assertEquals(1, ((RecyclerView) pay.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    /** 购物车页签：猜你喜欢加载更多失败时，已显示的商品留着 */
    @Test
    public void recommendationsStayWhenLoadMoreFails() {
        logIn(mobile());
        View cart = tab(open(MainActivity.class), 2);
        RecyclerView hot = cart.findViewById(R.id.recyclerView_reSale);
        waitFor(() -> hot.getAdapter().getItemCount() == 12);
        rowsStayWhenLoadMoreFails(cart.findViewById(R.id.shopCat_refreshLayout), hot, "app/hotgoodslistbyeliteId");
    }

    /** 购物车页（ShopCatActivity）：猜你喜欢加载更多失败时，已显示的商品留着 */
    @Test
    public void recommendationsStayOnTheCartScreenWhenLoadMoreFails() {
        logIn(mobile());
        ShopCatActivity shopCat = open(ShopCatActivity.class);
        RecyclerView hot = shopCat.findViewById(R.id.recyclerView_reSale);
        waitFor(() -> hot.getAdapter().getItemCount() == 12);
        rowsStayWhenLoadMoreFails(shopCat.findViewById(R.id.shopCat_refreshLayout), hot, "app/hotgoodslistbyeliteId");
    }

    /** 结算付款后回到购物车页：已付的行离开购物车，勾选和合计随之清掉 */
    @Test
    public void paidLinesLeaveTheSelectionAndTotal() {
        int id = logIn(mobile());
        server.addToCart(id, "100001", 1);
        server.addToCart(id, "100002", 1);
        // A balance of 1000 covers the 84.90 payment made below.
        server.setBalance(id, 1000);
        ShopCatActivity shopCat = open(ShopCatActivity.class);
        RecyclerView rv = shopCat.findViewById(R.id.recyclerView);
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        clickRow(rv, 0, R.id.checkbox);
        assertEquals("84.90", text(shopCat, R.id.tv_sumMoney));
        click(shopCat, R.id.btn_jieSua);
        // This takes the intent that opened the pay screen; it is needed below to hand that
        // screen's result back to the cart.
        Intent pay = shadowOf(shopCat).getNextStartedActivity();

        // 如同订单支付页以余额付款后回来
        api("app/addmyaddress", "consignee_name", "李四", "consignee_mobile", "13911112222", "province_id", "330000",
                "city_id", "330100", "district_id", "330106", "detail_address", "文三路1号", "is_default", "2");
        // The balance payment needs an address id, which is read back from the user record on the
        // server.
        String address = server.user(id).getAsJsonArray("addresses").get(0).getAsJsonObject().get("id").getAsString();
        api("app/topaybybalance", "address_id", address, "base", "[{\"num\":1,\"skuId\":\"100001\"}]");
        shadowOf(shopCat).receiveResult(pay, 95, null);
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        // The paid line was the only ticked one, so nothing stays ticked and the total returns to
        // 0.00.
        assertEquals("0.00", text(shopCat, R.id.tv_sumMoney));
        click(shopCat, R.id.btn_jieSua);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请选择商品！"));
    }

    private static View row(RecyclerView rv, int i) {
        // Throws NullPointerException when row i is not laid out, since
        // findViewHolderForAdapterPosition then returns null.
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** 服务器上购物车各行的 skuId 和数量 */
    private static String lines(int userId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : server.cart(userId)) {
            // Removing id leaves only skuId and number, the fields the expected JSON strings
            // compare.
            e.getAsJsonObject().remove("id");
            out.add(e);
        }
        return out.toString();
    }
}
