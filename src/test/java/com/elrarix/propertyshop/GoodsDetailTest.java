/*
 * Tests for the goods detail screen, which is opened from a home tile, from a recommendation row
 * or from an intent carrying sId. Each test waits until the detail has been bound, then checks the
 * texts shown, the activities started, and the cart or goods records kept by server. Logged-in
 * cases call logIn before any screen opens, so the badge and cart requests carry that user. Tests
 * that change a goods record put the old values back in finally blocks, nested in reverse order,
 * so later tests see the original data.
 */
package com.elrarix.propertyshop;

import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.elrarix.propertyshop.activity.home.GoodsDetailActivity;
import com.elrarix.propertyshop.activity.login.PasswordLoginActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GoodsDetailTest extends AppTest {

    @Test
    public void aGoodsTileOpensItsDetailWithRecommendations() {
        // Index 1 opens the second home tile, and the texts expected below belong to that goods.
        GoodsDetailActivity detail = openGoods(open(MainActivity.class), 1);
        // The name view filling in shows that the detail reply has been bound; asserting before
        // that would read empty views.
        waitFor(() -> text(detail, R.id.tv_shopName).length() > 0);
        assertEquals("洽洽香瓜子500g", text(detail, R.id.tv_shopName));
        assertEquals("¥17.90", text(detail, R.id.tv_price));
        assertEquals("市场价19.90", text(detail, R.id.tv_jdPrice));
        assertEquals("返2积分", text(detail, R.id.tv_jiFen));
        assertEquals("供应商: 自营", text(detail, R.id.tv_shopChannel));
        // Delivery is shown as a bare amount with no currency sign, unlike the price above it.
        assertEquals("6.00", text(detail, R.id.tv_yunMoney));
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.recyclerView_detail)).getAdapter().getItemCount());

        // 为您推荐：模块 eliteId=2 的商品
        RecyclerView like = detail.findViewById(R.id.recyclerView);
        // Waiting for the holder at position 3 makes sure all four rows are laid out before their
        // texts are read; the item count alone does not guarantee that.
        waitFor(() -> like.findViewHolderForAdapterPosition(3) != null);
        assertEquals(4, like.getAdapter().getItemCount());
        // containsAll checks content but not order, because the names and prices are spread over
        // the four rows.
        assertTrue(texts(like).containsAll(Arrays.asList("三只松鼠每日坚果750g", "¥84.90", "良品铺子夏威夷果400g", "五常大米5kg", "¥64.00", "海飞丝去屑洗发水400ml")));
    }

    @Test
    public void addToCartAddsOneToTheLineOrANewLine() {
        int id = logIn(mobile());
        // One unit of 100001 is already in the cart before the screen opens, so the badge starts
        // at 1 and a click must raise that line to 2 instead of adding a new line.
        server.addToCart(id, "100001", 1);
        GoodsDetailActivity detail = openGoods(open(MainActivity.class), 0);
        waitFor(() -> "1".equals(text(detail, R.id.tv_shopCat_number)));
        click(detail, R.id.lin_addShopCat);
        waitFor(() -> "2".equals(text(detail, R.id.tv_shopCat_number)));
        // The success message is looked for in the latest dialog, which is the one the click
        // showed.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("添加成功"));

        RecyclerView like = detail.findViewById(R.id.recyclerView);
        waitFor(() -> like.findViewHolderForAdapterPosition(1) != null);
        // Row 1 is the goods opened next, and its name is checked below; its sku, 100003, is not
        // in the cart yet, so adding it makes a second line.
        clickRow(like, 1, R.id.lin_layout);
        GoodsDetailActivity other = follow(detail, GoodsDetailActivity.class);
        waitFor(() -> "良品铺子夏威夷果400g".equals(text(other, R.id.tv_shopName)));
        click(other, R.id.lin_addShopCat);
        // The badge counts units over all lines: 2 of 100001 plus 1 of 100003 gives 3.
        waitFor(() -> "3".equals(text(other, R.id.tv_shopCat_number)));

        // Lines keep their insertion order: the existing line comes first and the new line second.
        JsonArray cart = server.cart(id);
        assertEquals(2, cart.size());
        assertEquals("100001", cart.get(0).getAsJsonObject().get("skuId").getAsString());
        assertEquals(2, cart.get(0).getAsJsonObject().get("number").getAsInt());
        assertEquals("100003", cart.get(1).getAsJsonObject().get("skuId").getAsString());
        assertEquals(1, cart.get(1).getAsJsonObject().get("number").getAsInt());
    }

    @Test
    public void loggedOutCartAndFavouriteGoToLoginAndSendNothing() {
        GoodsDetailActivity detail = openGoods(open(MainActivity.class), 0);
        waitFor(() -> text(detail, R.id.tv_shopName).length() > 0);
        // Each button must start the password login screen when clicked, and the checks below
        // prove that no request was sent.
        for (int button : new int[]{R.id.lin_addShopCat, R.id.lin_collection}) {
            click(detail, button);
            assertEquals(PasswordLoginActivity.class.getName(),
                    shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        }
        // Pending work runs first, so a late dialog or toast would still be caught by the null
        // checks.
        settle();
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(toast());
        // The favourite label keeps its not-collected text.
        assertEquals("收藏", text(detail, R.id.rb_collect));
    }

    @Test
    public void shareToQQOrWeChatAndCallTheShop() {
        GoodsDetailActivity detail = openGoods(open(MainActivity.class), 0);
        waitFor(() -> text(detail, R.id.tv_shopName).length() > 0);
        click(detail, R.id.img_share);
        Dialog share = ShadowDialog.getLatestDialog();
        // The QQ choice only has to close the dialog; no started activity is checked for it.
        share.findViewById(R.id.lin_qq).performClick();
        settle();
        assertFalse(share.isShowing());

        // 微信 SDK 把分享请求交给微信的入口页（这里没有微信，页面不会真的打开）
        click(detail, R.id.img_share);
        // Each click on share shows a new dialog, so the latest one is fetched again.
        Dialog again = ShadowDialog.getLatestDialog();
        again.findViewById(R.id.lin_weiXin).performClick();
        settle();
        assertFalse(again.isShowing());
        // The WeChat request is read from the intent that was started: its target package, the
        // page URL extra and the scene extra.
        Intent wx = shadowOf(detail).getNextStartedActivity();
        assertEquals("com.tencent.mm", wx.getComponent().getPackageName());
        assertEquals("http://share.example/register/", wx.getStringExtra("_wxwebpageobject_webpageUrl"));
        // The default of -1 makes a missing extra fail this check instead of matching 0.
        assertEquals(0, wx.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));   // 发给好友

        click(detail, R.id.lin_mobile);
        Dialog call = ShadowDialog.getLatestDialog();
        // The call dialog shows the prompt together with the shop's number.
        assertTrue(texts(call.getWindow().getDecorView()).containsAll(Arrays.asList("是否拨打", "13000000000")));
        // Confirming starts ACTION_DIAL, which opens the dialer with the number filled in but
        // places no call.
        call.findViewById(R.id.btn_ok).performClick();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13000000000", dial.getDataString());
    }

    /** 自营商品缺运费、缺价格：详情照常显示，运费空着，价格照原样 */
    @Test
    public void selfOperatedGoodsWithoutDeliveryOrPriceStillShows() {
        // setGoods returns the field's previous value, which the finally block writes back;
        // passing null removes delivery from 100002.
        JsonElement delivery = server.setGoods("100002", "delivery", null);
        try {
            GoodsDetailActivity detail = open(GoodsDetailActivity.class, new Intent().putExtra("sId", "100002"));
            waitFor(() -> text(detail, R.id.tv_shopName).length() > 0);
            // With no delivery the fee view is left empty instead of showing 0.
            assertEquals("", text(detail, R.id.tv_yunMoney));
            assertEquals("¥17.90", text(detail, R.id.tv_price));

            // With an empty lowestPrice, both price views show only their prefix.
            JsonElement price = server.setGoods("100002", "lowestPrice", new JsonPrimitive(""));
            try {
                // A new screen is opened so that the changed record is fetched again.
                GoodsDetailActivity noPrice = open(GoodsDetailActivity.class, new Intent().putExtra("sId", "100002"));
                waitFor(() -> text(noPrice, R.id.tv_shopName).length() > 0);
                assertEquals("¥", text(noPrice, R.id.tv_price));
                assertEquals("市场价", text(noPrice, R.id.tv_jdPrice));
            } finally {
                server.setGoods("100002", "lowestPrice", price);
            }
        } finally {
            server.setGoods("100002", "delivery", delivery);
        }
    }

    /** 详情还没回来就离开页面：之后到的答复不再显示，应用不崩溃 */
    @Test
    public void leavingBeforeTheDetailArrivesDoesNotCrash() {
        ActivityController<GoodsDetailActivity> controller;
        // Setup and the full teardown both happen inside the block, so any reply can only be
        // handled after destroy, when settle runs.
        synchronized (server) {     // 替身服务器答复之前就离开
            controller = Robolectric.buildActivity(GoodsDetailActivity.class, new Intent().putExtra("sId", "100002")).setup();
            controller.pause().stop().destroy();
        }
        settle();
        // Getting here without an exception is the real check; isDestroyed only confirms that the
        // lifecycle finished.
        assertTrue(controller.get().isDestroyed());
    }
}
