// Stand-in for Baidu Map SDK's Projection: converts map points to screen pixels of the MapView.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class Projection {
    private final BaiduMap map;

    Projection(BaiduMap map) {
        this.map = map;
    }

    public Point toScreenLocation(LatLng point) {
        MapView view = map.mapView;
        // Equirectangular: 256 px for 360 degrees at zoom 0, doubled per zoom level
        double scale = 256 * Math.pow(2, map.zoom) / 360;
        int x = (int) Math.round(view.getWidth() / 2.0 + (point.longitude - map.center.longitude) * scale);
        int y = (int) Math.round(view.getHeight() / 2.0 - (point.latitude - map.center.latitude) * scale);
        return new Point(x, y);
    }
}
