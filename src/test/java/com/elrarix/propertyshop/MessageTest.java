/*
 * One test: the home message icon opens the notice screen, whose title and three notices are
 * checked. Each row's texts are the title, the time and the content, in that order.
 */
package com.elrarix.propertyshop;

import androidx.recyclerview.widget.RecyclerView;

import com.elrarix.propertyshop.activity.home.MessageActivity;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** 首页消息图标 → 消息通知 */
public class MessageTest extends AppTest {

    @Test
    public void messageIconShowsTheNotices() {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.lin_message);
        MessageActivity message = follow(main, MessageActivity.class);
        RecyclerView list = message.findViewById(R.id.recyclerView);
        // The count is read only after the reply has filled the list.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals("消息通知", text(message, R.id.tv_title));
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(Arrays.asList("双十二活动预告", "2026-12-01 10:00:00", "12月12日全场满199减30，积分可抵现金。"),
                texts(list.findViewHolderForAdapterPosition(0).itemView));
        // Only the title of the last row is checked.
        assertEquals("系统维护通知", texts(list.findViewHolderForAdapterPosition(2).itemView).get(0));
    }
}
