/*
 * Zooms an image with two fingers by scaling the whole view. The zoom accumulates across gestures
 * between 1 and 4 times. Single-finger touches fall through to ImageView's normal handling.
 */
package com.qt.solarapk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 双指缩放的 ImageView（1 到 4 倍，以两指中点为中心）
 */
public class PinchImageView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener {
    private final ScaleGestureDetector scaleDetector;
    private float scale = 1.0f;

    public PinchImageView(Context context) {
        this(context, null);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // The detector sees every event first, and only multi-touch events are claimed here.
        if (event.getPointerCount() > 1) {
            // 双指时不让 ViewPager 翻页
            getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // Multiplies the running scale and clamps it. At 3.5, a factor of 1.2 gives 4.2, which is
        // held to 4.0.
        scale = Math.max(1.0f, Math.min(4.0f, scale * detector.getScaleFactor()));
        // The pivot moves with the finger focus on every step, and the focus is measured relative
        // to this view.
        setPivotX(detector.getFocusX());
        setPivotY(detector.getFocusY());
        setScaleX(scale);
        setScaleY(scale);
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Returning true makes the detector deliver onScale calls for this gesture.
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }
}
