package com.qt.solarapk.ui;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;

import com.qt.solarapk.R;
import com.qt.solarapk.fragment.MapNearbyFragment;

public class NearByPlantMapActivity extends androidx.fragment.app.h {
    private androidx.fragment.app.m fragmentManager;
    private androidx.fragment.app.z fragmentTransaction;
    private String plantId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_nearby_map);

        fragmentManager = this.q_();
        fragmentTransaction = fragmentManager.a();

        plantId = getIntent().getStringExtra("plantId");
        fragmentTransaction.a(new MapNearbyFragment(plantId));

        fragmentTransaction.b();
    }
}
