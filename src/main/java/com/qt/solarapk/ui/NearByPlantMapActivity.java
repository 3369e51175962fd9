/*
 * Portrait, untitled host for a single MapNearbyFragment that shows the plant named by the
 * "plantId" intent extra. The fragment is added only on first creation; on recreation the system
 * restores it, and the then-empty transaction is still committed.
 */
package com.qt.solarapk.ui;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;

import com.qt.solarapk.R;
import com.qt.solarapk.fragment.MapNearbyFragment;

public class NearByPlantMapActivity extends androidx.fragment.app.FragmentActivity {
    private androidx.fragment.app.FragmentManager fragmentManager;
    private androidx.fragment.app.FragmentTransaction fragmentTransaction;
    private String plantId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_nearby_map);

        fragmentManager = this.getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();

        // getStringExtra returns null when the extra is absent, and that null is passed to the
        // fragment as is.
        plantId = getIntent().getStringExtra("plantId");
        // 重建时系统已恢复地图Fragment
        if (savedInstanceState == null) {
            // Adding only when there is no saved state keeps a restored map fragment from being
            // joined by a second copy.
            fragmentTransaction.add(R.id.frame_nearby_map, new MapNearbyFragment(plantId));
        }

        fragmentTransaction.commit();
    }
}
