/*
 * Formats chart Y-axis labels as the value with one decimal place followed by the unit text. For
 * example, 12.34 with unit "kW" gives "12.3kW".
 */
package com.qt.solarapk.view.datedialog;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;

import java.text.DecimalFormat;

/**
 * 图表纵轴刻度：数值加单位
 */
public final class UnitValueFormatter implements YAxisValueFormatter {
    /**
     * The "#0.0" pattern always writes at least one integer digit and exactly one fraction digit,
     * so 0.5 shows as "0.5" and 7 as "7.0".
     */
    private final DecimalFormat decimalFormat = new DecimalFormat("#0.0");
    private final String unit;

    public UnitValueFormatter(String unit) {
        this.unit = unit;
    }

    @Override
    public String getFormattedValue(float value, YAxis yAxis) {
        return decimalFormat.format(value) + unit;
    }
}
