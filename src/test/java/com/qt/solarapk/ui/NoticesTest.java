/*
 * Checks the notice flow end to end. After login and two seconds on the main screen, each unread
 * notice on the server must have a system notification. Opening one marks it read on the server,
 * removes its notification and shows the notices list. The red dots and the detail screen are then
 * checked against the server's isread flags, and a last step with the server stopped checks the
 * list after a reload that fetches nothing.
 */
package com.qt.solarapk.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.alibaba.fastjson.JSONArray;
import com.qt.solarapk.Phone;
import com.qt.solarapk.R;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NoticesTest {
    private Phone phone;

    @Before
    public void setUp() {
        phone = new Phone();
    }

    @After
    public void tearDown() {
        phone.close();
    }

    // job 6: unread notices become notifications; a tap marks one read and opens the list; a row opens its details
    @Test
    public void unreadNoticesNotifyAndOpenWhenTapped() throws Exception {
        phone.login("13800000000", "123456");
        phone.launch(MainActivity.class, new Intent());
        // Two seconds of simulated time lets the main screen fetch notices and post notifications
        // before they are counted.
        phone.run(2000);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        // The first notification belongs to the notice at index 2 of the server's array, the one
        // the tap later marks read.
        assertEquals(2, shown.size());
        assertEquals("新版本2.0.0已发布，欢迎更新", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // the tap on notice 3 goes to NotificationClickReceiver
        shown.get(0).contentIntent.send();
        phone.waitFor(UserNoticesActivity.class);
        JSONArray notices = phone.server.data().getJSONArray("notices");
        assertEquals("1", notices.getJSONObject(2).getString("isread"));
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        // rows 3, 2, 1: only notice 2 is still unread
        ListView list = (ListView) phone.find("lv_user_notices");
        for (int i = 0; i < 3; i++) {
            // getChildAt counts from the first row on screen, so this check relies on the list
            // being unscrolled.
            assertEquals(i == 1 ? View.VISIBLE : View.GONE,
                    list.getChildAt(i).findViewById(R.id.im_notices_red_circle).getVisibility());
        }
        shadowOf(list).performItemClick(1);
        phone.waitFor(UserNoticesDetailsActivity.class);
        assertEquals("您提交的运维工单已完成，请查看", ((TextView) phone.find("tv_notices_details_content")).getText().toString());
        // Opening the details also marks the notice at index 1 read on the server.
        assertEquals("1", notices.getJSONObject(1).getString("isread"));
        // back on the list with the network gone: the list is told that it was emptied for its reload
        phone.server.stop();
        phone.back();
        list = (ListView) phone.find("lv_user_notices");
        assertEquals(0, list.getCount());
    }
}
