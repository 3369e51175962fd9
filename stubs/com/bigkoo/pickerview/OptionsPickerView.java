// Stand-in for Android-PickerView 3.x's OptionsPickerView: picks one item of a list on a wheel.
package com.bigkoo.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.view.BasePickerView;

import java.util.List;

/**
 * Shows a single wheel, while the library's OptionsPickerView also offers second and third,
 * optionally linked wheels; this stub always reports 0 for options2 and options3.
 */
public class OptionsPickerView<T> extends BasePickerView {
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final Builder builder;
    private final NumberPicker picker;

    public OptionsPickerView(Builder builder) {
        super(builder.context, builder.submitText, builder.cancelText, builder.title,
                builder.submitColor, builder.cancelColor, builder.titleColor, builder.outSideCancelable);
        this.builder = builder;
        picker = new NumberPicker(context);
        picker.setWrapSelectorWheel(builder.cyclic);
        wheels.addView(picker);
        TextView label = new TextView(context);
        label.setText(builder.label1);
        label.setTextColor(Color.BLACK);
        wheels.addView(label);
    }

    public void setPicker(List<T> options) {
        String[] names = new String[options.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = String.valueOf(options.get(i));
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(0, names.length - 1));
        picker.setDisplayedValues(names.length == 0 ? null : names);
        setSelectOptions(builder.option1);
    }

    public void setSelectOptions(int option1) {
        picker.setValue(option1);
    }

    @Override
    protected void returnData(View submit) {
        if (builder.listener != null) {
            builder.listener.onOptionsSelect(picker.getValue(), 0, 0, submit);
        }
    }

    public static class Builder {
        final Context context;
        final OnOptionsSelectListener listener;
        String submitText, cancelText, title, label1 = "", label2 = "", label3 = "";
        int titleColor = Color.BLACK, submitColor = Color.rgb(0x05, 0x7D, 0xFF), cancelColor = Color.rgb(0x05, 0x7D, 0xFF);
        /**
         * Content text size, divider color, center text color, linkage, dialog mode and center
         * label are stored but never applied here, whereas the library styles and arranges its
         * wheels with them.
         */
        int contentTextSize = 18, dividerColor = Color.LTGRAY, textColorCenter = Color.BLACK, option1;
        boolean outSideCancelable = true, cyclic, linkage = true, dialog, centerLabel;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setSubmitText(String text) {
            submitText = text;
            return this;
        }

        public Builder setCancelText(String text) {
            cancelText = text;
            return this;
        }

        public Builder setTitleText(String text) {
            title = text;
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

        public Builder setLabels(String label1, String label2, String label3) {
            this.label1 = label1;
            this.label2 = label2;
            this.label3 = label3;
            return this;
        }

        public Builder setContentTextSize(int size) {
            contentTextSize = size;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            outSideCancelable = cancelable;
            return this;
        }

        /**
         * Only the first flag is used, since this stub has one wheel.
         */
        public Builder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
            cyclic = cyclic1;
            return this;
        }

        public Builder setSelectOptions(int option1) {
            this.option1 = option1;
            return this;
        }

        public Builder setLinkage(boolean linkage) {
            this.linkage = linkage;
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

        public Builder setDividerColor(int color) {
            dividerColor = color;
            return this;
        }

        public Builder setTextColorCenter(int color) {
            textColorCenter = color;
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }
}
