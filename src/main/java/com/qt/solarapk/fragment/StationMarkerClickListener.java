/*
 * Handles taps on station markers on the Baidu map held by MapNearbyFragment. It reads the
 * Location stored under "info" in the marker's extra bundle, writes the name, energy and income
 * into one shared info view, and shows that view as an info window above the marker. The user's
 * own station is recognised by an exact coordinate match and shown with its full name, while other
 * stations get a masked name. The fragment supplies the views, its decimalFormat and its baiduMap.
 */
package com.qt.solarapk.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.qt.solarapk.bean.Location;
import com.qt.solarapk.utils.AppUtils;
import com.qt.solarapk.utils.DensityUtils;
import com.qt.solarapk.utils.LogUtils;

/**
 * One info view is reused for every marker, so each tap overwrites the texts the last tap wrote.
 */
final class StationMarkerClickListener implements
        BaiduMap.OnMarkerClickListener {
    final MapNearbyFragment mapFragment ;
    final View infoView ;
    final LatLng myStationPosition ;
    final TextView stationNameText ;
    final TextView energyText ;
    final TextView incomeText ;
    StationMarkerClickListener(MapNearbyFragment mapFragment, View infoView,
                               LatLng myStationPosition, TextView stationNameText,
                               TextView energyText, TextView incomeText){
        this.mapFragment = mapFragment ;
        this.infoView = infoView ;
        this.myStationPosition = myStationPosition ;
        this.stationNameText = stationNameText ;
        this.energyText = energyText ;
        this.incomeText = incomeText ;
    }
    @Override
    public boolean onMarkerClick(Marker marker) {
        LatLng ll = marker.getPosition();
        LogUtils.logTagged("testlatlang======", ll.latitude + "+++" + ll.longitude);
        InfoWindow infoWindow = new InfoWindow(infoView, ll,
                -DensityUtils.dp2px(mapFragment.getActivity(), 20f));
        Bundle bundle = marker.getExtraInfo() ;
        // Each marker must carry an extra bundle holding a Location under "info"; the name, energy
        // and income all come from it.
        Location info = (Location)bundle.get("info");
        // The doubles are compared exactly, so only a marker placed at exactly myStationPosition
        // counts as the user's own station.
        if(ll.latitude == myStationPosition.latitude && ll.longitude == myStationPosition.longitude){
            stationNameText.setText("我的电站:" + info.getName()) ;
        }else{
            stationNameText.setText("附近电站:" + AppUtils.maskString(info.getName())) ;
        }

        // Both totals go through the fragment's shared decimalFormat before the kWh and 元 units
        // are appended.
        energyText.setText("总发电量:" + mapFragment.decimalFormat.format(info.getTotal_energy()) + "kWh") ;
        incomeText.setText("总收益:" + mapFragment.decimalFormat.format(info.getTotal_income()) + "元") ;
        mapFragment.baiduMap.showInfoWindow(infoWindow);
        // Returns false, so the click is not reported as consumed.
        return false;
    }
}
