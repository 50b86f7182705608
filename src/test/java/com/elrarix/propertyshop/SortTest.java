/*
 * Drives the category tab (tab 1 of MainActivity) and the goods list of one sub-category. The left
 * list holds top categories. The right list holds one section per second-level category, and its
 * row text is the section name followed by that section's sub-categories; picking a left row
 * replaces the sections. A sub-category opens ShopActivity, where the default, price and newest
 * buttons reorder the same three goods. rows joins each row's texts into one string so whole lists
 * can be compared.
 */
package com.elrarix.propertyshop;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.elrarix.propertyshop.activity.SearchActivity;
import com.elrarix.propertyshop.activity.sort.ShopActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** 分类页：左侧一级分类，右侧二级分类及其子分类；子分类 → 商品按默认、价格升降、新品排序（屏幕高些，商品都在屏上） */
@Config(qualifiers = "h1000dp")
public class SortTest extends AppTest {

    private static View row(RecyclerView rv, int i) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out; the taller
        // screen keeps every row laid out.
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    private static List<String> rows(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            out.add(String.join(" ", texts(row(rv, i))));
        }
        return out;
    }

    private static MainActivity openSortTab() {
        MainActivity main = open(MainActivity.class);
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(1);
        // findViewById can give null before the category view is attached, and the list can be
        // empty before its data arrives, so both cases are checked.
        waitFor(() -> main.findViewById(R.id.recyclerView_right) != null
                && ((RecyclerView) main.findViewById(R.id.recyclerView_right)).getAdapter().getItemCount() > 0);
        return main;
    }

    @Test
    public void categoriesShowSectionsOfTheChosenCategory() {
        MainActivity main = openSortTab();
        RecyclerView left = main.findViewById(R.id.recyclerView_left);
        RecyclerView right = main.findViewById(R.id.recyclerView_right);
        assertEquals(Arrays.asList("家用电器", "食品生鲜", "个护清洁"), rows(left));
        assertEquals(Arrays.asList("大家电 冰箱 洗衣机", "厨房电器 电饭煲 微波炉"), rows(right));

        row(left, 1).findViewById(R.id.rb_title).performClick();
        // Waiting until the first section reads 休闲零食 keeps the test from reading the previous
        // category's sections.
        waitFor(() -> rows(right).get(0).startsWith("休闲零食"));
        assertEquals(Arrays.asList("休闲零食 坚果炒货 饼干糕点", "粮油调味 大米 食用油"), rows(right));

        click(main, R.id.lin_search);
        follow(main, SearchActivity.class);
    }

    @Test
    public void subCategoryGoodsSortByDefaultPriceAndNewest() {
        MainActivity main = openSortTab();
        row(main.findViewById(R.id.recyclerView_left), 1).findViewById(R.id.rb_title).performClick();
        RecyclerView right = main.findViewById(R.id.recyclerView_right);
        waitFor(() -> rows(right).get(0).startsWith("休闲零食"));
        // Each section row holds its own list of sub-categories; row 0 of this one is 坚果炒货.
        RecyclerView subs = row(right, 0).findViewById(R.id.recyclerView);
        row(subs, 0).findViewById(R.id.lin_layout).performClick();

        ShopActivity shop = follow(main, ShopActivity.class);
        RecyclerView goods = shop.findViewById(R.id.recyclerView);
        waitFor(() -> goods.getAdapter().getItemCount() > 0);
        assertEquals("坚果炒货", text(shop, R.id.tv_title));
        assertEquals(Arrays.asList("三只松鼠每日坚果750g ¥84.90 京东物流价：89.90", "洽洽香瓜子500g ¥17.90 京东物流价：19.90",
                "良品铺子夏威夷果400g ¥42.80 京东物流价：45.80"), rows(goods));

        // Ascending order puts the prices 17.90, 42.80 and 84.90 in that order.
        click(shop, R.id.lin_price);    // 价格从低到高
        waitFor(() -> rows(goods).get(0).startsWith("洽洽"));
        assertEquals("良品铺子夏威夷果400g", texts(row(goods, 1)).get(0));
        assertEquals("三只松鼠每日坚果750g", texts(row(goods, 2)).get(0));

        // A second press reverses the order: 84.90, 42.80, 17.90.
        click(shop, R.id.lin_price);    // 价格从高到低
        waitFor(() -> rows(goods).get(0).startsWith("三只松鼠"));
        assertEquals("良品铺子夏威夷果400g", texts(row(goods, 1)).get(0));
        assertEquals("洽洽香瓜子500g", texts(row(goods, 2)).get(0));

        click(shop, R.id.lin_new);      // 新品在前
        waitFor(() -> rows(goods).get(0).startsWith("良品铺子"));
        assertEquals("洽洽香瓜子500g", texts(row(goods, 1)).get(0));
        assertEquals("三只松鼠每日坚果750g", texts(row(goods, 2)).get(0));

        click(shop, R.id.lin_moRen);
        // The default order brings back the starting list, with 三只松鼠 first.
        waitFor(() -> rows(goods).get(0).startsWith("三只松鼠"));
        assertEquals("洽洽香瓜子500g", texts(row(goods, 1)).get(0));
    }
}
