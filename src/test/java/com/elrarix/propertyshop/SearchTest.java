/*
 * Checks product search opened from the home search bar. A blank keyword is refused with a toast
 * and loads nothing, a keyword lists the matching goods, and tapping a hot word fills the box and
 * searches for that word.
 */
package com.elrarix.propertyshop;

import androidx.recyclerview.widget.RecyclerView;

import com.elrarix.propertyshop.activity.SearchActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** 首页搜索栏 → 按关键字搜索商品，点热门搜索词（屏幕高些，结果都在屏上） */
@Config(qualifiers = "h1000dp")
public class SearchTest extends AppTest {

    private static List<String> names(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        // The first text of each row is the goods name. findViewHolderForAdapterPosition returns
        // null for a row that is not laid out, so every row must fit on screen.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            out.add(texts(rv.findViewHolderForAdapterPosition(i).itemView).get(0));
        }
        return out;
    }

    @Test
    public void searchByKeywordAndByHotWordButNotByNothing() {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.relLayout_search);
        SearchActivity search = follow(main, SearchActivity.class);
        RecyclerView result = search.findViewById(R.id.recyclerView);

        // 空关键字：提示且不发请求（发出的话替身会答全部商品）
        type(search, R.id.edt_search, "   ");
        click(search, R.id.tv_search);
        assertEquals("请输入搜索内容", toast());
        settle();
        assertEquals(0, result.getAdapter().getItemCount());

        type(search, R.id.edt_search, "洗");
        click(search, R.id.tv_search);
        waitFor(() -> result.getAdapter().getItemCount() > 0);
        assertEquals(Arrays.asList("小天鹅滚筒洗衣机10kg", "海飞丝去屑洗发水400ml", "蓝月亮深层洁净洗衣液3kg"), names(result));

        RecyclerView hot = search.findViewById(R.id.recyclerView_remen);
        // Row 1 of the hot-word list holds the single text 大米. After the tap it becomes the
        // keyword and matches one goods.
        assertEquals(Arrays.asList("大米"), texts(hot.findViewHolderForAdapterPosition(1).itemView));
        hot.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.lin_layout).performClick();
        waitFor(() -> result.getAdapter().getItemCount() == 1);
        assertEquals("大米", text(search, R.id.edt_search));
        assertEquals(Arrays.asList("五常大米5kg"), names(result));
    }
}
