// Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves here.
// A dialog with three NumberPickers (省 / 市 / 区); each column's items follow the choice in the
// column before it, and OK hands the three indexes to the OnOptionsSelectListener.
// An item's text is its toString() (the callers pass String items).
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private final String titleText;
    private final int titleColor;
    private final boolean outSideCancelable;
    private final int textColorCenter;
    private final int contentTextSize;

    private List<T> options1Items;
    private List<? extends List<T>> options2Items;
    private List<? extends List<? extends List<T>>> options3Items;

    private NumberPicker picker1;
    private NumberPicker picker2;
    private NumberPicker picker3;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String titleText, int titleColor,
                             boolean outSideCancelable, int textColorCenter, int contentTextSize) {
        this.context = context;
        this.listener = listener;
        this.titleText = titleText;
        this.titleColor = titleColor;
        this.outSideCancelable = outSideCancelable;
        this.textColorCenter = textColorCenter;
        this.contentTextSize = contentTextSize;
    }

    /**
     * A null options2Items or options3Items makes fillCity or fillDistrict throw
     * NullPointerException in this stub, whereas the library hides the later columns when those
     * lists are null.
     */
    public void setPicker(List<T> options1Items, List<? extends List<T>> options2Items,
                          List<? extends List<? extends List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
    }

    public void show() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        picker1 = newPicker(layout);
        picker2 = newPicker(layout);
        picker3 = newPicker(layout);

        setItems(picker1, options1Items);
        fillCity();
        picker1.setOnValueChangedListener((picker, oldVal, newVal) -> fillCity());
        picker2.setOnValueChangedListener((picker, oldVal, newVal) -> fillDistrict());

        CharSequence title = titleText;
        if (titleText != null && titleColor != 0) {
            SpannableString span = new SpannableString(titleText);
            span.setSpan(new ForegroundColorSpan(titleColor), 0, titleText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            title = span;
        }
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> listener.onOptionsSelect(picker1.getValue(),
                        picker2.getValue(), picker3.getValue(), ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE)))
                .create();
        dialog.setCanceledOnTouchOutside(outSideCancelable);
        dialog.show();
    }

    private NumberPicker newPicker(LinearLayout layout) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        // Text color and size take effect only on Android 10 (Q) and later here, because
        // NumberPicker's setters exist from that level; the library draws its own wheels and
        // applies them on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (textColorCenter != 0) picker.setTextColor(textColorCenter);
            if (contentTextSize != 0) picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                    contentTextSize, context.getResources().getDisplayMetrics()));
        }
        layout.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    //市随省变化
    private void fillCity() {
        setItems(picker2, options2Items.get(picker1.getValue()));
        fillDistrict();
    }

    //区随市变化
    private void fillDistrict() {
        List<? extends List<T>> districts = options3Items.get(picker1.getValue());
        setItems(picker3, districts.isEmpty() ? null : districts.get(picker2.getValue()));//没有市时区也为空
    }

    private void setItems(NumberPicker picker, List<? extends T> items) {
        String[] names;
        if (items == null || items.isEmpty()) {
            names = new String[]{""};//空列表时显示一个空项
        } else {
            names = new String[items.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = String.valueOf(items.get(i));
            }
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(0);
    }
}
