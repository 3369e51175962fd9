// Stand-in for MPAndroidChart 2.1.x's BarChart: draws the entries as bars, one slot per x label.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class BarChart extends BarLineChartBase<BarData> {
    private boolean drawBarShadow;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    @Override
    protected float xPos(int xIndex) {
        return content.left + content.width() * (xIndex + 0.5f) / Math.max(1, data.getXValCount());
    }

    @Override
    protected void drawData(Canvas canvas) {
        int sets = data.getDataSetCount();
        float slot = content.width() / Math.max(1, data.getXValCount());
        float bar = slot * 0.8f / sets;
        for (int s = 0; s < sets; s++) {
            BarDataSet set = data.getDataSetByIndex(s);
            for (BarEntry e : set.getYVals()) {
                float left = xPos(e.getXIndex()) - slot * 0.4f + bar * s;
                if (drawBarShadow) {
                    paint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(left, content.top, left + bar, content.bottom, paint);
                }
                // A highlighted bar is filled dark grey here. The library paints it with the data
                // set's highlight colour and alpha.
                paint.setColor(highlighted != null && highlighted.getXIndex() == e.getXIndex() && set.isHighlightEnabled() ? Color.DKGRAY : set.getColor());
                float y0 = yPos(Math.max(0f, yMin)), y1 = yPos(e.getVal() * phaseY);
                canvas.drawRect(left, Math.min(y0, y1), left + bar, Math.max(y0, y1), paint);
            }
        }
    }
}
