/*
 * Tests the home tab of MainActivity. They cover the banner, the module tiles and three module
 * lists, then the daily deals, which are paged ten at a time, grow with load-more and shrink back
 * on refresh. A failed load-more must keep its rows and its page. Paging is started through the
 * SmartRefreshLayout auto methods; pull then advances the main looper so the animation and the
 * request it starts can finish. The last test destroys the screen after its data has arrived.
 */
package com.elrarix.propertyshop;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 首页：banner、模块、每日特惠（下拉刷新、上拉加载），关闭主界面 */
public class HomeTest extends AppTest {

    /**
     * Reads the item count from the adapter of the RecyclerView with that id in main.
     */
    private static int count(MainActivity main, int id) {
        return ((RecyclerView) main.findViewById(id)).getAdapter().getItemCount();
    }

    /** 下拉或上拉的动画走完 */
    private static void pull() {
        // Robolectric's paused main looper moves time only when told to, so three seconds are run
        // to finish the pull animation and its delayed callbacks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    @Config(qualifiers = "w360dp-h1000dp")
    public void homeShowsBannerModulesAndDailyDealsByPage() {
        MainActivity main = open(MainActivity.class);
        // The banner, the tiles and the deals load separately, so all three are waited for.
        waitFor(() -> count(main, R.id.recyclerView_everySale) > 0 && count(main, R.id.recyclerView_sort) > 0
                && ((Banner) main.findViewById(R.id.home_banner)).getRealCount() > 0);
        assertEquals(3, ((Banner) main.findViewById(R.id.home_banner)).getRealCount());
        RecyclerView tiles = main.findViewById(R.id.recyclerView_sort);
        assertEquals(4, tiles.getAdapter().getItemCount());
        assertEquals(Arrays.asList("每日特价"), texts(tiles.findViewHolderForAdapterPosition(0).itemView));
        assertEquals(2, count(main, R.id.recyclerView_sortOne));
        assertEquals(2, count(main, R.id.recyclerView_sortTwo));
        assertEquals(2, count(main, R.id.recyclerView_sortThree));

        // 每日特惠 11 件，每页 10 件
        RecyclerView deals = main.findViewById(R.id.recyclerView_everySale);
        // Eleven deals at ten per page: the first page shows 10, one load-more makes it 11, and a
        // further load-more adds nothing.
        assertEquals(10, deals.getAdapter().getItemCount());
        waitFor(() -> deals.findViewHolderForAdapterPosition(9) != null);   // 高屏上也排出全部行
        assertTrue(texts(deals.findViewHolderForAdapterPosition(0).itemView)
                .containsAll(Arrays.asList("三只松鼠每日坚果750g", "¥84.90", "市场价：89.90")));

        SmartRefreshLayout refresh = main.findViewById(R.id.home_refreshLayout);
        refresh.autoLoadMore();
        pull();
        waitFor(() -> deals.getAdapter().getItemCount() == 11 && deals.findViewHolderForAdapterPosition(10) != null);
        pull();
        refresh.autoLoadMore();     // 已到最后一页
        pull();
        settle();
        assertEquals(11, deals.getAdapter().getItemCount());

        // Refresh reloads only the first page, so the count drops from 11 back to 10.
        refresh.autoRefresh();
        pull();
        waitFor(() -> deals.getAdapter().getItemCount() == 10);
    }

    /** 每日特惠加载下一页失败：已显示的留着，再上拉仍加载那一页 */
    @Test
    public void failedLoadMoreKeepsTheDealsAndThatPage() {
        MainActivity main = open(MainActivity.class);
        RecyclerView deals = main.findViewById(R.id.recyclerView_everySale);
        waitFor(() -> deals.getAdapter().getItemCount() == 10);
        SmartRefreshLayout refresh = main.findViewById(R.id.home_refreshLayout);
        rowsStayWhenLoadMoreFails(refresh, deals, "app/todaygoodslistbyeliteId");
        // After the failed attempt the page must not have moved on, so the next load-more brings
        // exactly the eleventh deal.
        pull();
        loadMore(refresh);
        waitFor(() -> deals.getAdapter().getItemCount() == 11);
    }

    @Test
    public void mainScreenClosesCleanly() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Waiting for the deals means the requests have returned, so the teardown runs with data
        // bound.
        waitFor(() -> count(controller.get(), R.id.recyclerView_everySale) > 0);
        controller.pause().stop().destroy();
        settle();
        assertTrue(controller.get().isDestroyed());
    }
}
