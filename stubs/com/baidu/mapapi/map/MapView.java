// Stand-in for Baidu Map SDK's MapView: a plain view that draws the markers around the map centre.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final SparseArray<Bitmap> icons = new SparseArray<>();

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        com.baidu.mapapi.SDKInitializer.checkInitialized();
        setWillNotDraw(false);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Empty in this stub, while the SDK's MapView pauses and resumes its map rendering in these
     * lifecycle calls.
     */
    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
        map.hideInfoWindow();
        map.markers.clear();
        icons.clear();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        InfoWindow window = map.infoWindow;
        if (window != null) {
            // the info window sits centred above its point, moved by its y offset
            Point p = map.getProjection().toScreenLocation(window.position);
            View v = window.view;
            int l = p.x - v.getMeasuredWidth() / 2;
            int b = p.y + window.yOffset;
            v.layout(l, b - v.getMeasuredHeight(), l + v.getMeasuredWidth(), b);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only a flat background and the markers are drawn here, whereas the SDK's MapView draws
        // map tiles beneath them.
        canvas.drawColor(Color.rgb(0xF2, 0xEF, 0xE9));
        float r = 6 * getResources().getDisplayMetrics().density;
        for (Marker m : map.markers) {
            Point p = map.getProjection().toScreenLocation(m.position);
            Bitmap icon = m.icon == null ? null : icon(m.icon.resId);
            if (icon != null) {
                canvas.drawBitmap(icon, p.x - icon.getWidth() / 2f, p.y - icon.getHeight(), paint);
            } else {
                paint.setColor(Color.RED);
                canvas.drawCircle(p.x, p.y, r, paint);
            }
        }
    }

    private Bitmap icon(int resId) {
        if (icons.indexOfKey(resId) < 0) {
            icons.put(resId, BitmapFactory.decodeResource(getResources(), resId));
        }
        return icons.get(resId);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && map.markerClickListener != null) {
            // the nearest marker within 24dp of the tap is clicked
            float best = 24 * getResources().getDisplayMetrics().density;
            Marker hit = null;
            for (Marker m : map.markers) {
                Point p = map.getProjection().toScreenLocation(m.position);
                float d = (float) Math.hypot(p.x - event.getX(), p.y - event.getY());
                if (d <= best) {
                    best = d;
                    hit = m;
                }
            }
            if (hit != null) {
                map.markerClickListener.onMarkerClick(hit);
            }
        }
        return true;
    }
}
