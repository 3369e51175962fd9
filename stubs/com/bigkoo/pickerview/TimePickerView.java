// Stand-in for Android-PickerView 3.x's TimePickerView: picks a date/time with one wheel per shown field.
package com.bigkoo.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.view.BasePickerView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {
    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final Builder builder;
    private final NumberPicker[] pickers = new NumberPicker[6];

    public TimePickerView(Builder builder) {
        super(builder.context, builder.submitText, builder.cancelText, builder.title,
                builder.submitColor, builder.cancelColor, builder.titleColor, true);
        this.builder = builder;
        int[] min = {1900, 1, 1, 0, 0, 0};
        int[] max = {2100, 12, 31, 23, 59, 59};
        for (int i = 0; i < 6; i++) {
            if (!builder.type[i]) {
                continue;
            }
            pickers[i] = new NumberPicker(context);
            pickers[i].setMinValue(min[i]);
            pickers[i].setMaxValue(max[i]);
            pickers[i].setOnValueChangedListener((p, o, n) -> fitDays());
            wheels.addView(pickers[i]);
            TextView label = new TextView(context);
            label.setText(builder.labels[i]);
            label.setTextColor(Color.BLACK);
            wheels.addView(label);
        }
        setDate(builder.date == null ? Calendar.getInstance() : builder.date);
    }

    public void setDate(Calendar date) {
        for (int i = 0; i < 6; i++) {
            if (pickers[i] != null) {
                pickers[i].setValue(date.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            }
        }
        fitDays();
    }

    private Calendar selected() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (pickers[i] != null) {
                c.set(FIELDS[i], pickers[i].getValue() - (i == 1 ? 1 : 0));
            }
        }
        return c;
    }

    // the day wheel ends at the last day of the picked month
    private void fitDays() {
        if (pickers[2] != null) {
            int day = pickers[2].getValue();
            pickers[2].setValue(1);
            Calendar c = selected();
            pickers[2].setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
            pickers[2].setValue(Math.min(day, pickers[2].getMaxValue()));
        }
    }

    @Override
    protected void returnData(View submit) {
        if (builder.listener != null) {
            builder.listener.onTimeSelect(selected().getTime(), submit);
        }
    }

    public static class Builder {
        final Context context;
        final OnTimeSelectListener listener;
        boolean[] type = {true, true, true, true, true, true};
        String[] labels = {"年", "月", "日", "时", "分", "秒"};
        String title, submitText, cancelText;
        int titleColor = Color.BLACK, submitColor = Color.rgb(0x05, 0x7D, 0xFF), cancelColor = Color.rgb(0x05, 0x7D, 0xFF);
        /**
         * centerLabel and dialog are stored but unused: labels always sit beside each wheel and
         * the picker is always a Dialog.
         */
        boolean centerLabel = true, dialog;
        Calendar date;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitleColor(int color) {
            titleColor = color;
            return this;
        }

        public Builder setSubmitColor(int color) {
            submitColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            cancelColor = color;
            return this;
        }

        public Builder isDialog(boolean isDialog) {
            dialog = isDialog;
            return this;
        }

        public Builder isCenterLabel(boolean centerLabel) {
            this.centerLabel = centerLabel;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
