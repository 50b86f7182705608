/*
 * Drives the FAQ screen reached from the My tab of MainActivity. It checks that three hot
 * questions load, that tapping one opens only that row's answer in a WebView, and that the
 * account, shop and order buttons each open their own screen with two questions. The questions
 * helper is used for all four screens and reads every text in the list once it holds the expected
 * number of rows.
 */
package com.elrarix.propertyshop;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrarix.propertyshop.activity.my.QuestionAccountActivity;
import com.elrarix.propertyshop.activity.my.QuestionActivity;
import com.elrarix.propertyshop.activity.my.QuestionOrderActivity;
import com.elrarix.propertyshop.activity.my.QuestionShopActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 常见问题：热门问题，账户、商城、订单三类 */
public class QuestionTest extends AppTest {

    /** 等列表有 count 个问题，答回所有文字 */
    private static List<String> questions(Activity a, int count) {
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // Waiting for the exact count before reading texts keeps a list that is still filling from
        // being read.
        waitFor(() -> list.getAdapter().getItemCount() == count);
        return texts(list);
    }

    @Test
    public void showsHotQuestionsOpensAnAnswerAndTheThreeTopics() {
        MainActivity main = open(MainActivity.class);
        tab(main, 3).findViewById(R.id.lin_question).performClick();
        QuestionActivity question = follow(main, QuestionActivity.class);
        assertTrue(questions(question, 3).containsAll(Arrays.asList("如何获得积分？", "积分如何使用？", "多久发货？")));

        // 点一个问题展开答案
        RecyclerView list = question.findViewById(R.id.recyclerView);
        clickRow(list, 1, R.id.rel_layout);
        // The null check is needed because a row's view holder exists only while the row is laid
        // out. The answer area turns VISIBLE once the click has been handled.
        waitFor(() -> list.findViewHolderForAdapterPosition(1) != null && list.findViewHolderForAdapterPosition(1)
                .itemView.findViewById(R.id.lin_layout).getVisibility() == View.VISIBLE);
        WebView answer = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.webView);
        // Robolectric's WebView shadow records the last loadDataWithBaseURL call, so the answer
        // HTML is checked as data rather than rendered.
        assertTrue(shadowOf(answer).getLastLoadDataWithBaseURL().data.contains("1积分抵1元"));
        // Row 0 was not tapped, so its answer area must stay GONE.
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lin_layout).getVisibility());

        click(question, R.id.lin_account);
        assertTrue(questions(follow(question, QuestionAccountActivity.class), 2).contains("忘记密码怎么办？"));
        click(question, R.id.lin_shop);
        assertTrue(questions(follow(question, QuestionShopActivity.class), 2).contains("运费怎么算？"));
        click(question, R.id.lin_order);
        assertTrue(questions(follow(question, QuestionOrderActivity.class), 2).contains("如何取消订单？"));
    }
}
