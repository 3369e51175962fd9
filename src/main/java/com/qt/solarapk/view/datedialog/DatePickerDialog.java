/*
 * A title-less dialog with three NumberPickers for year, month and day, whose limits come from the
 * NumberRange arguments. Any change to a picker re-reads all three values and passes them to
 * setSelectedDate. That method caps the day at the month's length, copies the date into both sets
 * of fields and calls refresh to write the values back into the pickers. One click listener serves
 * both the OK and the cancel button, so it must tell them apart by view id.
 */
package com.qt.solarapk.view.datedialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.NumberPicker;

import com.qt.solarapk.R;
import com.qt.solarapk.utils.AppUtils;

/**
 * 年/月/日选择对话框。确定、取消按钮交给构造时传入的监听。
 * selectedYear/selectedMonth/selectedDay 与 year/month/day 是同一日期的两种写法，始终一致。
 */
public final class DatePickerDialog extends Dialog implements NumberPicker.OnValueChangeListener {
    public int selectedYear;
    public int selectedMonth;
    public int selectedDay;
    public int year;
    public int month;
    public int day;
    public View yearLayout;
    public View monthLayout;
    public View dayLayout;
    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;

    /**
     * Starts from whatever values the pickers hold once their limits are set, then passes them
     * through setSelectedDate so the fields and the pickers agree from the start.
     */
    public DatePickerDialog(Context context, NumberRange years, NumberRange months, NumberRange days, View.OnClickListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_date_picker);
        yearLayout = findViewById(R.id.lay_date_year);
        monthLayout = findViewById(R.id.lay_date_month);
        dayLayout = findViewById(R.id.lay_date_day);
        yearPicker = (NumberPicker) findViewById(R.id.np_date_year);
        monthPicker = (NumberPicker) findViewById(R.id.np_date_month);
        dayPicker = (NumberPicker) findViewById(R.id.np_date_day);
        yearPicker.setMinValue(years.min);
        yearPicker.setMaxValue(years.max);
        monthPicker.setMinValue(months.min);
        monthPicker.setMaxValue(months.max);
        dayPicker.setMinValue(days.min);
        dayPicker.setMaxValue(days.max);
        yearPicker.setOnValueChangedListener(this);
        monthPicker.setOnValueChangedListener(this);
        dayPicker.setOnValueChangedListener(this);
        findViewById(R.id.funds_btn_ok).setOnClickListener(listener);
        findViewById(R.id.funds_btn_no).setOnClickListener(listener);
        setSelectedDate(yearPicker.getValue(), monthPicker.getValue(), dayPicker.getValue());
    }

    public void setSelectedDate(int year, int month, int day) {
        // 日不超过该月天数
        int daysInMonth = AppUtils.getDaysInMonth(year, month);
        selectedYear = this.year = year;
        selectedMonth = this.month = month;
        // Example: if getDaysInMonth returns 28 for the chosen year and month, a requested day of
        // 31 is stored as 28 in both selectedDay and day.
        selectedDay = this.day = Math.min(day, daysInMonth);
        refresh();
    }

    public void setDate(int year, int month, int day) {
        setSelectedDate(year, month, day);
    }

    /**
     * 按所选年月更新日的范围，并把选择器滚到所选日期
     */
    public void refresh() {
        // The day maximum is set before the day value, so the picker is never given a day beyond
        // the month's length. This also replaces the days.max limit passed to the constructor.
        dayPicker.setMaxValue(AppUtils.getDaysInMonth(selectedYear, selectedMonth));
        yearPicker.setValue(selectedYear);
        monthPicker.setValue(selectedMonth);
        dayPicker.setValue(selectedDay);
    }

    public void updateRange() {
        refresh();
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        setSelectedDate(yearPicker.getValue(), monthPicker.getValue(), dayPicker.getValue());
    }
}
