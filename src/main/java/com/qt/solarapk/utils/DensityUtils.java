/*
 * Converts dp to pixels by the display density and adds 0.5 before truncating so the result
 * rounds. For example, 10 dp at density 2.75 gives 28.
 */
package com.qt.solarapk.utils;

import android.content.Context;

/**
 * dp 转 px
 */
public final class DensityUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
