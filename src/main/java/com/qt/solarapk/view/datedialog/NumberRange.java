/*
 * An inclusive min/max pair that the date dialog copies into a picker's limits.
 */
package com.qt.solarapk.view.datedialog;

/**
 * 选择器的取值范围（含两端）
 */
public final class NumberRange {
    final int min;
    final int max;

    public NumberRange(int min, int max) {
        this.min = min;
        this.max = max;
    }
}
