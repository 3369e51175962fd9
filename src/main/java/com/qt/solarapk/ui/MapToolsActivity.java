/*
 * Shows the device's last known latitude, longitude and a street address for them when the locate
 * button is tapped. handleClick opens the loading dialog, reads the cached fix from the GPS
 * provider and falls back to the network provider, then posts it, possibly null, as message 0 on
 * the handler built in the constructor. handleLocation is static and takes the activity
 * explicitly; it closes the dialog and fills in the three text views. initView must run before any
 * click, since it creates the views and the dialog that the click path uses.
 */
package com.qt.solarapk.ui;

import android.app.Dialog;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.qt.solarapk.R;
import com.qt.solarapk.manager.DialogUtil;
import com.qt.solarapk.manager.ToastUtils;
import com.qt.solarapk.view.HeaderLayout;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class MapToolsActivity extends BaseActivity implements HeaderLayout.OnBackClickListener {

    private HeaderLayout headerLayout;
    private Button locateButton;
    private Handler handler;
    private Dialog loadingDialog;

    private TextView locationLatView, locationLngView, addressView;

    public MapToolsActivity() {
        // The handler is created in the constructor, so it exists before initView or any click.
        handler = new MapToolsHandler(this);
    }

    @Override
    public final void initView() {
        setContentView(R.layout.activity_map_tools);

        locationLatView = findViewById(R.id.tv_lat_value);
        locationLngView = findViewById(R.id.tv_lang_value);

        addressView = findViewById(R.id.tv_map_tool_address);
        locateButton = findViewById(R.id.btn_Location);

        headerLayout = findViewById(R.id.head_map_tool);
        headerLayout.setTitle(getResources().getString(R.string.tv_map_tools));
        headerLayout.setLeftVisibility(View.VISIBLE);
        headerLayout.hideRightImage();

        loadingDialog = DialogUtil.createLoadingDialog(MapToolsActivity.this, "加载中...");
    }

    @Override
    public final void initData() {
        locateButton.setOnClickListener(this);
        headerLayout.setListener(this);
    }

    @Override
    public final void handleClick(View v) {
        switch (v.getId()) {
            case R.id.btn_Location:
                loadingDialog.show();
                // 取GPS或网络定位的最近位置，交给handler显示
                LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
                // getLastKnownLocation returns a cached fix without starting a new request. If
                // neither provider has one, null is posted and handleLocation shows the failure
                // toast.
                Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (location == null) {
                    location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                }
                handler.sendMessage(handler.obtainMessage(0, location));
                break;
        }
    }

    @Override
    public final void onBackClick() {
        finish();
    }

    // 显示定位结果：经纬度，以及Geocoder给出的地址
    static void handleLocation(MapToolsActivity activity, Location location) {
        // Dismissing first closes the dialog on every path, including the null-location return.
        activity.loadingDialog.dismiss();
        if (location == null) {
            ToastUtils.showToast(activity, "定位失败");
            return;
        }
        activity.locationLatView.setText(String.valueOf(location.getLatitude()));
        activity.locationLngView.setText(String.valueOf(location.getLongitude()));
        try {
            // Asks Geocoder for at most one result and shows only its first address line. With no
            // result the address view keeps its earlier text, and an IOException is only printed
            // after latitude and longitude are already shown.
            List<Address> addresses = new Geocoder(activity, Locale.getDefault()).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && addresses.size() > 0) {
                activity.addressView.setText(addresses.get(0).getAddressLine(0));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
