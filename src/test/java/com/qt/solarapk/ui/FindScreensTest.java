/*
 * Tests the screens opened from the find tab, each launched directly after the helper has agreed
 * to the app's terms, with login only where a test needs the account's plant. They cover news
 * paging by a pull-up gesture, inverter cards with their day curves and pickers, view recycling of
 * expandable cards, a simulated GPS fix, in-list video playback, and star plant details leading to
 * paged, pinch-zoomed images. Three private helpers build the input: views() flattens a view tree,
 * pick() sets the picker wheels of the dialog in front in tree order and confirms, and pinch()
 * sends a two-finger spread gesture.
 */
package com.qt.solarapk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.NumberPicker;
import androidx.recyclerview.widget.RecyclerView;
import cn.bingoogolapple.bgabanner.BGABanner;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.charts.LineChart;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.qt.solarapk.Phone;
import com.qt.solarapk.R;
import com.qt.solarapk.view.PinchImageView;
import com.qt.solarapk.view.PinchImageViewPager;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import net.cachapa.expandablelayout.ExpandableLayout;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FindScreensTest {
    private Phone phone;

    @Before
    public void setUp() {
        phone = new Phone();
        // Run before every test, so each screen starts past the agreement.
        phone.agree();
    }

    @After
    public void tearDown() {
        phone.close();
    }

    // job 14: first page of news, pull up for the next, a row opens its details
    @Test
    public void newsListPagesOnPullUpAndOpensDetails() {
        phone.launch(PlantInformationActivity.class, new Intent());
        phone.run(1500);
        JSONArray news = phone.server.data().getJSONArray("news");
        JSONObject first = news.getJSONObject(0);
        String last = news.getJSONObject(news.size() - 1).getString("title");
        PullToRefreshListView pull = (PullToRefreshListView) phone.find("pl_news_list");
        ListView list = pull.getRefreshableView();
        assertTrue(phone.texts().contains(first.getString("title")));
        // scrolled to the end (the last row is the list's footer), then pulled up
        list.setSelection(list.getCount() - 2);
        phone.run(300);
        // The last news item is not on the first page; it must arrive only after the pull-up.
        assertFalse(phone.texts().contains(last));
        long t = SystemClock.uptimeMillis();
        // The finger goes down at y=400 and moves up to 0 in 40 px steps, pulling the list up past
        // its end; two seconds allow the next page to load.
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        for (int y = 360; y >= 0; y -= 40) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 0, 0));
        phone.run(2000);
        list.setSelection(list.getCount() - 2);
        phone.run(300);
        assertTrue(phone.texts().contains(last));
        // row 0 is the list's header
        shadowOf(list).performItemClick(1);
        InformationDetailsActivity details = (InformationDetailsActivity) phone.run(1000);
        assertEquals(first.getString("title"), details.getIntent().getStringExtra("webTitle"));
        WebView web = (WebView) phone.find("web_information");
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/h5/news/" + first.getString("id")));
    }

    // job 15: the plant's inverter card expands; a figure opens its day curve; date and parameter pickers reload it
    @Test
    public void inverterFigureOpensItsCurveWithPickers() {
        // The inverter list is the logged-in account's plant, so login is needed here.
        phone.login("13800000000", "123456");
        phone.launch(InverterListActivity.class, new Intent());
        phone.run(1500);
        JSONObject inverter = phone.server.data().getJSONArray("inverters").getJSONObject(0);
        assertTrue(phone.texts().contains(inverter.getString("device_sn")));
        ExpandableLayout card = (ExpandableLayout) phone.find("item_expandLayout");
        // Tapping the card's click area must expand that card's layout.
        phone.tap("rela_recycle_click");
        assertTrue(card.isExpanded());
        assertTrue(phone.tap("rela_power") instanceof InverterDetailActivity);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertTrue(phone.texts().containsAll(List.of(inverter.getString("device_sn"), today, "当前功率")));
        LineChart chart = (LineChart) phone.find("chart_inverter");
        // hours 5 to 19; no power at 5
        assertEquals(15, chart.getData().getXValCount());
        assertEquals(0, chart.getData().getYMin(), 0.001);
        phone.tap("rela_inverter_detail_type");
        // Wheel value 5 selects the grid-voltage parameter; the curve's minimum must then equal
        // the inverter's vdw value.
        pick(5);
        assertTrue(phone.texts().contains("电网电压"));
        assertEquals(inverter.getDoubleValue("vdw"), chart.getData().getYMin(), 0.001);
        // a day before the plant was connected has no readings
        phone.tap("rela_inverter_detail_time");
        // The wheels are set in tree order: year, month, day.
        pick(2022, 3, 15);
        assertTrue(phone.texts().containsAll(List.of("2022-03-15", "电网电压")));
        assertEquals(0, chart.getData().getXValCount());
    }

    // reused inverter cards show only the tapped one expanded; its output current opens that curve
    @Test
    public void inverterCardsKeepTheirOwnExpansion() {
        phone.login("13800000000", "123456");
        JSONArray inverters = phone.server.data().getJSONArray("inverters");
        // Twelve copies with their own ids and serials give thirteen cards, more than fit on
        // screen, so scrolling reuses card views.
        for (int i = 0; i < 12; i++) {
            inverters.add(((JSONObject) inverters.getJSONObject(0).clone()).fluentPut("device_id", "3" + i)
                    .fluentPut("device_sn", "QT5K2305A1" + i));
        }
        phone.launch(InverterListActivity.class, new Intent());
        phone.run(1500);
        RecyclerView list = (RecyclerView) phone.find("recycle_inverters");
        phone.tap("rela_recycle_click");
        for (int step = 0; step < 40; step++) {
            // Twenty steps down by 60 px and twenty back up; at every step only the card at
            // adapter position 0 may be expanded.
            list.scrollBy(0, step < 20 ? 60 : -60);
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                assertEquals(list.getChildAdapterPosition(row) == 0,
                        ((ExpandableLayout) row.findViewById(R.id.item_expandLayout)).isExpanded());
            }
        }
        // rela_iac1 is found in the first card, so its output-current curve opens with the same 15
        // hourly points.
        assertTrue(phone.tap("rela_iac1") instanceof InverterDetailActivity);
        assertTrue(phone.texts().contains("输出电流"));
        assertEquals(15, ((LineChart) phone.find("chart_inverter")).getData().getXValCount());
    }

    // job 16: 定位 without a position says so; with one, shows latitude and longitude
    @Test
    public void mapToolsShowsTheDevicePosition() {
        phone.launch(MapToolsActivity.class, new Intent());
        phone.tap("btn_Location");
        // No position has been simulated yet, so locating fails with a toast.
        assertEquals("定位失败", Phone.toast());
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.2836);
        here.setLongitude(120.0145);
        here.setTime(System.currentTimeMillis());
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        // Feeds the fix to the shadow location manager, so the next 定位 tap gets it.
        shadowOf(locations).simulateLocation(here);
        phone.tap("btn_Location");
        assertTrue(phone.texts().containsAll(List.of("30.2836", "120.0145")));
    }

    // job 17: each row's player is set up with the server's video; start plays it in its row
    @Test
    public void videoListPlaysInPlace() {
        phone.launch(VideoListActivity.class, new Intent());
        phone.run(1500);
        ListView list = (ListView) phone.find("lv_videoList");
        JSONArray videos = phone.server.data().getJSONArray("videos");
        assertEquals(videos.size(), list.getCount());
        JZVideoPlayerStandard player = (JZVideoPlayerStandard) phone.find("item_jz_video");
        // The player URL is built from the local server's port and the video's file name.
        assertEquals("http://127.0.0.1:" + phone.server.port() + "/files/" + videos.getJSONObject(0).getString("file"),
                player.getCurrentUrl());
        assertEquals(videos.getJSONObject(0).getString("title"), player.titleTextView.getText().toString());
        player.startButton.performClick();
        phone.run(500);
        // the not-on-Wi-Fi prompt shows once per process: go on
        if (phone.dialog() != null) {
            views(phone.dialog().getWindow().getDecorView()).stream().filter(v -> v.getId() == android.R.id.button1)
                    .findFirst().get().performClick();
            phone.run(500);
        }
        assertEquals(JZVideoPlayer.SCREEN_WINDOW_LIST, player.currentScreen);
        // Either state is accepted, since after the short run the player may still be preparing.
        assertTrue(player.currentState == JZVideoPlayer.CURRENT_STATE_PREPARING
                || player.currentState == JZVideoPlayer.CURRENT_STATE_PLAYING);
    }

    // job 18: star plants -> details (figures, images, 7 days) -> large images, paged and pinch-zoomed
    @Test
    public void starPlantDetailsAndLargeImages() {
        phone.launch(StarPlantActivity.class, new Intent());
        phone.run(1500);
        // Star plant names show only their first character, the rest masked.
        assertTrue(phone.texts().containsAll(List.of("绿**", "星**")));
        shadowOf((ListView) phone.find("lv_star_plant")).performItemClick(1);
        assertTrue(phone.run(1500) instanceof PlantDetailActivity);
        // Row 1 of the star list is plant index 3 in the server data.
        JSONObject plant = phone.server.data().getJSONArray("plants").getJSONObject(3);
        assertTrue(phone.texts().containsAll(List.of("电站名称: 星**", "装机容量: 50.00kW",
                "电站地址: " + plant.getString("province") + plant.getString("city") + plant.getString("district"))));
        List<String> days = new ArrayList<>();
        // Labels are "MM-dd" for the seven days ending today, oldest first; "2024-03-09" becomes
        // "03-09".
        for (int i = 6; i >= 0; i--) days.add(java.time.LocalDate.now().minusDays(i).toString().substring(5));
        assertEquals(days, ((LineChart) phone.find("chart_plantdeatial")).getData().getXVals());
        BGABanner banner = (BGABanner) phone.find("banner_planttop");
        assertEquals(plant.getJSONArray("images").size(), banner.getItemCount());
        // Image 1 opens the large images at "2/3"; moving to item 2 shows "3/3".
        banner.getItemImageView(1).performClick();
        assertTrue(phone.run(1500) instanceof LargeImageActivity);
        assertTrue(phone.texts().contains("2/3"));
        PinchImageViewPager pager = (PinchImageViewPager) phone.find("vp_pinchImage");
        pager.setCurrentItem(2);
        phone.run(300);
        assertTrue(phone.texts().contains("3/3"));
        // The first PinchImageView found under the pager's first child.
        PinchImageView image = (PinchImageView) views(pager.getChildAt(0)).stream()
                .filter(v -> v instanceof PinchImageView).findFirst().get();
        pinch(image);
        // The pinch must have scaled the image by more than 1.2.
        assertTrue(image.getScaleX() > 1.2f);
    }

    // sets the wheels of the picker dialog in front, then 确定
    private void pick(int... values) {
        // Values are used in the order the NumberPickers appear in the dialog's tree; more pickers
        // than values ends in an ArrayIndexOutOfBoundsException.
        List<View> views = views(phone.dialog().getWindow().getDecorView());
        int i = 0;
        for (View v : views) {
            if (v instanceof NumberPicker) ((NumberPicker) v).setValue(values[i++]);
        }
        views.stream().filter(v -> v instanceof Button && ((Button) v).getText().toString().equals("确定"))
                .findFirst().get().performClick();
        // The wait lets the reloaded curve arrive.
        phone.run(1500);
    }

    // two fingers moving apart
    private void pinch(View view) {
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        // Pointer 0 keeps id 0 and pointer 1 gets id 1.
        props[1].id = 1;
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        long t = SystemClock.uptimeMillis();
        for (int step = 0; step <= 10; step++) {
            // Fingers start at x=60 and x=260 and move 12 px apart each step, ending at −60 and
            // 380, from 200 to 440 px apart.
            coords[0].x = 60 - 12 * step;
            coords[1].x = 260 + 12 * step;
            coords[0].y = coords[1].y = 150;
            // Step 0 is the first finger down, step 1 is the second finger's down with pointer
            // index 1, and the rest are moves.
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 1
                    ? MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT) : MotionEvent.ACTION_MOVE;
            // One pointer at step 0, two afterwards; the events are 20 ms apart.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 20, action, step == 0 ? 1 : 2, props, coords,
                    0, 0, 1, 1, 0, 0, 0, 0));
        }
    }

    /**
     * Returns the view itself, then its descendants depth-first in child order.
     */
    private static List<View> views(View view) {
        List<View> out = new ArrayList<>();
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(views(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
