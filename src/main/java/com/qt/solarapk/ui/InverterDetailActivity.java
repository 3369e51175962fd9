/*
 * Plots one inverter parameter over a chosen day as a line chart. initView reads the device id,
 * parameter column, serial number and title from the Intent, shows today's date and requests that
 * day's data. InverterDetailResponseHandler hands the reply to handleChartResponse, which parses
 * it, builds the line data, then configures and redraws the chart. Tapping the time row opens a
 * date picker and tapping the type row opens a picker over the parameter labels; each passes the
 * choice to its own listener. handleChartResponse is static and reads and writes the activity's
 * state through the instance it is given.
 */
package com.qt.solarapk.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.loopj.android.http.RequestParams;
import com.qt.solarapk.R;
import com.qt.solarapk.bean.MyParamChart;
import com.qt.solarapk.bean.ParamChartData;
import com.qt.solarapk.manager.DateUtil;
import com.qt.solarapk.manager.DialogUtil;
import com.qt.solarapk.manager.PrefsUtils;
import com.qt.solarapk.manager.JsonUtils;
import com.qt.solarapk.manager.ToastUtils;
import com.qt.solarapk.utils.HttpUtils;
import com.qt.solarapk.utils.LogUtils;
import com.qt.solarapk.view.HeaderLayout;
import com.qt.solarapk.view.MyMarkerView;
import com.qt.solarapk.view.datedialog.UnitValueFormatter;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InverterDetailActivity extends BaseActivity implements HeaderLayout.OnBackClickListener {

    private HeaderLayout header;
    LineChart chart;
    TextView timeText;
    TextView typeText;
    private TextView snText;
    /**
     * Read from the "mPosition" extra; it is 0 when the extra is missing.
     */
    int position = 0;
    private RelativeLayout typeLayout;
    Dialog loadingDialog;
    /**
     * The picker rows are the labels themselves. This works because the static paramLabels is
     * initialized before any instance field.
     */
    List<String> paramOptions = Arrays.asList(paramLabels);
    List<MyParamChart> chartData = new ArrayList<>();
    /**
     * Parallel to paramKeys: the label at index i names the column paramKeys[i]. Both arrays hold
     * 11 entries, so a new parameter must be added to both at the same position.
     */
    private static String[] paramLabels = {"PV1电流","PV2电流","PV1电压","PV2电压","输出电流","电网电压","当前功率","散热器温度","机箱温度","当天发电量","总发电量"};
    static String[] paramKeys = {"ipv1","ipv2","vpv1","vpv2","iac1","vdw","power","srq_temperature",
            "jx_temperature","today_energy","total_energy"};
    private RelativeLayout timeLayout;
    private String paramName;
    private String deviceSn;
    private String titleName;
    String deviceId;
    /**
     * The day currently requested, as produced by formatDate.
     */
    private String dateText;
    private DecimalFormat decimalFormat = new DecimalFormat("#####0.00");


    private UnitValueFormatter axisFormatter = new UnitValueFormatter("W");
    @Override
    public final void initView() {
        setContentView(R.layout.activity_inverter_detail);
        header = (HeaderLayout) findViewById(R.id.head_inverter_detail);
        header.setTitle("逆变器详情");
        header.setLeftVisibility(View.VISIBLE);
        header.hideRightImage();
        loadingDialog = DialogUtil.createLoadingDialog(
                InverterDetailActivity.this, "加载中...");
        timeLayout = (RelativeLayout) findViewById(R.id.rela_inverter_detail_time);
        typeLayout = (RelativeLayout) findViewById(R.id.rela_inverter_detail_type);
        snText = (TextView) findViewById(R.id.tv_inverter_detail_sn);
        timeText = (TextView) findViewById(R.id.tv_inverter_detail_time);
        typeText = (TextView) findViewById(R.id.tv_inverter_detail_type);
        chart = (LineChart) findViewById(R.id.chart_inverter);

        // Any of these extras may be null. paramName is sent unchanged as the columnName request
        // parameter.
        deviceId = getIntent().getStringExtra("deviceId");
        paramName = getIntent().getStringExtra("paramName");
        deviceSn = getIntent().getStringExtra("device_sn");
        titleName = getIntent().getStringExtra("titleName");
        position = getIntent().getIntExtra("mPosition",0);

        Date today = new Date();
        // The chart starts on the current day in the device's default time zone.
        dateText = formatDate(today);
        snText.setText(deviceSn);
        timeText.setText(dateText);
        typeText.setText(titleName);
        LogUtils.logTagged("InverterLog","deviceId>>>" + deviceId + "paramName>>>" + paramName);

        requestChartData(paramName,dateText, deviceId);
    }

    /**
     * Sends the stored token and user id together with the device, column and day through
     * HttpUtils.getWithParams. Missing preferences are sent as empty strings. The reply arrives
     * through InverterDetailResponseHandler, not as a return value.
     */
    final void requestChartData(String columnName, String date, String deviceId){
        String token = PrefsUtils.getString(InverterDetailActivity.this, "token", "");
        String userId = PrefsUtils.getString(InverterDetailActivity.this, "user_id", "");

        RequestParams reqParams = new RequestParams();
        reqParams.put("token", token);
        reqParams.put("userid", userId);
        reqParams.put("deviceid", deviceId);
        reqParams.put("columnName", columnName);
        reqParams.put("dt", date);

        HttpUtils.getWithParams(InverterDetailActivity.this, "https://mb.pvmonitor.example/index.php/plants/dataLine", reqParams, new InverterDetailResponseHandler(InverterDetailActivity.this));
    }
    /**
     * Builds one filled, smoothed series. Point i takes DateUtil.formatTime of the i-th time as
     * its label and the i-th value cast to float as its y, with x index i, so labels and points
     * stay aligned. For three readings there are three labels and the entries sit at x 0, 1 and 2.
     */
    private LineData buildLineData(List<MyParamChart> params) {

        ArrayList<String> xVals = new ArrayList<String>();
        int pointsCount = params.size();
        // An empty list still yields an empty data set; only the chart's no-data text changes, to
        // "该时段暂无数据".
        if (pointsCount <= 0){
            chart.setNoDataText("");
            chart.setNoDataTextDescription("该时段暂无数据");
        }
        for (int index = 0; index < pointsCount; index++) {
            xVals.add(DateUtil.formatTime(params.get(index).getTime()));
        }

        ArrayList<Entry> entries = new ArrayList<Entry>();

        float yVal = 0;
        for (int index = 0; index < pointsCount; index++) {
            MyParamChart data = params.get(index);
            yVal = (float) data.getValue();
            entries.add(new Entry(yVal, index));
        }

        LineDataSet set = new LineDataSet(entries, "参数曲线");
        set.setLineWidth(1f);
        set.setCircleSize(3f);
        set.setColor(Color.BLUE);
        set.setCircleColor(Color.WHITE);
        set.setHighLightColor(Color.RED);
        set.setDrawValues(false);
        set.setDrawCircles(false);
        // Cubic drawing with intensity 0.1 curves the line slightly between points instead of
        // joining them with straight segments.
        set.setDrawCubic(true);
        set.setCubicIntensity(0.1f);
        set.setDrawFilled(true);
        // Alpha uses a 0-255 scale, so 205 makes the fill about 80% opaque.
        set.setFillAlpha(205);
        set.setFillColor(getResources().getColor(R.color.blue));


        ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
        dataSets.add(set);

        LineData lineData = new LineData(xVals, dataSets);

        return lineData;
    }
    @Override
    public final void initData() {
        header.setListener(this);
        timeLayout.setOnClickListener(this);
        typeLayout.setOnClickListener(this);


    }

    @Override
    public final void onBackClick() {
        finish();
    }

    @Override
    public final void handleClick(View view) {
        switch (view.getId()){
            case R.id.rela_inverter_detail_time:
                // The boolean array turns on the year, month and day columns and turns off hour,
                // minute and second, so only a date is chosen.
                TimePickerView.Builder timeBuilder = new TimePickerView.Builder(InverterDetailActivity.this, new InverterTimePickListener(InverterDetailActivity.this)).setType(new boolean[]{true, true, true, false, false, false}).setLabel( "", "", "", "", "", "").setTitleText( "日期筛选").setTitleColor(getResources().getColor(R.color.color_31c27c)).isCenterLabel(false).isDialog(false).setSubmitColor(getResources().getColor(R.color.color_31c27c)).setCancelColor(getResources().getColor(R.color.color_31c27c));
                new TimePickerView(timeBuilder).show();
                break;
            case R.id.rela_inverter_detail_type:
                // With linkage off and a single list, this is a one-column picker that opens on
                // the first label.
                com.bigkoo.pickerview.OptionsPickerView.Builder optionsBuilder = new com.bigkoo.pickerview.OptionsPickerView.Builder(InverterDetailActivity.this, new InverterOptionPickListener(InverterDetailActivity.this)).setSubmitText("确定").setCancelText("取消").setTitleText("参数选择").setContentTextSize(18).setOutSideCancelable(true).setTitleColor(getResources().getColor(R.color.color_31c27c)).setSubmitColor(getResources().getColor(R.color.color_31c27c)).setCancelColor(getResources().getColor(R.color.color_31c27c)).setLinkage(false).setTextColorCenter(Color.BLACK).setLabels("", "", "").setSelectOptions(0).setCyclic(false, false, false).isCenterLabel(false).setDividerColor(Color.LTGRAY).isDialog(false);
                com.bigkoo.pickerview.OptionsPickerView<String> optionsPicker = new com.bigkoo.pickerview.OptionsPickerView<>(optionsBuilder);
                // A chosen row index corresponds to the same index in paramKeys.
                optionsPicker.setPicker(paramOptions);
                optionsPicker.show();
                break;
        }
    }
    /**
     * A new formatter is created on every call, so no SimpleDateFormat instance is shared between
     * callers. The yyyy-MM-dd result is the value sent as dt.
     */
    static String formatDate(Date date){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    // Parses the chart response and draws the parameter curve
    static void handleChartResponse(InverterDetailActivity activity, String response) {
        try {
            // Only error code 200 draws the chart. Any other code shows a server-error toast and
            // leaves the previous chart as it was. A malformed reply throws JSONException, which
            // is only printed.
            if (JsonUtils.getErrorCode(new JSONObject(response)) == 200) {
                // The whole reply is parsed a second time with fastjson into ParamChartData, and
                // its data list replaces chartData.
                activity.chartData = com.alibaba.fastjson.JSON.parseObject(response, ParamChartData.class).getData();
                LineData data = activity.buildLineData(activity.chartData);
                LineChart chart = activity.chart;
                chart.setDrawBorders(false);
                chart.setDrawGridBackground(false);
                chart.setTouchEnabled(true);
                chart.setMarkerView(new MyMarkerView(activity));
                chart.setDragEnabled(true);
                // Scaling and pinch zoom are off while dragging stays on, so the user can pan the
                // chart but not zoom it.
                chart.setScaleEnabled(false);
                chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
                // The left axis is forced to start at zero and the right axis is hidden, so every
                // value is read against one axis.
                chart.getAxisLeft().setStartAtZero(true);
                chart.getXAxis().setDrawGridLines(false);
                chart.setPinchZoom(false);
                chart.getAxisRight().setEnabled(false);
                chart.setData(data);
                Legend legend = chart.getLegend();
                legend.setForm(Legend.LegendForm.LINE);
                legend.setFormSize(6f);
                legend.setTextColor(activity.getResources().getColor(R.color.green_button));
                chart.animateXY(1500, 1500);
                chart.invalidate();
                return;
            }
            ToastUtils.showToast(activity, "服务器异常");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
