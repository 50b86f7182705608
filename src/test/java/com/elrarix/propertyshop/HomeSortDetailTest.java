/*
 * Tests the module goods screen. The first test opens it from the fourth home module tile and
 * checks the titles, the goods names in server order, a price after the points deduction and the
 * list background colour. The second builds the screen by hand from the sortId, title, outColor
 * and intColor extras, then destroys it before the goods reply is handled.
 */
package com.elrarix.propertyshop;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import androidx.recyclerview.widget.RecyclerView;

import com.elrarix.propertyshop.activity.home.HomeSortDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 首页模块 → 模块商品 */
public class HomeSortDetailTest extends AppTest {

    @Test
    public void moduleTileShowsTheGoodsOfThatModuleInItsColours() {
        MainActivity main = open(MainActivity.class);
        RecyclerView tiles = main.findViewById(R.id.recyclerView_sort);
        // All four tiles must be bound before the holder at position 3 exists and can be clicked.
        waitFor(() -> tiles.getAdapter().getItemCount() == 4);
        tiles.findViewHolderForAdapterPosition(3).itemView.performClick();

        HomeSortDetailActivity detail = follow(main, HomeSortDetailActivity.class);
        RecyclerView goods = detail.findViewById(R.id.recyclerView);
        waitFor(() -> goods.getAdapter().getItemCount() > 0);
        assertEquals("家电专区", text(detail, R.id.tv_title));
        assertEquals("家电专区", text(detail, R.id.tv_nameTitle));
        List<String> names = new ArrayList<>();
        for (int i = 0; i < goods.getAdapter().getItemCount(); i++) {
            // Only each row's first text, the goods name, is collected, so the list order can be
            // compared exactly.
            names.add(texts(goods.findViewHolderForAdapterPosition(i).itemView).get(0));
        }
        assertEquals(Arrays.asList("美的电饭煲4L", "格兰仕微波炉20L", "海尔双门冰箱180L", "小天鹅滚筒洗衣机10kg"), names);
        assertEquals("¥279.00", text(goods.findViewHolderForAdapterPosition(0).itemView, R.id.tv_price));   // 299.00 - 20 积分
        // 列表底色取模块的内部颜色
        assertEquals(Color.parseColor("#E8F8EE"),
                ((GradientDrawable) goods.getBackground()).getColor().getDefaultColor());
    }

    /** 商品还没回来就离开页面：之后到的答复不再加载背景图，应用不崩溃 */
    @Test
    public void leavingBeforeTheGoodsArriveDoesNotCrash() {
        Intent intent = new Intent();
        intent.putExtra("sortId", 4);
        intent.putExtra("title", "家电专区");
        intent.putExtra("outColor", "#3CB371");
        intent.putExtra("intColor", "#E8F8EE");
        ActivityController<HomeSortDetailActivity> controller;
        // The activity is set up and torn down while server is locked, so the goods reply is only
        // handled by settle after the screen is gone.
        synchronized (server) {     // 替身服务器答复之前就离开
            controller = Robolectric.buildActivity(HomeSortDetailActivity.class, intent).setup();
            controller.pause().stop().destroy();
        }
        settle();
        assertTrue(controller.get().isDestroyed());
    }
}
