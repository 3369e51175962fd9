// Stand-in for MPAndroidChart 2.1.x's YAxis: range start and label formatter of a y axis.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.YAxisValueFormatter;

import java.text.DecimalFormat;

public class YAxis extends AxisBase {
    private boolean startAtZero = true;
    private YAxisValueFormatter valueFormatter;

    public void setStartAtZero(boolean startAtZero) {
        this.startAtZero = startAtZero;
    }

    public boolean isStartAtZeroEnabled() {
        return startAtZero;
    }

    public void setValueFormatter(YAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public YAxisValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public String getFormattedLabel(float value) {
        // Falls back to at most one decimal. The library derives the number of digits from the
        // axis range.
        return valueFormatter != null ? valueFormatter.getFormattedValue(value, this) : new DecimalFormat("#0.#").format(value);
    }
}
