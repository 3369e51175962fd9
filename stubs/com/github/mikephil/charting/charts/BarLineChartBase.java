// Stand-in for MPAndroidChart 2.1.x's BarLineChartBase: axes, grid, legend and tap highlight of line/bar charts.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends Chart<T> {
    protected final XAxis xAxis = new XAxis();
    protected final YAxis axisLeft = new YAxis();
    protected final YAxis axisRight = new YAxis();
    protected boolean dragEnabled = true;
    protected boolean scaleEnabled = true;
    protected boolean pinchZoom;
    protected boolean drawBorders;
    protected boolean drawGridBackground = true;
    protected int maxVisibleValueCount = 100;
    protected final RectF content = new RectF();
    protected float yMin;
    protected float yMax;

    public BarLineChartBase(Context context) {
        this(context, null);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /**
     * The drag, scale and pinch-zoom flags are only stored. This stub never pans or zooms, while
     * the library does when they are on.
     */
    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    /**
     * Only stored, because no value text is drawn here. The library skips value labels once more
     * entries than this are visible.
     */
    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
    }

    protected abstract float xPos(int xIndex);

    protected abstract void drawData(Canvas canvas);

    protected float yPos(float value) {
        return content.bottom - (value - yMin) / (yMax - yMin) * content.height();
    }

    private String label(YAxis axis, int i) {
        return axis.getFormattedLabel(yMin + (yMax - yMin) * i / 4f);
    }

    /**
     * Only the left axis sets the scale and gets labels. The right axis settings are ignored,
     * while the library draws a right axis unless it is disabled.
     */
    @Override
    protected void drawChart(Canvas canvas) {
        yMin = axisLeft.isStartAtZeroEnabled() ? Math.min(0f, data.getYMin()) : data.getYMin();
        yMax = data.getYMax();
        yMax = yMax <= yMin ? yMin + 1f : yMax + (yMax - yMin) * 0.1f;
        float text = paint.getTextSize();
        float pad = 6 * density;
        boolean left = axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled();
        float lw = left ? paint.measureText(label(axisLeft, 4)) + pad : 0;
        // BOTH_SIDED and the inside positions are drawn as plain bottom or top labels. The library
        // draws labels on both sides, or inside the content area, for those positions.
        boolean xTop = xAxis.getPosition() == XAxis.XAxisPosition.TOP || xAxis.getPosition() == XAxis.XAxisPosition.TOP_INSIDE;
        float xh = xAxis.isEnabled() ? text + pad : 0;
        float legendH = legend.isEnabled() ? text + pad : 0;
        content.set(pad + lw, pad + (xTop ? xh : 0), getWidth() - pad, getHeight() - pad - legendH - (xTop ? 0 : xh));
        if (drawGridBackground) {
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }
        paint.setStrokeWidth(density);
        for (int i = 0; i <= 4; i++) {
            float y = content.bottom - content.height() * i / 4f;
            paint.setColor(Color.LTGRAY);
            if (axisLeft.isEnabled() && axisLeft.isDrawGridLinesEnabled()) {
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
            paint.setColor(Color.BLACK);
            if (left) {
                paint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(label(axisLeft, i), content.left - pad / 2, y + text / 3, paint);
            }
        }
        List<String> xVals = data.getXVals();
        if (xAxis.isEnabled() && xVals.size() > 0) {
            // every n-th label, so that labels plus the given spacing in characters fit the width
            float widest = 0;
            for (String s : xVals) {
                widest = Math.max(widest, s == null ? 0 : paint.measureText(s));
            }
            float slot = widest + xAxis.getSpaceBetweenLabels() * paint.measureText("x");
            int every = Math.max(1, (int) Math.ceil(slot * xVals.size() / Math.max(1f, content.width())));
            paint.setTextAlign(Paint.Align.CENTER);
            float y = xTop ? content.top - pad / 2 : content.bottom + text + pad / 2;
            for (int i = 0; i < xVals.size(); i++) {
                float x = xPos(i);
                if (xAxis.isDrawGridLinesEnabled()) {
                    paint.setColor(Color.LTGRAY);
                    canvas.drawLine(x, content.top, x, content.bottom, paint);
                }
                if (i % every == 0 && xAxis.isDrawLabelsEnabled() && xVals.get(i) != null) {
                    paint.setColor(Color.BLACK);
                    canvas.drawText(xVals.get(i), x, y, paint);
                }
            }
        }
        paint.setTextAlign(Paint.Align.LEFT);
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.BLACK);
            canvas.drawRect(content, paint);
            paint.setStyle(Paint.Style.FILL);
        }
        int save = canvas.save();
        canvas.clipRect(content);
        drawData(canvas);
        canvas.restoreToCount(save);
        if (legend.isEnabled()) {
            drawLegend(canvas, getHeight() - pad);
        }
        if (highlighted != null && markerView != null) {
            Entry e = data.getDataSetByIndex(highlighted.getDataSetIndex()).getEntryForXIndex(highlighted.getXIndex());
            markerView.draw(canvas, xPos(e.getXIndex()), yPos(e.getVal() * phaseY));
        }
    }

    private void drawLegend(Canvas canvas, float baseline) {
        float x = content.left;
        float form = legend.getFormSize() * density;
        for (DataSet<? extends Entry> set : data.getDataSets()) {
            paint.setColor(set.getColor());
            float cy = baseline - paint.getTextSize() / 3;
            if (legend.getForm() == Legend.LegendForm.LINE) {
                canvas.drawRect(x, cy - density, x + form, cy + density, paint);
            } else {
                canvas.drawRect(x, cy - form / 2, x + form, cy + form / 2, paint);
            }
            x += form + 4 * density;
            paint.setColor(legend.getTextColor());
            String label = set.getLabel() == null ? "" : set.getLabel();
            canvas.drawText(label, x, baseline, paint);
            x += paint.measureText(label) + 10 * density;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || !hasValues()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            // the x index nearest to the finger is highlighted
            int best = 0;
            for (int i = 1; i < data.getXValCount(); i++) {
                if (Math.abs(xPos(i) - event.getX()) < Math.abs(xPos(best) - event.getX())) {
                    best = i;
                }
            }
            // Always highlights in the first data set, while the library picks the data set
            // nearest the touch.
            highlightValue(best, 0);
        }
        return true;
    }
}
