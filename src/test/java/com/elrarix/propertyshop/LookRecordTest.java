/*
 * One test of the browsing record. A logged-in user opens the details of two home tiles; the
 * record screen on the My tab must then list them newest first with today's date, open a goods
 * from its row, and show an empty list after clearing, both in the open screen and in a newly
 * opened one.
 */
package com.elrarix.propertyshop;

import androidx.recyclerview.widget.RecyclerView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.elrarix.propertyshop.activity.home.GoodsDetailActivity;
import com.elrarix.propertyshop.activity.my.LookRecordActivity;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LookRecordTest extends AppTest {

    @Test
    public void viewedGoodsAreListedNewestFirstOpenedAndCleared() {
        logIn(mobile());
        MainActivity main = open(MainActivity.class);
        // Tile 0 is viewed before tile 1, so tile 1's goods is the newest and must come first.
        for (int tile : new int[]{0, 1}) {
            GoodsDetailActivity detail = openGoods(main, tile);
            waitFor(() -> text(detail, R.id.tv_shopName).length() > 0);
        }

        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(3);
        settle();
        click(main, R.id.lin_lookRecord);
        LookRecordActivity record = follow(main, LookRecordActivity.class);
        RecyclerView rv = record.findViewById(R.id.recyclerView);
        waitFor(() -> rv.findViewHolderForAdapterPosition(1) != null);
        assertEquals(2, rv.getAdapter().getItemCount());
        List<String> newest = texts(rv.findViewHolderForAdapterPosition(0).itemView);
        // A row's first text is the view time, which starts with today's date in yyyy-MM-dd form.
        assertTrue(newest.get(0).startsWith(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
        // Texts 1 to 4 of the row are the name, the price, the market price and the add-to-cart
        // label.
        assertEquals(Arrays.asList("洽洽香瓜子500g", "¥17.90", "市场价：19.90", "加入购物车"), newest.subList(1, 5));
        assertTrue(texts(rv.findViewHolderForAdapterPosition(1).itemView).contains("三只松鼠每日坚果750g"));

        // Row 1 is the older view; opening it must show that goods.
        clickRow(rv, 1, R.id.lin_layout);
        GoodsDetailActivity detail = follow(record, GoodsDetailActivity.class);
        waitFor(() -> "三只松鼠每日坚果750g".equals(text(detail, R.id.tv_shopName)));

        // Clearing is done on the record screen still open behind the detail, and its list is
        // empty at once, without waiting.
        click(record, R.id.tv_clear);
        assertEquals(0, rv.getAdapter().getItemCount());
        click(main, R.id.lin_lookRecord);
        // A newly opened record screen must also be empty, so the clear was stored, not only
        // removed from the adapter.
        assertEquals(0, ((RecyclerView) follow(main, LookRecordActivity.class).findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
