// Stand-in for MPAndroidChart 2.1.x's LineDataSet: the entries of one line and how it is drawn.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public class LineDataSet extends DataSet<Entry> {
    float lineWidth = 1f;
    float circleSize = 4f;
    int circleColor = Color.rgb(140, 234, 255);
    int circleColorHole = Color.WHITE;
    int highLightColor = Color.rgb(255, 187, 115);
    boolean drawCircles = true;
    boolean drawCubic;
    float cubicIntensity = 0.2f;
    boolean drawFilled;
    int fillAlpha = 85;
    int fillColor = Color.rgb(140, 234, 255);

    public LineDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
    }

    /**
     * The width is stored as given. MPAndroidChart clamps it to 0.2–10 and converts it from dp to
     * pixels.
     */
    public void setLineWidth(float width) {
        lineWidth = width;
    }

    /**
     * The size is stored as given, unlike MPAndroidChart, which converts it from dp to pixels.
     */
    public void setCircleSize(float size) {
        circleSize = size;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    public void setCircleColorHole(int color) {
        circleColorHole = color;
    }

    public void setHighLightColor(int color) {
        highLightColor = color;
    }

    public void setDrawCircles(boolean enabled) {
        drawCircles = enabled;
    }

    public void setDrawCubic(boolean enabled) {
        drawCubic = enabled;
    }

    public void setCubicIntensity(float intensity) {
        cubicIntensity = Math.max(0.05f, Math.min(1f, intensity));
    }

    public void setDrawFilled(boolean filled) {
        drawFilled = filled;
    }

    public void setFillAlpha(int alpha) {
        fillAlpha = alpha;
    }

    public void setFillColor(int color) {
        fillColor = color;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public float getCircleSize() {
        return circleSize;
    }

    public int getCircleColor() {
        return circleColor;
    }

    public int getCircleColorHole() {
        return circleColorHole;
    }

    public int getHighLightColor() {
        return highLightColor;
    }

    public boolean isDrawCirclesEnabled() {
        return drawCircles;
    }

    public float getCubicIntensity() {
        return cubicIntensity;
    }

    public int getFillColor() {
        return fillColor;
    }

    public int getFillAlpha() {
        return fillAlpha;
    }

    public boolean isDrawCubicEnabled() {
        return drawCubic;
    }

    public boolean isDrawFilledEnabled() {
        return drawFilled;
    }
}
