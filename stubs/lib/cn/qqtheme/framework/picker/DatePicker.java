// Stand-in for AndroidPicker (cn.qqtheme.framework), which no registry serves here.
// A year-month picker: a dialog with two NumberPickers (年 / 月) inside the set range; OK hands
// the year ("2024") and the zero-padded month ("03") to the OnYearMonthPickListener.
// Only the YEAR_MONTH mode is made; the look setters (weight, top line, text padding) do nothing.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

public class DatePicker {
    public static final int YEAR_MONTH = 1;

    private final Activity activity;
    private boolean canceledOnTouchOutside = true;
    private int startYear = 2010;
    private int startMonth = 1;
    private int endYear = 2030;
    private int endMonth = 12;
    private int selectedYear = startYear;
    private int selectedMonth = startMonth;
    private OnDatePickListener onDatePickListener;

    /**
     * mode is dropped here, so a caller asking for a mode with days still gets only year and month
     * columns, whereas the library's DatePicker adds a day column in such modes.
     */
    public DatePicker(Activity activity, int mode) {
        this.activity = activity;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    public void setRangeStart(int startYear, int startMonth, int startDay) {
        this.startYear = startYear;
        this.startMonth = startMonth;
    }

    public void setRangeEnd(int endYear, int endMonth, int endDay) {
        this.endYear = endYear;
        this.endMonth = endMonth;
    }

    public void setSelectedItem(int year, int month) {
        this.selectedYear = year;
        this.selectedMonth = month;
    }

    public void setUseWeight(boolean useWeight) {
    }

    public void setTopLineVisible(boolean topLineVisible) {
    }

    public void setTextPadding(int textPadding) {
    }

    public void setOnDatePickListener(OnDatePickListener listener) {
        this.onDatePickListener = listener;
    }

    public void show() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        NumberPicker yearPicker = newPicker(layout, "年");
        NumberPicker monthPicker = newPicker(layout, "月");

        yearPicker.setMinValue(startYear);
        yearPicker.setMaxValue(endYear);
        yearPicker.setValue(selectedYear);
        setMonthRange(monthPicker, yearPicker.getValue());
        monthPicker.setValue(selectedMonth);
        yearPicker.setOnValueChangedListener((picker, oldVal, newVal) -> setMonthRange(monthPicker, newVal));

        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> {
                    if (onDatePickListener instanceof OnYearMonthPickListener) {
                        int month = monthPicker.getValue();
                        ((OnYearMonthPickListener) onDatePickListener).onDatePicked(
                                String.valueOf(yearPicker.getValue()), month < 10 ? "0" + month : String.valueOf(month));
                    }
                })
                .create();
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
    }

    private NumberPicker newPicker(LinearLayout layout, String unit) {
        NumberPicker picker = new NumberPicker(activity);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        layout.addView(picker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView label = new TextView(activity);
        label.setText(unit);
        layout.addView(label, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return picker;
    }

    //月份范围随年份变化（起止年份只取范围内的月）
    private void setMonthRange(NumberPicker monthPicker, int year) {
        monthPicker.setMinValue(year == startYear ? startMonth : 1);
        monthPicker.setMaxValue(year == endYear ? endMonth : 12);
    }

    public interface OnDatePickListener {
    }

    public interface OnYearMonthPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month);
    }
}
