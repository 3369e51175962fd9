/*
 * Robolectric tests of MainActivity's about tab and the screens it leads to: weather, version
 * update, logout, repair requests with photos, task and order lists, and the info pages. setUp
 * gives each test a fresh Phone logged in with a fixed account, launches MainActivity and taps the
 * tab, and tearDown stops the stub server. The tests drive the UI through Phone and check both the
 * screen texts and the stub server's data, which they also edit to set up cases. The helpers at
 * the end find tabs by their titles and read list rows as joined TextView texts.
 */
package com.qt.solarapk.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qt.solarapk.Phone;
import com.qt.solarapk.R;
import com.qt.solarapk.ui.LoginActivity;
import com.qt.solarapk.ui.MainActivity;
import com.qt.solarapk.ui.OperationsListActivity;
import com.qt.solarapk.ui.PayOrderListActivity;
import com.qt.solarapk.ui.SubmitOperationActivity;
import com.qt.solarapk.ui.WeatherActivity;
import com.qt.solarapk.ui.WebAboutActivity;
import com.qt.solarapk.ui.WebActivity;
import java.io.File;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutTabTest {
    private Phone phone;
    /**
     * The app's qtSolar preferences, kept so tests can check what logout removes.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        phone = new Phone();
        phone.login("13800000000", "123456");
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("qtSolar", 0);
        // Launched directly rather than through the launcher. The 1 s waits let the first server
        // calls finish.
        phone.launch(MainActivity.class, new Intent());
        phone.run(1000);
        phone.tap("linear_about");
        phone.run(1000);
    }

    @After
    public void tearDown() {
        phone.close();
    }

    // job 21: the weather card, then WeatherActivity with today and the next two days
    @Test
    public void weatherCardAndForecast() {
        // Expected values are read from the server's own weather data for the city, so the test
        // follows that data rather than fixed strings.
        JSONArray days = phone.server.data().getJSONObject("weather").getJSONArray("杭州市");
        assertTrue(phone.texts().contains(days.getJSONObject(0).getString("status") + ","
                + days.getJSONObject(0).getString("temperature")));
        phone.tap("rela_new_weather");
        phone.waitFor(WeatherActivity.class);
        List<String> texts = phone.texts();
        assertTrue(texts.contains("杭州市"));
        for (int i = 0; i < 3; i++) {
            JSONObject day = days.getJSONObject(i);
            // Each date is today plus i days, formatted the way the screen shows it.
            assertTrue(texts.contains(LocalDate.now().plusDays(i).format(DateTimeFormatter.ofPattern("MM月dd日"))));
            assertTrue(texts.contains(day.getString("temperature") + "℃ "));
            assertTrue(texts.contains(day.getString("status") + " " + day.getString("direction") + "(" + day.getString("power") + ")"));
        }
        // a forecast of a single day: today is still shown
        phone.back();
        // Trims the server's weather list to its first two entries. Changes to server.data() take
        // effect on later requests, which the other tests here also rely on.
        while (days.size() > 2) {
            days.remove(2);
        }
        phone.tap("rela_new_weather");
        phone.waitFor(WeatherActivity.class);
        assertTrue(phone.texts().contains(days.getJSONObject(0).getString("temperature") + "℃ "));
    }

    // job 22: a newer server version: the dialog, the download with progress, the installer
    @Test
    public void newerVersionIsDownloadedAndInstalled() {
        assertTrue(phone.texts().contains("发现新版本2.0.0"));
        // Granted first, because the download is written to external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        phone.tap("rela_version_update");
        assertTrue(phone.texts().contains(phone.server.data().getJSONObject("version").getString("desc")));
        // the dialog's layout fits its window: 版本升级 is not cut off
        View layout = (View) phone.find("dl_tv_content").getParent();
        // The layout's right edge equals its parent's width only when it spans the window's width.
        assertEquals(((View) layout.getParent()).getWidth(), layout.getRight());
        phone.tap("dl_btn_confirm");
        Dialog progress = ShadowDialog.getLatestDialog();
        // Waits up to 50 steps of 100 ms for the progress dialog to close. Its bar must by then be
        // at 99 or more.
        for (int i = 0; i < 50 && progress.isShowing(); i++) phone.run(100);
        assertFalse(progress.isShowing());
        assertTrue(((ProgressBar) progress.findViewById(R.id.update_progress)).getProgress() >= 99);
        Intent install = lastStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK reaches the installer as a content URI under the app's FileProvider authority.
        assertEquals("com.qt.solarapk.fileprovider", install.getData().getAuthority());
        File apk = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "qingtian/qtPlant.apk");
        // The file's length must equal the size the server lists for qtPlant.apk, so a partial
        // download fails.
        assertEquals((long) phone.server.data().getJSONObject("files").getInteger("qtPlant.apk"), apk.length());
    }

    // an equal or older server version offers no update
    @Test
    public void equalOrOlderVersionOffersNoUpdate() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Both versions are written into the server's version data in turn, on the same screen.
        // Each must give no dialog, the up-to-date toast and a GONE status label.
        for (String version : new String[] {"1.0", "0.9"}) {
            phone.server.data().getJSONObject("version").put("verCode", version);
            phone.tap("rela_version_update");
            assertNull(phone.dialog());
            assertEquals("已是最新版本", toast());
            assertEquals(View.GONE, phone.find("tv_update_status").getVisibility());
        }
    }

    // job 23: log out ends the session on the server (the old token gets 406) and here
    @Test
    public void logoutEndsSession() {
        String token = prefs.getString("token", null);
        phone.tap("btn_exit");
        phone.waitFor(LoginActivity.class);
        // The old token, sent straight to the server, must now get errorcode 406.
        assertEquals(406, phone.call("plants/stationlists", "token=" + token + "&userid=1").getIntValue("errorcode"));
        assertFalse(prefs.getBoolean("isLogin", true));
        // The token key must be removed entirely, not just blanked.
        assertFalse(prefs.contains("token"));
        assertEquals("您已退出登录", toast());
    }

    // job 24: a repair request, address prefilled, two photos picked in the album; the server holds the task
    @Test
    public void maintenanceRequestIsSubmitted() throws Exception {
        // Both PNGs are in the media store before the form opens, so the album lists them.
        List<File> photos = phone.photos("roof.png", "meter.png");
        phone.tap("re_submit_operation");
        phone.waitFor(SubmitOperationActivity.class);
        assertEquals("杭州市余杭区文一西路100号", ((TextView) phone.find("et_plant_address")).getText().toString());
        phone.type("et_plant_name", "阳光一号电站");
        phone.type("et_plant_user", "李女士");
        phone.type("et_plant_tel", "13800000001");
        phone.type("et_plant_question_des", "逆变器不亮");
        phone.tap("tv_plant_fixed");
        phone.tap("tv_plant_nbq");
        phone.tap("iv_add_pic");
        phone.waitFor(com.yanzhenjie.album.app.album.AlbumActivity.class);
        ViewGroup album = (ViewGroup) phone.find("recycler_view");
        // Ticks the check box of every album child except the first.
        for (int i = 1; i < album.getChildCount(); i++) album.getChildAt(i).findViewById(R.id.check_box).performClick();
        phone.tap("album_menu_finish");
        phone.waitFor(SubmitOperationActivity.class);
        ViewGroup grid = (ViewGroup) phone.find("grid_photo");
        assertEquals(3, grid.getChildCount());
        // Tapping the first cell opens the gallery viewer, and Back must return to the form with
        // the picks intact.
        grid.getChildAt(0).findViewById(R.id.sdvItemShowImg).performClick();
        phone.waitFor(com.yanzhenjie.album.app.gallery.GalleryAlbumActivity.class);
        phone.back();
        phone.waitFor(SubmitOperationActivity.class);
        phone.tap("btn_submit_operation");
        // The toast is read right after the tap, before waiting for MainActivity.
        assertEquals("已提交", toast());
        phone.waitFor(MainActivity.class);
        JSONArray tasks = phone.server.data().getJSONArray("tasks");
        JSONObject task = tasks.getJSONObject(tasks.size() - 1);
        // statusFiltersShowOnlyTheirStatus reads tasks 0 to 3, so the server starts with four
        // tasks, and the submitted one makes five.
        assertEquals(5, tasks.size());
        // The fields are joined in a fixed order, so a single comparison covers plant id, address,
        // contact, phone, both category fields and the description.
        assertEquals("101 杭州市余杭区文一西路100号 李女士 13800000001 1 1 逆变器不亮", String.join(" ", task.getString("plant_id"),
                task.getString("address"), task.getString("linkman"), task.getString("tel"), task.getString("category"),
                task.getString("repair_type"), task.getString("desc")));
        List<String> pics = new ArrayList<>();
        for (Object pic : task.getJSONArray("pics")) pics.add(((JSONObject) pic).getString("field") + " " + ((JSONObject) pic).getString("name"));
        // The photos arrive as form fields pic1 and pic2 in the order they were created, each
        // keeping its file name.
        assertEquals(List.of("pic1 " + photos.get(0).getName(), "pic2 " + photos.get(1).getName()), pics);
    }

    // job 25: my tasks, a tab per status
    @Test
    public void tasksByStatusTabs() {
        phone.tap("re_my_operation");
        phone.waitFor(OperationsListActivity.class);
        // Each task tab is read as rows of its content TextView.
        assertEquals(List.of("运维详情:逆变器报警，线路疑似松动"), rows("lv_pending", R.id.tv_item_lv_content));
        tapText("未通过");
        assertEquals(List.of("运维详情:树木遮挡需要处理"), rows("lv_no_pass", R.id.tv_item_lv_content));
    }

    // job 26: service orders, paid and unpaid tabs
    @Test
    public void ordersPaidAndUnpaid() {
        phone.tap("re_other_operation");
        phone.waitFor(PayOrderListActivity.class);
        // Each row is the title, the item count and the total price, joined by spaces.
        assertEquals(List.of("组件清洗服务 共2件 ¥398.00"), orders(PayOrderFragment.class));
        tapText("未支付");
        assertEquals(List.of("电站巡检服务 共1件 ¥299.00"), orders(UnpaidOrderFragment.class));
        // made anew (a configuration change), both tabs keep their plant's orders
        phone.recreate();
        assertEquals(List.of("组件清洗服务 共2件 ¥398.00"), orders(PayOrderFragment.class));
        assertEquals(List.of("电站巡检服务 共1件 ¥299.00"), orders(UnpaidOrderFragment.class));
    }

    // each task tab and each order tab lists only its own status; an empty paid tab says so
    @Test
    public void statusFiltersShowOnlyTheirStatus() {
        JSONArray tasks = phone.server.data().getJSONArray("tasks");
        for (int status = 0; status < 4; status++) {
            // Adds a copy of each of the first four tasks with new ids 5 to 8. Each status tab
            // must then list exactly two rows of its own status.
            JSONObject task = (JSONObject) tasks.getJSONObject(status).clone();
            tasks.add(task.fluentPut("task_id", 5 + status).fluentPut("time", "2025-04-0" + (1 + status) + " 08:00:00"));
        }
        phone.tap("re_my_operation");
        phone.waitFor(OperationsListActivity.class);
        String[] tabs = {"待处理", "待核实", "已完成", "未通过"};
        String[] lists = {"lv_pending", "lv_verified", "lv_complete", "lv_no_pass"};
        for (int i = 0; i < 4; i++) {
            tapText(tabs[i]);
            assertEquals(List.of("运维状态:" + tabs[i], "运维状态:" + tabs[i]), rows(lists[i], R.id.tv_item_lv_status));
        }
        phone.back();
        JSONArray orders = phone.server.data().getJSONArray("orders");
        // Status 0 on the first order leaves the paid tab empty, which the app reports with a
        // toast. The order then appears second on the unpaid tab.
        orders.getJSONObject(0).put("status", 0);
        phone.tap("re_other_operation");
        phone.waitFor(PayOrderListActivity.class);
        assertEquals("暂无已支付订单", toast());
        tapText("未支付");
        assertEquals(List.of("电站巡检服务 共1件 ¥299.00", "组件清洗服务 共2件 ¥398.00"), orders(UnpaidOrderFragment.class));
    }

    // job 27: company site, hotline dial, privacy and agreement pages
    @Test
    public void infoPages() {
        phone.tap("rela_web");
        phone.waitFor(WebAboutActivity.class);
        phone.back();
        phone.tap("rela_qt_tel");
        Intent dial = lastStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
        phone.tap("tv_me_yin_si");
        // Each page is checked by the path suffix of the last URL loaded into the WebView, so the
        // server host does not matter.
        assertTrue(web().getLastLoadedUrl().endsWith("/index/privacy"));
        phone.back();
        phone.tap("tv_me_fu_wu");
        assertTrue(web().getLastLoadedUrl().endsWith("/index/agreement"));
        assertTrue(phone.texts().contains("服务协议"));
    }

    private org.robolectric.shadows.ShadowWebView web() {
        return shadowOf((WebView) phone.waitFor(WebActivity.class).findViewById(R.id.web_xieyi));
    }

    private static Intent lastStarted() {
        // Pops the next intent recorded on the application. It is used for implicit intents such
        // as dial and install, which follow never starts.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String toast() {
        // The app's toasts carry their own view, and the message sits in its tv_toastMsg TextView.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toastMsg)).getText().toString();
    }

    // taps the tab titled so (the clickable view holding the text)
    private void tapText(String text) {
        View view = find(phone.front().getWindow().getDecorView(), text);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        phone.run(1500);
    }

    private static View find(View view, String text) {
        // Searches depth first and returns the first TextView whose whole text equals the title.
        // Hidden views are searched too.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private List<String> rows(String list, int... ids) {
        return rows((ListView) phone.find(list), ids);
    }

    // the rows of the list on this order tab
    private List<String> orders(Class<?> tab) {
        // Picks the fragment of that tab's class from the front activity's fragment manager. It
        // returns null when no such fragment is attached.
        for (androidx.fragment.app.Fragment f : ((FragmentActivity) phone.front()).getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) return rows((ListView) f.getView().findViewById(R.id.lv_pay_order),
                    R.id.tv_order_pay_title, R.id.tv_order_pay_amount, R.id.tv_order_pay_totalPrice);
        }
        return null;
    }

    private static List<String> rows(ListView listView, int... ids) {
        List<String> rows = new ArrayList<>();
        // Only the list's current child views are read, meaning the rows laid out on screen and
        // not the adapter's full count.
        for (int i = 0; i < listView.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            for (int id : ids) texts.add(((TextView) listView.getChildAt(i).findViewById(id)).getText().toString());
            rows.add(String.join(" ", texts));
        }
        return rows;
    }
}
