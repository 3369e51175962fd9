/*
 * Shows one plant's details from a StarData object passed in the intent, together with a banner of
 * its photos and a line chart of its recent daily energy. initView fills the text views straight
 * from StarData and loads the photo URLs into the BGABanner, for which this activity is also the
 * adapter and the click delegate. It then posts the plant id and db connection to the server.
 * PlantDetailResponseHandler passes the reply to handleChartResponse, which stores the parsed
 * points in chartData, builds a LineData through buildLineData, and configures and animates the
 * chart. Tapping a banner image opens LargeImageActivity with the whole URL list and the tapped
 * position.
 */
package com.qt.solarapk.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.loopj.android.http.RequestParams;
import com.qt.solarapk.R;
import com.qt.solarapk.bean.ChartData;
import com.qt.solarapk.bean.MyChart;
import com.qt.solarapk.bean.PlantImage;
import com.qt.solarapk.bean.StarData;
import com.qt.solarapk.manager.DateUtil;
import com.qt.solarapk.manager.DialogUtil;
import com.qt.solarapk.manager.JsonUtils;
import com.qt.solarapk.manager.ToastUtils;
import com.qt.solarapk.utils.AppUtils;
import com.qt.solarapk.utils.HttpUtils;
import com.qt.solarapk.view.HeaderLayout;
import com.qt.solarapk.view.ListViewForScrollView;
import com.qt.solarapk.view.datedialog.UnitValueFormatter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is responsible for:
 * Station display
 * Station details
 * Power generation data acquisition
 */
public class PlantDetailActivity extends BaseActivity implements BGABanner.Adapter<View, Object>, BGABanner.Delegate<View, Object>, HeaderLayout.OnBackClickListener {
    private BGABanner banner;
    private HeaderLayout header;
    private TextView nameText;
    private TextView addressText;
    private TextView dateText;
    private TextView gridConnectionText;
    private TextView powerText;
    private TextView capacityText;
    private TextView carbonText;
    private ListViewForScrollView recentDataList;
    private ScrollView scrollView;
    /**
     * Photo URLs in banner order; the same list is sent to LargeImageActivity, so a banner
     * position indexes it directly.
     */
    private ArrayList<String> imageUrls = new ArrayList<String>();
    Dialog loadingDialog;
    LineChart chart;
    /**
     * Replaced as a whole by each successful chart reply.
     */
    List<MyChart> chartData = new ArrayList<MyChart>();

    /**
     * Always two decimals and at least one integer digit: 1234.5 prints "1234.50" and 0.5 prints
     * "0.50".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("#####0.00");
    /**
     * Created once per activity with the "kWh" unit and shared by both Y axes in
     * handleChartResponse.
     */
    UnitValueFormatter valueFormatter;

    public PlantDetailActivity() {
        valueFormatter = new UnitValueFormatter("kWh");
    }

    @Override
    public final void initView() {

        setContentView(R.layout.activity_plantdetail);
        header = (HeaderLayout) findViewById(R.id.header_plantdetails);
        header.setTitle("电站详情");
        header.setLeftVisibility(View.VISIBLE);
        header.hideRightImage();
        header.setVisibility(View.VISIBLE);
        nameText = (TextView) findViewById(R.id.tv_nearby_name);
        addressText = (TextView) findViewById(R.id.tv_nearby_plantaddress);
        dateText = (TextView) findViewById(R.id.tv_nearby_detaildate);
        gridConnectionText = (TextView) findViewById(R.id.tv_nearby_bw);
        powerText = (TextView) findViewById(R.id.tv_nearby_plant_power);
        capacityText = (TextView) findViewById(R.id.tv_plantcapacity);
        carbonText = (TextView) findViewById(R.id.tv_nearby_carbon);
        recentDataList = (ListViewForScrollView) findViewById(R.id.lv_recentdata);
        scrollView = (ScrollView) findViewById(R.id.scroll_deatial);
        scrollView.smoothScrollTo(0, 20);
        // Kept unfocusable so the nested list does not take focus inside the ScrollView.
        recentDataList.setFocusable(false);

        loadingDialog = DialogUtil.createLoadingDialog(this, "加载中...");
        banner = (BGABanner) findViewById(R.id.banner_planttop);
        // Auto play is switched off and stopped, so photos change only when the user swipes.
        banner.setAutoPlayAble(false);
        banner.stopAutoPlay();
        chart = (LineChart) findViewById(R.id.chart_plantdeatial);

        Intent intent = getIntent();
        if (intent != null) {
            // The StarData travels inside a nested bundle under "starPlant", not as a direct
            // extra.
            Bundle extras = intent.getBundleExtra("starPlant");
            StarData starData = (StarData) extras.getSerializable("starData");
            if (starData != null) {
                nameText.setText("电站名称: " + AppUtils.maskString(starData.getName()));
                addressText.setText("电站地址: " + starData.getPlant_province() + starData.getPlant_city() + starData.getPlant_district());
                dateText.setText("安装日期: " + starData.getInstall_date());
                gridConnectionText.setText("并网日期: " + starData.getElectricity_date());

                powerText.setText("总发电量: " + decimalFormat.format(starData.getTotal_energy()) + "kWh");
                capacityText.setText("装机容量: " + decimalFormat.format(starData.getPeak_power()) + "kW");
                // Carbon is total energy times 0.997, in the same two-decimal format: 1000 kWh
                // shows "997.00kg".
                carbonText.setText("减排二氧化碳: " + decimalFormat.format(starData.getTotal_energy() * 0.997) + "kg");

                ArrayList<PlantImage> images = starData.getPlant_images();
                // The banner gets data, and this activity as its adapter, only when there is at
                // least one photo; otherwise it keeps its layout defaults.
                if (images.size() > 0) {
                    for (PlantImage image : images) {
                        imageUrls.add(image.getImage());
                    }
                    banner.setData(imageUrls, null);
                    banner.setAdapter(this);
                }

                String dbConnection = starData.getDb_connection();
                String plantId = starData.getPlant_id();
                RequestParams params = new RequestParams();
                params.put("plantid", plantId);
                // Both values come from the same StarData; the reply is handled asynchronously by
                // PlantDetailResponseHandler, so the chart has no data until it arrives.
                params.put("dbconnection", dbConnection);
                //访问电站最近数据服务器
                String plantDetailInfoUrl = "http://mb.app.example/index.php/Tourist/getRecent7DayEnergy.html?";
                HttpUtils.postWithParams(this, plantDetailInfoUrl, params, new PlantDetailResponseHandler(this));
            }
        }
    }

    @Override
    public final void initListener() {
        header.setListener(this);
        banner.setDelegate(this);
    }

    @Override
    public final void handleClick(View v) {

    }

    @Override
    public final void onBackClick() {
        finish();
    }

    @Override
    public final void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {

        com.bumptech.glide.Glide.with(this)
                .load(model)
                .placeholder(R.drawable.app_top)
                .error(R.drawable.app_top)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into((ImageView) itemView);
    }

    /**
     * Builds one data set with one label and one entry per point; the entry's x index is the
     * point's position, so label i and entry i line up. For three points, labels [d0, d1, d2] pair
     * with entries (p0, 0), (p1, 1), (p2, 2), and each power value is converted to float for the
     * chart.
     */
    private LineData buildLineData(List<MyChart> points) {
        ArrayList<String> xValues = new ArrayList<>();

        int length = points.size();
        for (int i = 0; i < length; i++) {
            xValues.add(DateUtil.formatDate(points.get(i).getTime()));
        }
        ArrayList<Entry> yValues = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            float val =  (float) points.get(i).getPower();
            Entry entry = new Entry(val, i);
            yValues.add(entry);
        }

        // create a dataset and give it a label
        LineDataSet dataSet = new LineDataSet(yValues, "日发电量统计");
        dataSet.setLineWidth(1.75f); // 线宽
        dataSet.setCircleSize(3f);// 显示的圆形大小
        dataSet.setColor(Color.WHITE);// 折线颜色
        dataSet.setCircleColor(getResources().getColor(R.color.green_button));// 圆形的颜色
        dataSet.setCircleColorHole(getResources().getColor(R.color.green_button));//圆形的空心颜色
        dataSet.setHighLightColor(Color.RED); // 高亮的线的颜色
        dataSet.setHighlightEnabled(false);//关闭选择点时的高亮线
        dataSet.setDrawValues(false);//不显示数值
        dataSet.setDrawCircles(true); // 是否显示圆点
        // Lines are straight between points; the cubic intensity below matters only when cubic
        // drawing is on.
        dataSet.setDrawCubic(false); // 是否是三次函数绘制线
        dataSet.setCubicIntensity(0.4f); // 三次绘制强度
        dataSet.setDrawFilled(true);  // 绘制折线下方的填充区域
        // Alpha 205 out of 255 leaves the blue fill slightly see-through.
        dataSet.setFillAlpha(205);// 设置区域填充的颜色透明度
        dataSet.setFillColor(getResources().getColor(R.color.blue));// 填充颜色
        ArrayList<LineDataSet> sets = new ArrayList<>();
        sets.add(dataSet);
        return new LineData(xValues, sets);
    }

    @Override
    public final void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
        Intent intent = new Intent(this, LargeImageActivity.class);
        intent.putExtra("position", position);
        // The index is a banner position, which equals an index into imageUrls because the banner
        // was filled from that list in order.
        intent.putStringArrayListExtra("list", imageUrls);
        startActivity(intent);
    }

    /**
     * Static and given the activity, so the response handler can call it with the instance it
     * holds; every outcome either draws the chart, shows a toast or logs out.
     */
    static void handleChartResponse(PlantDetailActivity activity, String response) {
        try {
            JSONObject object = new JSONObject(response);
            if (JsonUtils.getErrorCode(object) == 200) {
                // fastjson parses the whole reply again into ChartData, and only its data list is
                // kept.
                activity.chartData = JSON.parseObject(response, ChartData.class).getData();
                if (activity.chartData.size() > 0) {
                    LineData data = activity.buildLineData(activity.chartData);
                    LineChart lineChart = activity.chart;
                    lineChart.setDrawBorders(false);
                    lineChart.setNoDataText("暂无数据");
                    lineChart.setDrawGridBackground(false);
                    lineChart.setTouchEnabled(true);
                    lineChart.setDragEnabled(true);
                    // Dragging works, but scaling and pinch zoom are off, so the chart stays at
                    // its fitted scale.
                    lineChart.setScaleEnabled(false);
                    lineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
                    // The left axis always starts at zero whatever the smallest value; the right
                    // axis is hidden but still gets the same formatter.
                    lineChart.getAxisLeft().setStartAtZero(true);
                    lineChart.getXAxis().setDrawGridLines(false);
                    lineChart.setPinchZoom(false);
                    YAxis axisLeft = lineChart.getAxisLeft();
                    YAxis axisRight = lineChart.getAxisRight();
                    axisRight.setEnabled(false);
                    axisLeft.setValueFormatter(activity.valueFormatter);
                    axisRight.setValueFormatter(activity.valueFormatter);
                    lineChart.setData(data);
                    Legend legend = lineChart.getLegend();
                    legend.setForm(Legend.LegendForm.LINE);
                    legend.setFormSize(6.0F);
                    legend.setTextColor(activity.getResources().getColor(R.color.green_button));
                    // Animates the Y values in over 1500 ms, and invalidate makes the chart redraw
                    // with the new data.
                    lineChart.animateY(1500);
                    lineChart.invalidate();
                    return;
                }
                ToastUtils.showToast(activity, "暂无数据");
                return;
            }
            // Code 406 ends the session through AppUtils.logout instead of showing a message; any
            // other non-200 code shows a generic server-error toast.
            if (JsonUtils.getErrorCode(object) == 406) {
                AppUtils.logout(activity);
                return;
            }
            ToastUtils.showToast(activity, "服务器异常");
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtils.showServerErrorToast(activity);
        }
    }
}
