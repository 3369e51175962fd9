/*
 * Drives the app's find tab through the shared Phone helper, which is logged in before each test
 * and closed after it. The first test opens every row of the "lv_find_more" list in turn and comes
 * back each time. The second test opens the nearby-plant map, checks that all markers fit on
 * screen, taps a nearby marker and compares its energy and income text with figures computed from
 * the helper's server data. The same server data is also changed mid-test, and the map is
 * reopened, so the app's next request sees a plant without coordinates.
 */
package com.qt.solarapk.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.qt.solarapk.Phone;
import com.qt.solarapk.ui.InverterListActivity;
import com.qt.solarapk.ui.MainActivity;
import com.qt.solarapk.ui.MapToolsActivity;
import com.qt.solarapk.ui.NearByPlantMapActivity;
import com.qt.solarapk.ui.PlantInformationActivity;
import com.qt.solarapk.ui.ProductListActivity;
import com.qt.solarapk.ui.StarPlantActivity;
import com.qt.solarapk.ui.VideoListActivity;
import java.text.DecimalFormat;
import java.time.LocalDate;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FindMoreTest {
    /**
     * A fresh helper per test; tearDown closes it, so no state carries from one test to the next.
     */
    private Phone phone;

    @Before
    public void setUp() {
        phone = new Phone();
        phone.login("13800000000", "123456");
    }

    @After
    public void tearDown() {
        phone.close();
    }

    // job 12: the find tab's rows, each opening its screen
    @Test
    public void findRowsOpenTheirScreens() {
        phone.launch(MainActivity.class, new Intent());
        phone.tap("linear_map");
        ListView rows = (ListView) phone.find("lv_find_more");
        // The own plant's name comes from the logged-in account, so this only holds because setUp
        // logged in first.
        assertTrue(phone.texts().contains("阳光一号电站"));
        String[] titles = {"附近电站", "光伏资讯", "逆变器", "地图工具", "视频", "明星电站", "产品"};
        Class<?>[] screens = {NearByPlantMapActivity.class, PlantInformationActivity.class, InverterListActivity.class,
                MapToolsActivity.class, VideoListActivity.class, StarPlantActivity.class, ProductListActivity.class};
        // The row count must equal the seven expected screens, so an added or missing row fails
        // here rather than inside the loop.
        assertEquals(screens.length, rows.getCount());
        for (int i = 0; i < screens.length; i++) {
            // Selecting row i scrolls it into view, and the short run lets layout happen so its
            // title shows up in texts().
            rows.setSelection(i);
            phone.run(100);
            assertTrue(phone.texts().contains(titles[i]));
            shadowOf(rows).performItemClick(i);
            // run returns the activity in front after the delay, so the class comparison checks
            // which screen the row opened.
            assertEquals(screens[i], phone.run(1500).getClass());
            // Only the first row, the nearby map, is checked for the plant id extra, which is the
            // own plant's id.
            if (i == 0) assertEquals("101", phone.front().getIntent().getStringExtra("plantId"));
            // Returning to MainActivity keeps the same list on screen for the next row's click.
            assertEquals(MainActivity.class, phone.back().getClass());
        }
    }

    // job 13: own and nearby plants as markers; a nearby marker shows its masked name, energy and income
    @Test
    public void nearbyMapShowsPlantsAndMarkerInfo() {
        phone.launch(MainActivity.class, new Intent());
        phone.tap("linear_map");
        shadowOf((ListView) phone.find("lv_find_more")).performItemClick(0);
        phone.waitFor(NearByPlantMapActivity.class);
        MapView map = (MapView) phone.find("mp_baidu");
        List<Marker> markers = map.getMap().getMarkers();
        // 102, 103 and 104 lie near 101, on screen with it; the own plant's marker comes last
        assertEquals(4, markers.size());
        for (Marker marker : markers) {
            Point at = map.getMap().getProjection().toScreenLocation(marker.getPosition());
            // Every marker projects inside the map's width and height, so the map has been centred
            // and zoomed to include them all.
            assertTrue(at.x >= 0 && at.x < map.getWidth() && at.y >= 0 && at.y < map.getHeight());
        }
        assertTrue(phone.texts().contains("我的电站:阳光一号电站"));
        Point p = map.getMap().getProjection().toScreenLocation(markers.get(0).getPosition());
        long t = SystemClock.uptimeMillis();
        // A tap is a down and an up at the same time and place, sent to the marker's screen point.
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, p.x, p.y, 0));
        phone.run(200);
        // Plant index 1 in the server data is the plant behind the tapped marker, so its figures
        // are the expected ones.
        JSONObject plant = phone.server.data().getJSONArray("plants").getJSONObject(1);
        double total = 0;
        // Sums the daily values from electricity_date through today, both ends included; a start
        // two days ago adds three days.
        for (LocalDate d = LocalDate.parse(plant.getString("electricity_date")); !d.isAfter(LocalDate.now()); d = d.plusDays(1)) {
            total += plant.getJSONObject("daily").getDoubleValue(d.toString());
        }
        // Total and income are each rounded to two places before formatting, so 12.345 kWh becomes
        // 12.35 and, at a price of 0.42, income 12.35 × 0.42 = 5.187 becomes 5.19.
        total = Math.round(total * 100) / 100.0;
        // The pattern always gives two decimals and at least one integer digit, so 0.5 prints as
        // "0.50".
        DecimalFormat f = new DecimalFormat("#####0.00");
        assertTrue(phone.texts().containsAll(List.of("附近电站:阳**", "总发电量:" + f.format(total) + "kWh",
                "总收益:" + f.format(Math.round(total * plant.getDoubleValue("price") * 100) / 100.0) + "元")));
        // the own plant without coordinates: the map opens without its marker
        phone.back();
        // Blanking plant 0's coordinates in the server data changes what the reopened map
        // receives; the own-plant label must then be absent.
        phone.server.data().getJSONArray("plants").getJSONObject(0).fluentPut("latitude", "").fluentPut("longitude", "");
        shadowOf((ListView) phone.find("lv_find_more")).performItemClick(0);
        phone.waitFor(NearByPlantMapActivity.class);
        assertFalse(phone.texts().contains("我的电站:阳光一号电站"));
    }
}
