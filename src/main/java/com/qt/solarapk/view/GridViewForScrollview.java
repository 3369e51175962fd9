/*
 * A GridView that measures its height without a bound, so the whole grid lays out at full height
 * inside a scrolling parent.
 */
package com.qt.solarapk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class GridViewForScrollview extends GridView {
    public GridViewForScrollview(Context context) {
        super(context);
    }

    public GridViewForScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewForScrollview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 高度以AT_MOST和Integer.MAX_VALUE >> 2测量，显示全部子项
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps the mode in the top two bits, and Integer.MAX_VALUE >> 2 fits in the
        // size bits that remain.
        super.onMeasure(widthMeasureSpec,
                View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                        View.MeasureSpec.AT_MOST));
    }
}
