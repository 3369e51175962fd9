// Stand-in for MPAndroidChart 2.1.x's Chart: a View holding chart data, texts, legend and marker.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public abstract class Chart<T extends ChartData<?>> extends View {
    protected T data;
    protected String noDataText = "No chart data available.";
    protected String noDataTextDescription;
    protected String description = "Description";
    protected boolean touchEnabled = true;
    protected MarkerView markerView;
    protected final Legend legend = new Legend();
    protected Highlight highlighted;
    protected float phaseX = 1f;
    protected float phaseY = 1f;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final float density;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        // One 10 dp paint draws both the no-data text and the description. MPAndroidChart uses
        // separate paints for them: 12 dp for the no-data text and 9 dp for the description.
        paint.setTextSize(10 * density);
    }

    /**
     * Null is stored here, and the chart then shows the no-data text again. MPAndroidChart instead
     * logs an error for null and keeps its current data.
     */
    public void setData(T data) {
        this.data = data;
        highlighted = null;
        invalidate();
    }

    public T getData() {
        return data;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setNoDataTextDescription(String text) {
        noDataTextDescription = text;
    }

    public void setDescription(String desc) {
        description = desc;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setMarkerView(MarkerView v) {
        markerView = v;
    }

    public Legend getLegend() {
        return legend;
    }

    public void animateY(int durationMillis) {
        animateXY(0, durationMillis);
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        animate(durationMillisX, true);
        animate(durationMillisY, false);
    }

    private void animate(int duration, final boolean x) {
        if (duration <= 0) {
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(duration);
        animator.addUpdateListener(a -> {
            if (x) {
                phaseX = (Float) a.getAnimatedValue();
            } else {
                phaseY = (Float) a.getAnimatedValue();
            }
            invalidate();
        });
        animator.start();
    }

    public void highlightValue(int xIndex, int dataSetIndex) {
        Entry e = null;
        if (data != null && dataSetIndex >= 0 && dataSetIndex < data.getDataSetCount()) {
            e = data.getDataSetByIndex(dataSetIndex).getEntryForXIndex(xIndex);
        }
        highlighted = e == null ? null : new Highlight(xIndex, dataSetIndex);
        if (highlighted != null && markerView != null) {
            markerView.refreshContent(e, highlighted);
        }
        invalidate();
    }

    public Highlight getHighlighted() {
        return highlighted;
    }

    protected boolean hasValues() {
        return data != null && data.getYValCount() > 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!hasValues()) {
            paint.setColor(Color.rgb(247, 189, 51));
            paint.setTextAlign(Paint.Align.CENTER);
            float y = getHeight() / 2f;
            canvas.drawText(noDataText == null ? "" : noDataText, getWidth() / 2f, y, paint);
            if (noDataTextDescription != null) {
                canvas.drawText(noDataTextDescription, getWidth() / 2f, y + paint.getTextSize() * 1.5f, paint);
            }
            paint.setTextAlign(Paint.Align.LEFT);
            return;
        }
        drawChart(canvas);
        if (description != null && description.length() > 0) {
            paint.setColor(Color.BLACK);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, getWidth() - 4 * density, getHeight() - 4 * density, paint);
            paint.setTextAlign(Paint.Align.LEFT);
        }
    }

    protected abstract void drawChart(Canvas canvas);
}
