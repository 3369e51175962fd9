/*
 * Covers choosing the monitored plant. setUp logs in, opens the main screen and waits two seconds
 * so the home header shows the current plant, and each test reaches the plant list from that
 * header. Between taps the tests change the server's plants array in place to simulate new or
 * missing plants. They then check the list, the row shading, what the choice stores locally and on
 * the server, and that open tabs reload. The last test ends the session on the server.
 */
package com.qt.solarapk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qt.solarapk.Phone;
import com.qt.solarapk.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlantListTest {
    private Phone phone;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        phone = new Phone();
        phone.login("13800000000", "123456");
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("qtSolar", 0);
        phone.launch(MainActivity.class, new Intent());
        // Two seconds lets the main screen load the current plant before any test reads
        // tv_left_home.
        phone.run(2000);
    }

    @After
    public void tearDown() {
        phone.close();
    }

    private String text(String id) {
        return ((TextView) phone.find(id)).getText().toString();
    }

    // the home header's left text opens the plant list; a tap on plant 102 switches to it
    private void choosePlant102() {
        phone.tap("tv_left_home");
        phone.waitFor(PlantListActivity.class);
        // List position 1 holds plant 102, as choosingAPlantSwitchesIt confirms through the row
        // text and current_plant_id.
        shadowOf((ListView) phone.find("lv_plantlist")).performItemClick(1);
        phone.waitFor(MainActivity.class);
    }

    // job 9: the user's plants with their figures; refresh; a tap switches the plant and the home header shows it
    @Test
    public void choosingAPlantSwitchesIt() {
        assertEquals("阳光一号电站", text("tv_left_home"));
        phone.tap("tv_left_home");
        ListView list = (ListView) phone.waitFor(PlantListActivity.class).findViewById(R.id.lv_plantlist);
        assertEquals(2, list.getCount());
        ViewGroup row = (ViewGroup) list.getChildAt(1);
        // Row names are numbered from 1, so the second row starts with "2."; capacity has two
        // decimals and a kW suffix.
        assertEquals("2.阳光二号电站", ((TextView) row.findViewById(R.id.tv_item_name)).getText().toString());
        assertEquals("装机容量 10.20kW", ((TextView) row.findViewById(R.id.tv_item_power)).getText().toString());
        JSONArray plants = phone.server.data().getJSONArray("plants");
        // The third plant is a copy of the second with a new id and name, so only a refresh can
        // take the count from 2 to 3.
        plants.add(((JSONObject) plants.getJSONObject(1).clone()).fluentPut("plant_id", "105").fluentPut("name", "阳光三号电站"));
        phone.tap("iv_refesh");
        assertEquals("已更新至最新数据", Phone.toast());
        assertEquals(3, list.getCount());
        shadowOf(list).performItemClick(1);
        phone.waitFor(MainActivity.class);
        // The switch is saved on the server as the first user's current_plant_id, not only on the
        // device.
        assertEquals("102", phone.server.data().getJSONArray("users").getJSONObject(0).getString("current_plant_id"));
        assertEquals("阳光二号电站", text("tv_left_home"));
    }

    // a refresh that brings no plants still ends, so the next refresh runs and shows them
    @Test
    public void emptyRefreshEnds() {
        phone.tap("tv_left_home");
        ListView list = (ListView) phone.waitFor(PlantListActivity.class).findViewById(R.id.lv_plantlist);
        JSONArray plants = phone.server.data().getJSONArray("plants");
        JSONArray all = (JSONArray) plants.clone();
        plants.clear();
        // This refresh gets no plants; if it never ended, the next refresh would not run and the
        // count would not reach 3.
        phone.tap("iv_refesh");
        plants.addAll(all);
        plants.add(((JSONObject) plants.getJSONObject(1).clone()).fluentPut("plant_id", "105").fluentPut("name", "阳光三号电站"));
        phone.tap("iv_refesh");
        assertEquals("已更新至最新数据", Phone.toast());
        assertEquals(3, list.getCount());
    }

    // scrolled rows are shaded only for the current plant
    @Test
    public void onlyTheCurrentPlantIsShaded() {
        JSONArray plants = phone.server.data().getJSONArray("plants");
        // Twelve extra rows make the list taller than the screen, so ListView recycles row views
        // while scrolling.
        for (int i = 0; i < 12; i++) {
            plants.add(((JSONObject) plants.getJSONObject(1).clone()).fluentPut("plant_id", "11" + i));
        }
        phone.tap("tv_left_home");
        ListView list = (ListView) phone.waitFor(PlantListActivity.class).findViewById(R.id.lv_plantlist);
        int shade = RuntimeEnvironment.getApplication().getColor(R.color.text_gray_light);
        for (int step = 0; step < 40; step++) {
            // Twenty steps down, then twenty back up, 60 pixels each, so reused views are checked
            // in both directions.
            list.scrollListBy(step < 20 ? 60 : -60);
            for (int i = 0; i < list.getChildCount(); i++) {
                // Only position 0, the current plant 101, may carry the shade; a recycled view
                // that kept it from another position fails here.
                assertEquals(list.getFirstVisiblePosition() + i == 0,
                        ((ColorDrawable) list.getChildAt(i).getBackground()).getColor() == shade);
            }
        }
    }

    // the chosen plant is stored (plant_id, refresh_plant_id, plant_name) and the tabs already open follow it
    @Test
    public void chosenPlantIsStoredAndTabsFollowIt() {
        phone.tap("linear_chart");
        // The chart and log tabs are opened before the switch, so the test covers tabs that
        // already exist when the plant changes.
        assertEquals("中国,杭州市,杭州市余杭区文一西路100号", text("tv_newhome_address"));
        phone.tap("linear_log");
        phone.tap("linear_home");
        choosePlant102();
        assertEquals("102", prefs.getString("plant_id", null));
        assertEquals("102", prefs.getString("refresh_plant_id", null));
        assertEquals("阳光二号电站", prefs.getString("plant_name", null));
        phone.tap("linear_chart");
        assertEquals("中国,杭州市,杭州市萧山区市心北路8号", text("tv_newhome_address"));
        assertEquals("阳光二号电站", ((TextView) ((MainActivity) phone.front()).getSupportFragmentManager()
                .findFragmentByTag("chart").getView().findViewById(R.id.tv_common_title)).getText().toString());
        phone.tap("linear_log");
        assertEquals("阳光二号电站", text("tv_common_pager_title"));
        assertEquals("1.QT6K2402A012", ((TextView) ((ListView) phone.find("lv_plant_log")).getChildAt(0)
                .findViewById(R.id.tv_item_device_name)).getText().toString());
    }

    // a token the server no longer knows (406) ends the session: stored token and plant go, login opens
    @Test
    public void expiredTokenLogsOut() {
        // Logging out through the server API makes the app's token unknown without the app
        // noticing; its next request gets the 406.
        phone.call("users/logout", "token=" + prefs.getString("token", ""));
        phone.tap("tv_left_home");
        phone.waitFor(LoginActivity.class);
        assertNull(prefs.getString("token", null));
        assertNull(prefs.getString("plant_id", null));
        assertFalse(prefs.getBoolean("isLogin", true));
    }
}
