/*
 * Opens a product's web detail with partner_type 1 so the partner button is there. It submits the
 * partner form and checks that it closes back onto the detail screen and that the server stored
 * the three fields.
 */
package com.qt.solarapk.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import com.alibaba.fastjson.JSONObject;
import com.qt.solarapk.Phone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PartnerTest {
    private Phone phone;

    @Before
    public void setUp() {
        phone = new Phone();
    }

    @After
    public void tearDown() {
        phone.close();
    }

    // job 8: from a product's detail, name, phone and region are submitted and the screen closes
    @Test
    public void partnerApplicationIsSubmitted() {
        phone.launch(HomeWebDetailActivity.class, new Intent()
                .putExtra("web_url", System.getProperty("solarapk.server").substring(7) + "/h5/home_products/1")
                .putExtra("partner_type", 1));
        phone.tap("btn_partner");
        phone.waitFor(PartnerActivity.class);
        phone.type("et_partner_name", "李四");
        phone.type("et_partner_phone", "13700000000");
        phone.type("et_partner_address", "浙江省杭州市");
        phone.tap("bt_partner_sure");
        phone.waitFor(HomeWebDetailActivity.class);
        // Index 0: this submission is expected to be the only entry in applies.
        JSONObject apply = phone.server.data().getJSONArray("applies").getJSONObject(0);
        assertEquals("李四", apply.getString("name"));
        assertEquals("13700000000", apply.getString("tel"));
        assertEquals("浙江省杭州市", apply.getString("region"));
    }
}
