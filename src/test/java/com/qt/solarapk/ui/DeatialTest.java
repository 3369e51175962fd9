package com.qt.solarapk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;
import com.alibaba.fastjson.JSON;
import com.qt.solarapk.Phone;
import com.qt.solarapk.R;
import com.qt.solarapk.bean.MyHome;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeatialTest {
    private Phone phone;

    @Before
    public void setUp() {
        phone = new Phone();
    }

    @After
    public void tearDown() {
        phone.close();
    }

    // job 28: the plant header from its MyHome, its inverters in rows that slide open
    @Test
    public void plantHeaderAndExpandableInverters() {
        phone.login("13800000000", "123456");
        String token = RuntimeEnvironment.getApplication().getSharedPreferences("qtSolar", 0).getString("token", "");
        MyHome home = JSON.parseObject(phone.call("plants/stationdetails", "token=" + token + "&userid=1&plantid=102")
                .getString("data"), MyHome.class);
        phone.launch(DeatialActivity.class, new Intent().putExtra("myHome", home));
        phone.run(1500);
        assertTrue(phone.texts().containsAll(List.of("中国,浙江省杭州市", "2024-02-18", "10.2kW",
                "QT6K2402A011", "QT6K2402A012")));
        assertFalse(phone.texts().contains("设备ID:203"));
        ((ListView) phone.find("expand_listview")).getChildAt(1).findViewById(R.id.expandable_toggle_button).performClick();
        phone.run(1000);
        assertTrue(phone.texts().contains("设备ID:203"));
        assertEquals(home.getLast_update_time(), ((TextView) phone.find("tv_last_received")).getText().toString());
    }
}
