/*
 * Checks favourites from end to end. The heart on a goods detail page adds the goods to the server
 * and removes it again, with the label switching between 收藏 and 已收藏. The favourites screen opened
 * from the My tab lists the goods and deletes them. Both tests finish by checking the server's
 * favourites array of sku ids.
 */
package com.elrarix.propertyshop;

import androidx.recyclerview.widget.RecyclerView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.elrarix.propertyshop.activity.home.GoodsDetailActivity;
import com.elrarix.propertyshop.activity.my.ShopCollectActivity;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ShopCollectTest extends AppTest {

    @Test
    public void favouritesFromTheDetailAreListedAndRemoved() {
        int id = logIn(mobile());
        MainActivity main = open(MainActivity.class);
        GoodsDetailActivity first = openGoods(main, 0);
        click(first, R.id.lin_collection);
        waitFor(() -> "已收藏".equals(text(first, R.id.rb_collect)));
        assertEquals("收藏成功", toast());
        RecyclerView like = first.findViewById(R.id.recyclerView);
        // Row 2 of the detail's goods list must be laid out before it can be clicked, so the test
        // waits for its view holder.
        waitFor(() -> like.findViewHolderForAdapterPosition(2) != null);
        clickRow(like, 2, R.id.lin_layout);
        GoodsDetailActivity second = follow(first, GoodsDetailActivity.class);
        click(second, R.id.lin_collection);
        waitFor(() -> "已收藏".equals(text(second, R.id.rb_collect)));

        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(3);
        settle();
        click(main, R.id.lin_shopCollect);
        ShopCollectActivity collect = follow(main, ShopCollectActivity.class);
        RecyclerView rv = collect.findViewById(R.id.recyclerView);
        // Waiting for position 1 makes sure both favourites are shown before the count and texts
        // are read.
        waitFor(() -> rv.findViewHolderForAdapterPosition(1) != null);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertTrue(texts(rv).containsAll(Arrays.asList("三只松鼠每日坚果750g", "¥84.90", "五常大米5kg", "¥64.00")));

        clickRow(rv, 0, R.id.rel_shopDel);
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("删除收藏成功", toast());
        assertTrue(texts(rv).contains("五常大米5kg"));
        // Deleting row 0 removed 100001, the first detail's goods, leaving only the goods opened
        // from row 2.
        assertEquals("[\"100005\"]", server.user(id).get("favourites").toString());
    }

    @Test
    public void theHeartTogglesBothWaysAndShowsTheStoredState() {
        int id = logIn(mobile());
        MainActivity main = open(MainActivity.class);
        GoodsDetailActivity detail = openGoods(main, 0);
        click(detail, R.id.lin_collection);
        waitFor(() -> "已收藏".equals(text(detail, R.id.rb_collect)));
        click(detail, R.id.lin_collection);
        waitFor(() -> "收藏".equals(text(detail, R.id.rb_collect)));
        assertEquals("取消收藏成功", toast());
        assertEquals(0, server.user(id).getAsJsonArray("favourites").size());

        click(detail, R.id.lin_collection);
        waitFor(() -> "已收藏".equals(text(detail, R.id.rb_collect)));
        GoodsDetailActivity reopened = openGoods(main, 0);
        // A new detail page for the same goods reads the stored state, so it shows 已收藏 without any
        // click.
        waitFor(() -> "已收藏".equals(text(reopened, R.id.rb_collect)));
        assertEquals("[\"100001\"]", server.user(id).get("favourites").toString());
    }
}
