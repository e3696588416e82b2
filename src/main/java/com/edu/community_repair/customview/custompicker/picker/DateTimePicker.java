/*
 * Shows a bottom dialog with five NumberPicker wheels whose date ranges start at a configurable
 * earliest date and run ten years on. The setters only store options, and show builds the wheels
 * and the dialog from them each time it is called. Changing the year or month re-runs the range
 * updates, which narrow the month and day wheels near the start date and cap the days at the
 * month's real length. The OK button sends the five values to the listener only when it implements
 * the year-month-day-time interface, then closes.
 */
package com.edu.community_repair.customview.custompicker.picker;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * 日期时间选择弹窗：年、月、日、时、分五个滚轮，点“确定”回调选中的值。
 * 只实现了 dateMode 0（年月日）和 timeMode 3（24 小时制时分）。
 */
public class DateTimePicker {

    private final Activity activity;
    private boolean canceledOnTouchOutside = true;
    private boolean useWeight = false;
    private int topPadding = 0;
    private boolean resetWhileWheel = true;
    private OnDateTimePickListener onDateTimePickListener;

    // 可选的最早日期，月份从 1 开始
    private int startYear;
    private int startMonth = 1;
    private int startDay = 1;

    private NumberPicker yearPicker, monthPicker, dayPicker, hourPicker, minutePicker;

    public DateTimePicker(Activity activity, int dateMode, int timeMode) {
        this.activity = activity;
        // The earliest year defaults to the current year, with month 1 and day 1.
        startYear = Calendar.getInstance().get(Calendar.YEAR);
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    public void setUseWeight(boolean useWeight) {
        this.useWeight = useWeight;
    }

    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    /**
     * Takes effect at the next show; the month is 1-based, as the wheel shows it.
     */
    public void setDateRangeStart(int startYear, int startMonth, int startDay) {
        this.startYear = startYear;
        this.startMonth = startMonth;
        this.startDay = startDay;
    }

    /**
     * 滚动上级（年、月）时，下级是否重置为可选的第一项
     */
    public void setResetWhileWheel(boolean resetWhileWheel) {
        this.resetWhileWheel = resetWhileWheel;
    }

    public void setOnDateTimePickListener(OnDateTimePickListener listener) {
        this.onDateTimePickListener = listener;
    }

    public void show() {
        Calendar now = Calendar.getInstance();
        // Eleven years: from startYear to startYear + 10.
        yearPicker = newPicker(startYear, startYear + 10, startYear);
        // Starts at startMonth because the wheel opens on startYear; updateMonthRange widens it to
        // 1 for later years.
        monthPicker = newPicker(startMonth, 12, startMonth);
        // 31 is provisional; updateDayRange below trims it to the month's real length before the
        // dialog shows.
        dayPicker = newPicker(startDay, 31, startDay);
        // The time wheels are not limited by the start date; they open at the current hour and
        // minute.
        hourPicker = newPicker(0, 23, now.get(Calendar.HOUR_OF_DAY));
        minutePicker = newPicker(0, 59, now.get(Calendar.MINUTE));
        updateDayRange();
        // Months must be updated before days, because the day range reads the month value that
        // updateMonthRange may have just reset.
        yearPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            updateMonthRange();
            updateDayRange();
        });
        monthPicker.setOnValueChangedListener((picker, oldVal, newVal) -> updateDayRange());

        LinearLayout wheels = new LinearLayout(activity);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        wheels.setPadding(0, topPadding, 0, 0);
        for (NumberPicker picker : new NumberPicker[]{yearPicker, monthPicker, dayPicker, hourPicker, minutePicker}) {
            LinearLayout.LayoutParams params = useWeight
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            wheels.addView(picker, params);
        }

        Dialog dialog = new Dialog(activity);
        Button buttonOk = new Button(activity);
        buttonOk.setText("确定");
        buttonOk.setOnClickListener(v -> {
            // A listener that implements only the base interface gets no callback, and the dialog
            // still closes.
            if (onDateTimePickListener instanceof OnYearMonthDayTimePickListener) {
                ((OnYearMonthDayTimePickListener) onDateTimePickListener).onDateTimePicked(
                        String.valueOf(yearPicker.getValue()), String.valueOf(monthPicker.getValue()),
                        String.valueOf(dayPicker.getValue()), String.valueOf(hourPicker.getValue()),
                        String.valueOf(minutePicker.getValue()));
            }
            dialog.dismiss();
        });

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(wheels);
        root.addView(buttonOk);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        Window window = dialog.getWindow();
        if (window != null) {
            // 从底部弹出，占满屏幕宽度
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    private NumberPicker newPicker(int min, int max, int value) {
        NumberPicker picker = new NumberPicker(activity);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        // Blocks focus on the wheel's inner text field, so the value can only be changed by
        // scrolling.
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        return picker;
    }

    // 起始年份只能从起始月份开始选
    private void updateMonthRange() {
        // If startMonth is 6, the start year offers months 6 to 12 and every later year offers 1
        // to 12.
        int min = yearPicker.getValue() == startYear ? startMonth : 1;
        monthPicker.setMinValue(min);
        // Without reset the month keeps its value, which NumberPicker raises to min if it was
        // below it.
        if (resetWhileWheel) {
            monthPicker.setValue(min);
        }
    }

    // 日的范围随年月变化：起始年月从起始日开始，最大为当月天数
    private void updateDayRange() {
        Calendar calendar = Calendar.getInstance();
        // clear drops the current time so only the year, month and day 1 set here count; Calendar
        // months are 0-based, hence the minus 1.
        calendar.clear();
        calendar.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        // Example: February gives 29 in a leap year and 28 in other years.
        int max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // The start day applies only in the start year's start month; for example, start day 15
        // limits that month to 15 through its last day.
        int min = yearPicker.getValue() == startYear && monthPicker.getValue() == startMonth ? startDay : 1;
        dayPicker.setMinValue(min);
        dayPicker.setMaxValue(max);
        if (resetWhileWheel) {
            dayPicker.setValue(min);
        }
    }

    /**
     * Marker type with no methods; the OK handler checks for the subinterface before calling
     * anything.
     */
    public interface OnDateTimePickListener {
    }

    /**
     * 年月日时分均为不补零的字符串
     */
    public interface OnYearMonthDayTimePickListener extends OnDateTimePickListener {
        void onDateTimePicked(String year, String month, String day, String hour, String minute);
    }
}
