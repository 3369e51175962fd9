/*
 * Covers the main screen's tabs: home (headlines, banner, ticker, products), the chart tab's day
 * view and its date steps, the energy tab's month, year and total sums with the alarm log, and
 * keeping tabs across recreation. setUp logs in, keeps plant 0's daily readings from the server
 * data, launches MainActivity and waits two seconds so its first requests are answered before any
 * test starts. Expected texts are computed with energy(), which sums the daily readings whose date
 * key starts with a prefix and formats them like the app. A day, a month, a year or the whole
 * history can therefore be checked with the same helper.
 */
package com.qt.solarapk.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import cn.bingoogolapple.bgabanner.BGABanner;
import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.qt.solarapk.Phone;
import com.qt.solarapk.R;
import com.qt.solarapk.ui.HomeWebDetailActivity;
import com.qt.solarapk.ui.MainActivity;
import com.qt.solarapk.ui.MoreProductActivity;
import com.qt.solarapk.view.datedialog.DatePickerDialog;
import java.text.DecimalFormat;
import java.time.LocalDate;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {
    /**
     * Always two decimals, matching the app's kWh texts.
     */
    private final DecimalFormat format = new DecimalFormat("#####0.00");
    private Phone phone;
    /**
     * Plant 0's readings, keyed by "yyyy-MM-dd" date strings, taken from the server data in setUp.
     */
    private JSONObject daily;

    @Before
    public void setUp() {
        phone = new Phone();
        phone.login("13800000000", "123456");
        daily = phone.server.data().getJSONArray("plants").getJSONObject(0).getJSONObject("daily");
        phone.launch(MainActivity.class, new Intent());
        phone.run(2000);
    }

    @After
    public void tearDown() {
        phone.close();
    }

    private void click(String list, int position) {
        AdapterView<?> view = (AdapterView<?>) phone.find(list);
        // The child at index position is the row at that adapter position only while the list is
        // unscrolled; the wait lets the opened screen start.
        view.performItemClick(view.getChildAt(position), position, position);
        phone.run(1500);
    }

    private String text(String id) {
        // The view named by id must be a TextView, or the cast fails.
        return ((TextView) phone.find(id)).getText().toString();
    }

    // plant 101's energy (kWh) on the days whose date starts with prefix
    private String energy(String prefix) {
        // Every key starting with prefix adds its value, so "2024-03" sums March 2024 and an empty
        // prefix sums all days; readings of 1.5 and 2.25 give "3.75".
        double sum = 0;
        for (Map.Entry<String, Object> day : daily.entrySet()) {
            if (day.getKey().startsWith(prefix)) sum += ((Number) day.getValue()).doubleValue();
        }
        return format.format(sum);
    }

    // job 7: headlines, banner with the notice ticker (the server's config), product menu and "其他产品"
    @Test
    public void homeShowsHeadlinesBannerAndProducts() {
        // With the default home config the banner shows two items and the video player is hidden.
        assertEquals(2, ((BGABanner) phone.find("banner_adhome")).getItemCount());
        assertEquals(View.GONE, phone.find("videoPlayer").getVisibility());
        // the ticker: the videos' titles, then the latest notice (asked for after the videos)
        phone.run(1000);
        ViewGroup ticker = (ViewGroup) phone.find("home_flipper");
        // Three children in all: the two video titles first, then the notice at index 2.
        assertEquals(3, ticker.getChildCount());
        TextView notice = ticker.getChildAt(2).findViewById(R.id.tv_flipper_content);
        assertEquals("运维服务春季优惠活动进行中", notice.getText().toString());
        click("lv_adhome", 0);
        HomeWebDetailActivity detail = phone.waitFor(HomeWebDetailActivity.class);
        // A headline opens the web detail screen without the partner button; a product at grid
        // position 1 opens it with that button visible.
        assertTrue(detail.getIntent().getStringExtra("web_url").endsWith("/h5/headlines/1"));
        assertEquals(View.GONE, phone.find("btn_partner").getVisibility());
        phone.back();
        click("grid_menu", 1);
        detail = phone.waitFor(HomeWebDetailActivity.class);
        assertTrue(detail.getIntent().getStringExtra("web_url").endsWith("/h5/home_products/2"));
        assertEquals(View.VISIBLE, phone.find("btn_partner").getVisibility());
        phone.back();
        // Grid position 3 opens MoreProductActivity instead of a web detail.
        click("grid_menu", 3);
        phone.waitFor(MoreProductActivity.class);
        phone.back();
        // A fourth headline is added to the server data, and the home fragment is refreshed
        // directly, so the list grows from three rows to four.
        phone.server.data().getJSONArray("headlines").add(new JSONObject().fluentPut("id", 4)
                .fluentPut("title", "新一期运维课堂").fluentPut("sub_title", "组件清洗要点").fluentPut("pic", "headline1"));
        ((HomeFragment) ((MainActivity) phone.front()).getSupportFragmentManager().findFragmentByTag("home")).onRefresh();
        phone.run(1500);
        assertEquals(4, ((AdapterView<?>) phone.find("lv_adhome")).getCount());
    }

    // job 3: the main screen made anew (a configuration change) keeps its tab and each tab's plant, none doubled;
    // a refresh that the old home tab asked for and that is answered after it is gone does no harm
    @Test
    public void recreatedMainKeepsItsTabs() {
        // Visiting each tab creates its fragment, so together with home five fragments exist
        // before the recreation.
        for (String tab : new String[] {"linear_chart", "linear_log", "linear_map", "linear_about"}) {
            phone.tap(tab);
        }
        ((HomeFragment) ((MainActivity) phone.front()).getSupportFragmentManager().findFragmentByTag("home")).onRefresh();
        MainActivity main = (MainActivity) phone.recreate();
        // Exactly five fragments after recreation means the restored ones were not added a second
        // time.
        assertEquals(5, main.getSupportFragmentManager().getFragments().size());
        // The last tab tapped before recreation, "about", is still the one shown.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("about").isVisible());
        phone.tap("linear_home");
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("home").isVisible());
        phone.tap("linear_log");
        LocalDate today = LocalDate.now();
        // The energy tab's fragment must show this month's sum; the first seven characters of the
        // date give the "yyyy-MM" prefix.
        assertEquals(today.getMonthValue() + "月份发电量:" + energy(today.toString().substring(0, 7)) + "kWh",
                text("tv_chart_now_power"));
    }

    // the server's config can ask for the video in place of the banner
    @Test
    public void homeShowsVideoWhenTheConfigSaysSo() {
        // Setting this config item to 1 before launching swaps the banner for the video player.
        phone.server.data().getJSONObject("home").put("confitem_home_show_banner", 1);
        phone.launch(MainActivity.class, new Intent());
        phone.run(2000);
        assertEquals(View.VISIBLE, phone.find("videoPlayer").getVisibility());
        assertEquals(View.GONE, phone.find("banner_adhome").getVisibility());
    }

    // job 10: today's figures, the day's power curve, previous / next day
    @Test
    public void chartTabShowsTheDayAndSteps() {
        phone.tap("linear_chart");
        LocalDate today = LocalDate.now();
        assertEquals(energy(today.toString()) + "kWh", text("tv_newhome_todayenergy"));
        assertEquals("中国,杭州市,杭州市余杭区文一西路100号", text("tv_newhome_address"));
        // Capacity and subsidy are fixed values of plant 0 in the server data.
        assertEquals("5.60kW", text("tv_newhome_capacity"));
        assertEquals("0.42", text("tv_country_subsidy"));
        assertEquals(View.GONE, phone.find("linear_city_subsidy").getVisibility());
        // the curve: hourly power (W) adds up to the day's energy
        double sum = 0;
        for (Entry e : ((LineChart) phone.find("chart_newhome")).getData().getDataSetByIndex(0).getYVals()) {
            sum += e.getVal();
        }
        // Each hourly point is power in W, so the points sum to Wh; 12.34 kWh must match 12340
        // within 1.
        assertEquals(Double.parseDouble(energy(today.toString())) * 1000, sum, 1);
        phone.tap("im_date_pre");
        assertEquals(today.minusDays(1).toString(), text("tv_newhome_topdate"));
        assertEquals(energy(today.minusDays(1).toString()) + "kWh", text("tv_newhome_todayenergy"));
        // The first step returns to today; the second would pass today, so the date stays and the
        // toast is shown.
        phone.tap("im_date_next");
        phone.tap("im_date_next");
        assertEquals(today.toString(), text("tv_newhome_topdate"));
        assertEquals("暂无更多数据", Phone.toast());
    }

    // the day view steps across month and year ends (and a leap February)
    @Test
    public void dayStepsAcrossMonthAndYearEnds() {
        phone.tap("linear_chart");
        PlantDetailFragment chart = (PlantDetailFragment) ((MainActivity) phone.front())
                .getSupportFragmentManager().findFragmentByTag("chart");
        // Months are 1-based here: stepping back from 2024-01-01 gives 2023-12-31, which checks
        // the year rollover.
        chart.setDate(2024, 1, 1);
        phone.tap("im_date_pre");
        assertEquals("2023-12-31", text("tv_newhome_topdate"));
        assertEquals(energy("2023-12-31") + "kWh", text("tv_newhome_todayenergy"));
        phone.tap("im_date_next");
        assertEquals("2024-01-01", text("tv_newhome_topdate"));
        // 2024 is a leap year, so the day before March 1 is February 29.
        chart.setDate(2024, 3, 1);
        phone.tap("im_date_pre");
        assertEquals("2024-02-29", text("tv_newhome_topdate"));
        phone.tap("im_date_next");
        assertEquals("2024-03-01", text("tv_newhome_topdate"));
    }

    // job 11: month / year / total energy with the period's sum, stepping back a month; the alarm log
    @Test
    public void energyTabShowsSumsAndAlarms() {
        phone.tap("linear_log");
        LocalDate today = LocalDate.now();
        String month = today.toString().substring(0, 7);
        assertEquals(today.getMonthValue() + "月份发电量:" + energy(month) + "kWh", text("tv_chart_now_power"));
        // One bar for each day of the month up to today.
        assertEquals(today.getDayOfMonth(), ((BarChart) phone.find("chart_bar")).getData().getYValCount());
        phone.tap("tv_chart_topdate");
        assertTrue(phone.dialog() instanceof DatePickerDialog);
        // This button closes the date picker without changing the date.
        phone.tap("funds_btn_no");
        phone.tap("im_chart_date_pre");
        String last = today.minusMonths(1).toString().substring(0, 7);
        assertEquals(last, text("tv_chart_topdate"));
        assertEquals(today.minusMonths(1).getMonthValue() + "月份发电量:" + energy(last) + "kWh", text("tv_chart_now_power"));
        phone.tap("radiobtn_year");
        // The year sum uses the year of the month shown, so in January it is last year's total.
        assertEquals(today.minusMonths(1).getYear() + "年度发电量:" + energy(last.substring(0, 4)) + "kWh", text("tv_chart_now_power"));
        phone.tap("radiobtn_total");
        // An empty prefix sums every day, giving the lifetime total.
        assertEquals("历史总发电量" + energy("") + "kWh", text("tv_chart_now_power"));
        ((ViewPager) phone.find("vp_common_pager")).setCurrentItem(1);
        phone.run(500);
        ViewGroup row = (ViewGroup) ((AdapterView<?>) phone.find("lv_plant_log")).getChildAt(0);
        assertEquals("1.QT5K2305A001", ((TextView) row.findViewById(R.id.tv_item_device_name)).getText().toString());
        assertEquals("PV绝缘阻抗低", ((TextView) row.findViewById(R.id.tv_item_nowstatusmsg)).getText().toString());
        // The first row is the first of three alarms: the device's index and serial number, then
        // its status message.
        assertEquals(3, ((AdapterView<?>) phone.find("lv_plant_log")).getCount());
    }
}
