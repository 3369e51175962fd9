/*
 * Tests DeatialActivity. In the first test it is reached after login through the chart tab's
 * information area: the header shows plant 0's location, install date, capacity and inverter
 * serial from the server data, and each inverter row hides its details until its toggle button is
 * clicked. The second test launches it with an empty intent and no login, and expects only its
 * title.
 */
package com.qt.solarapk.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import com.alibaba.fastjson.JSONObject;
import com.qt.solarapk.Phone;
import com.qt.solarapk.R;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeatialTest {
    private Phone phone;

    @Before
    public void setUp() {
        // No login here, so the second test runs logged out; the first test logs in itself.
        phone = new Phone();
    }

    @After
    public void tearDown() {
        phone.close();
    }

    // job 28: from the chart tab's plant information: the plant header, its inverters in rows that slide open
    @Test
    public void plantHeaderAndExpandableInverters() {
        phone.login("13800000000", "123456");
        phone.launch(MainActivity.class, new Intent());
        phone.run(2000);
        phone.tap("linear_chart");
        phone.tap("lay_newhome_info");
        phone.waitFor(DeatialActivity.class);
        JSONObject plant = phone.server.data().getJSONArray("plants").getJSONObject(0);
        // The location text is "中国," followed by province and city run together.
        assertTrue(phone.texts().containsAll(List.of("中国," + plant.getString("province") + plant.getString("city"),
                plant.getString("install_date"), "5.6kW", "QT5K2305A001")));
        // The device id line is hidden while the row is collapsed; the click plus a second's wait
        // expands it.
        assertFalse(phone.texts().contains("设备ID:201"));
        ((ListView) phone.find("expand_listview")).getChildAt(0).findViewById(R.id.expandable_toggle_button).performClick();
        phone.run(1000);
        assertTrue(phone.texts().contains("设备ID:201"));
    }

    // started without a plant, the screen opens with its title and asks for no inverters
    @Test
    public void withoutPlantOpensEmpty() {
        phone.launch(DeatialActivity.class, new Intent());
        phone.run(500);
        // With no plant in the intent, only the screen's title is expected.
        assertTrue(phone.texts().contains("详情"));
    }
}
