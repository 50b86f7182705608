/*
 * Builds a row of three TextViews (minus, count, plus) and keeps num as the one value behind the
 * count text. Clicks change num and rewrite the middle view; setText lets code seed the count and
 * getNum reads it back.
 */
package com.elrarix.propertyshop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 数量加减控件：- 数量 +，最小为1
 */
public class AddOrLessView extends LinearLayout {

    private TextView tv_num;
    private int num = 1;

    public AddOrLessView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        // 30 dp converted to pixels and truncated: at density 2.0 this is 60 px, so the minus and
        // plus cells are 60 by 60 and the count cell is 90 by 60.
        int size = (int) (30 * getResources().getDisplayMetrics().density);
        TextView tv_less = createTextView(context, "-");
        // The count view starts from num's initial value 1, so the text and the field agree before
        // any click.
        tv_num = createTextView(context, String.valueOf(num));
        TextView tv_add = createTextView(context, "+");
        addView(tv_less, new LayoutParams(size, size));
        addView(tv_num, new LayoutParams(size + size / 2, size));
        addView(tv_add, new LayoutParams(size, size));

        tv_less.setOnClickListener(v -> {
            // The check keeps num at 1 or more; at 1 a click does nothing.
            if (num > 1) {
                num--;
                tv_num.setText(String.valueOf(num));
            }
        });
        tv_add.setOnClickListener(v -> {
            num++;
            tv_num.setText(String.valueOf(num));
        });
    }

    private TextView createTextView(Context context, String text) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(15);
        textView.setText(text);
        return textView;
    }

    public int getNum() {
        return num;
    }

    public void setText(String text) {
        // Clamps to at least 1, so "0" or "-3" becomes 1 and "5" stays 5; a non-numeric string
        // makes Integer.parseInt throw NumberFormatException before num changes.
        num = Math.max(1, Integer.parseInt(text));
        tv_num.setText(String.valueOf(num));
    }
}
