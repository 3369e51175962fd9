// Stand-in for MPAndroidChart 2.1.x's LineChart: draws each data set as a (cubic, filled) line.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

public class LineChart extends BarLineChartBase<LineData> {
    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float xPos(int xIndex) {
        int n = data.getXValCount();
        return n <= 1 ? content.centerX() : content.left + content.width() * xIndex / (n - 1);
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (LineDataSet set : data.getDataSets()) {
            List<Entry> all = set.getYVals();
            int n = (int) Math.ceil(all.size() * phaseX);
            if (n <= 0) {
                continue;
            }
            Path path = new Path();
            float px = 0, py = 0;
            for (int i = 0; i < n; i++) {
                Entry e = all.get(i);
                float x = xPos(e.getXIndex()), y = yPos(e.getVal() * phaseY);
                if (i == 0) {
                    path.moveTo(x, y);
                } else if (set.isDrawCubicEnabled()) {
                    // Both control points keep the y of their own end, so each curve leaves and
                    // meets its points flat. The library bends the curve toward the neighbouring
                    // points instead.
                    float dx = (x - px) * set.getCubicIntensity();
                    path.cubicTo(px + dx, py, x - dx, y, x, y);
                } else {
                    path.lineTo(x, y);
                }
                px = x;
                py = y;
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(path);
                fill.lineTo(px, yPos(yMin));
                fill.lineTo(xPos(all.get(0).getXIndex()), yPos(yMin));
                fill.close();
                paint.setColor(set.getFillColor());
                paint.setAlpha(set.getFillAlpha());
                canvas.drawPath(fill, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(set.getLineWidth() * density);
            paint.setColor(set.getColor());
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            if (set.isDrawCirclesEnabled()) {
                float r = set.getCircleSize() * density;
                for (int i = 0; i < n; i++) {
                    Entry e = all.get(i);
                    float x = xPos(e.getXIndex()), y = yPos(e.getVal() * phaseY);
                    paint.setColor(set.getCircleColor());
                    canvas.drawCircle(x, y, r, paint);
                    paint.setColor(set.getCircleColorHole());
                    canvas.drawCircle(x, y, r / 2, paint);
                }
            }
            // Only a vertical highlight line is drawn. The library also draws a horizontal line
            // through the highlighted value.
            if (highlighted != null && set.isHighlightEnabled() && set == data.getDataSetByIndex(highlighted.getDataSetIndex())) {
                float x = xPos(highlighted.getXIndex());
                paint.setColor(set.getHighLightColor());
                canvas.drawLine(x, content.top, x, content.bottom, paint);
            }
        }
    }
}
