/*
 * Handler that takes a Location from each message's obj and passes it with the activity to
 * MapToolsActivity.handleLocation, on the looper of the thread that created this Handler.
 */
package com.qt.solarapk.ui;

import android.location.Location;
import android.os.Handler;
import android.os.Message;

final class MapToolsHandler extends Handler {
    final MapToolsActivity activity;

    MapToolsHandler(MapToolsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        MapToolsActivity.handleLocation(activity, (Location) msg.obj);
    }
}
