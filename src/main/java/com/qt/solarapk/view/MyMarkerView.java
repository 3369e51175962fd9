/*
 * A chart marker, inflated from custom_marker_view, that shows the highlighted entry's value and
 * offsets itself so it sits centred above the point.
 */
package com.qt.solarapk.view;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.qt.solarapk.R;

import java.text.DecimalFormat;

public final class MyMarkerView extends MarkerView {
    /* 用于格式化前台显示的浮点位数*/
    private DecimalFormat decimalFormat;
    private TextView contentText;

    public MyMarkerView(Context context) {
        super(context, R.layout.custom_marker_view);
        // Always two decimals and at least one integer digit: 3.14159 shows as 3.14 and 0.5 as
        // 0.50.
        this.decimalFormat = new DecimalFormat("#####0.00");
        this.contentText = (TextView) findViewById(R.id.tvContent);
    }

    @Override
    public final void refreshContent(Entry e, Highlight highlight) {
        this.contentText.setText(this.decimalFormat.format(e.getVal()));
    }

    @Override
    public final int getXOffset() {
        // Half the width to the left centres the marker; a width of 81 gives -40 by integer
        // division.
        return -(getWidth() / 2);
    }

    @Override
    public final int getYOffset() {
        return -getHeight();
    }
}
