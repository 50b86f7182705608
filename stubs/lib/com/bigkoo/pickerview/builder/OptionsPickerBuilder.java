// Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves here.
// Collects the picker's title and look, then build() makes the OptionsPickerView dialog.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private String titleText;
    private int titleColor;//0 = 不设置
    private boolean outSideCancelable = true;
    private int textColorCenter;//0 = 不设置
    private int contentTextSize;//sp, 0 = 不设置

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionsPickerBuilder setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    public OptionsPickerBuilder setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    //NumberPicker 的分割线颜色不可设置，此处不生效
    public OptionsPickerBuilder setDividerColor(int dividerColor) {
        // In Android-PickerView this colour is kept for the wheel dividers; this stub drops the
        // argument.
        return this;
    }

    public OptionsPickerBuilder setOutSideCancelable(boolean outSideCancelable) {
        this.outSideCancelable = outSideCancelable;
        return this;
    }

    public OptionsPickerBuilder setTextColorCenter(int textColorCenter) {
        this.textColorCenter = textColorCenter;
        return this;
    }

    public OptionsPickerBuilder setContentTextSize(int contentTextSize) {
        this.contentTextSize = contentTextSize;
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(context, listener, titleText, titleColor,
                outSideCancelable, textColorCenter, contentTextSize);
    }
}
