/*
 * Shows a plant's generated energy for one month, one year or all time, and lets the user step or
 * pick the period. The segmented control sets chartType (1 month, 2 year, 3 total). The arrows and
 * the date picker change year, month and day, and each change rebuilds dateString and calls
 * loadChartData. ChartResponseHandler passes the reply to handleChartResponse, which replaces
 * list, sums its power and posts a summary message to StatisticsChartHandler. The static
 * createBarData and showBarChart turn list into a styled bar chart. chartType, year, month, day
 * and dateString feed requests and labels, so they must change together.
 */
package com.qt.solarapk.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.loopj.android.http.RequestParams;
import com.qt.solarapk.R;
import com.qt.solarapk.bean.ChartData;
import com.qt.solarapk.bean.MyChart;
import com.qt.solarapk.manager.DateUtil;
import com.qt.solarapk.manager.DialogUtil;
import com.qt.solarapk.manager.JsonUtils;
import com.qt.solarapk.manager.PrefsUtils;
import com.qt.solarapk.manager.ToastUtils;
import com.qt.solarapk.utils.AppUtils;
import com.qt.solarapk.utils.HttpUtils;
import com.qt.solarapk.utils.LogUtils;
import com.qt.solarapk.view.MyMarkerView;
import com.qt.solarapk.view.datedialog.DatePickerDialog;
import com.qt.solarapk.view.datedialog.NumberRange;
import com.qt.solarapk.view.datedialog.UnitValueFormatter;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The plant id arrives through the constructor and is kept in the saved state; the annotation
 * silences the lint check on constructors with arguments.
 */
@SuppressLint("ValidFragment")
public final class StatisticsFragment extends Fragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {


    private RadioButton radioTwo;
    private RadioButton radioThree;
    private RadioButton radioFour;
    private View rootView;

    private ImageView prevDateButton;
    private ImageView nextDateButton;
    private TextView topDateText;

    private TextView tabText1;
    private TextView tabText2;
    private TextView tabText3;

    private TextView titleText;
    private TextView exitText;
    private RelativeLayout dateLayout;

    private ImageView backImage;

    private LineChart lineChart;

    private List<TextView> textViews = new ArrayList<TextView>();
    private List<RadioButton> radioButtons = new ArrayList<RadioButton>();

    /**
     * Created in onCreateView and reached directly by ChartResponseHandler, which shows it when a
     * request starts and dismisses it when the request ends.
     */
    Dialog loadingDialog;

    TextView nowPowerText;

    /**
     * Package-private so the static createBarData can set its no-data texts.
     */
    BarChart barChart;

    //dt
    private String dateString;

    /**
     * Rows of the last successful reply; cleared before each reload and replaced whole when a
     * reply with code 200 arrives.
     */
    List<MyChart> list = new ArrayList<>();

    /**
     * Shared by both value axes in showBarChart.
     */
    UnitValueFormatter unitFormatter = new UnitValueFormatter("kWh");

    /**
     * Always prints two decimals and at least one integer digit: 0.5 prints 0.50 and 1234.567
     * prints 1234.57.
     */
    private DecimalFormat mFormat = new DecimalFormat("#####0.00");

    private SegmentedGroup radioGroup;
    private String plantId;

    @SuppressLint("HandlerLeak")
    private Handler handler = new StatisticsChartHandler(this);

    /**
     * Holds the selected period; month is kept 1 to 12, not Calendar's 0-based value.
     */
    private int year;
    private int month;
    private int day;

    private DatePickerDialog dialog;
    /**
     * Raw sum of the rows' power from the last reply; handleChartResponse formats it into a local
     * string of the same name.
     */
    private double power;
    //默认显示月
    int chartType = 1;

    public StatisticsFragment(String plantId) {
        this.plantId = plantId;
    }

    /**
     * Used when the system recreates the fragment; plantId stays null until onCreate finds it in
     * the saved bundle or setPlantId is called.
     */
    public StatisticsFragment() {
    }

    // 重建时取回保存的电站id
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a recreated fragment gets a bundle; a fresh one keeps the id from its constructor.
        if (savedInstanceState != null) {
            plantId = savedInstanceState.getString("plantId");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("plantId", plantId);
    }

    /**
     * Builds the POST parameters from the stored login values, the date and the chart type, then
     * sends them. The token and user id each fall back to "0" when absent. ChartResponseHandler
     * handles the reply on this fragment.
     */
    private void loadChartData() {
        RequestParams params = new RequestParams();
        String token = PrefsUtils.getString(getActivity(), "token", "0");
        String userid = PrefsUtils.getString(getActivity(), "user_id", "0");
        params.put("token", token);
        params.put("userid", userid);
        if (chartType == 3) {
            // The total view sends the fixed value "100" in place of a date.
            params.put("dt", "100");
        } else {
            params.put("dt", dateString);
        }
        params.put("plantid", plantId);
        // The type is sent as the text of chartType: 1 month, 2 year, 3 total.
        params.put("type", "" + chartType);
        String url = "https://monitor.example/index.php/plants/stationsdata?";
        HttpUtils.postWithParams(getActivity(), url, params, new ChartResponseHandler(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saveInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_chart, container, false);

        titleText = (TextView) rootView.findViewById(R.id.tv_common_title);
        exitText = (TextView) rootView.findViewById(R.id.tv_common_exit);
        backImage = (ImageView) rootView.findViewById(R.id.iv_common_back);
        titleText.setText("绘图");
        exitText.setText("日期筛选");
        exitText.setVisibility(View.GONE);

        nowPowerText = (TextView) rootView.findViewById(R.id.tv_chart_now_power);
        lineChart = (LineChart) rootView.findViewById(R.id.chart_line);
        barChart = (BarChart) rootView.findViewById(R.id.chart_bar);

        textViews.add(tabText1);
        textViews.add(tabText2);
        textViews.add(tabText3);

        radioTwo = (RadioButton) rootView.findViewById(R.id.radio_linetwo);
        radioThree = (RadioButton) rootView.findViewById(R.id.radio_linethree);
        radioFour = (RadioButton) rootView.findViewById(R.id.radio_linefour);

        radioButtons.add(radioTwo);
        radioButtons.add(radioThree);
        radioButtons.add(radioFour);

        // Created before any request, because ChartResponseHandler shows this dialog as soon as
        // the first loadChartData below starts.
        loadingDialog = DialogUtil.createLoadingDialog(getActivity(), getActivity().getResources().getString(R.string.tv_loading));

        prevDateButton = (ImageView) rootView.findViewById(R.id.im_chart_date_pre);
        nextDateButton = (ImageView) rootView.findViewById(R.id.im_chart_date_next);
        topDateText = (TextView) rootView.findViewById(R.id.tv_chart_topdate);
        //日期的那个栏目
        dateLayout = (RelativeLayout) rootView.findViewById(R.id.rela_chart_date);

        radioGroup = (SegmentedGroup) rootView.findViewById(R.id.radiogroup_chart);
        radioGroup.setTintColor(Color.parseColor("#00CD00"), Color.parseColor("#FFFFFF"));
        radioGroup.setOnCheckedChangeListener(this);
        // If this fires onCheckedChanged, chartType already equals 1, so it only makes the date
        // bar visible and sends no request. The first request is sent further down.
        radioGroup.check(R.id.radiobtn_month);

        // Only the first view creation starts at the current month; when the view is rebuilt for
        // the same instance, the chosen period and date text are kept.
        if (dateString == null) {
            Calendar calendar = Calendar.getInstance();
            year = calendar.get(Calendar.YEAR);
            // Calendar months start at 0, so one is added to keep month in 1 to 12.
            month = calendar.get(Calendar.MONTH) + 1;
            day = calendar.get(Calendar.DAY_OF_MONTH);
            // Months below 10 get a leading zero: month 3 yields "-03", while month 11 yields
            // "-11".
            if (month < 10) {
                dateString = year + "-0" + month;
            } else {
                dateString = year + "-" + month;
            }
            LogUtils.logTagged("date", dateString);
        }
        NumberRange yearRange = new NumberRange(2008, 2050);
        NumberRange monthRange = new NumberRange(1, 12);
        // The day wheel's range is taken from the year and month held at this point.
        NumberRange dayRange = new NumberRange(1, AppUtils.getDaysInMonth(year, month));
        //整个数字加日期选择的键盘
        dialog = new DatePickerDialog(getActivity(), yearRange, monthRange, dayRange, new DatePickerListener());
        dialog.setDate(year, month, day);
        topDateText.setText(dateString);
        loadChartData();
        exitText.setOnClickListener(this);

        backImage.setOnClickListener(this);

        prevDateButton.setOnClickListener(this);
        nextDateButton.setOnClickListener(this);
        topDateText.setOnClickListener(this);

        return rootView;
    }

    /**
     * Reads the reply's code with JsonUtils before any other parsing. A code of 200 rebuilds list
     * with fastjson and posts the total, 406 logs the user out through AppUtils, and any other
     * code shows the server-error toast. A body that is not valid JSON only prints the stack
     * trace, so the user sees no message.
     */
    protected void handleChartResponse(String s) {
        try {
            JSONObject object = new JSONObject(s);
            if (JsonUtils.getErrorCode(object) == 200) {
                ChartData data = com.alibaba.fastjson.JSON.parseObject(s, ChartData.class);
                list = data.getData();
                StringBuffer buffer = new StringBuffer();

                // Example: rows with power 1.5 and 2.25 sum to 3.75, which the format prints as
                // 3.75.
                power = sumPower(list);

                // This local string shadows the power field; the field keeps the unformatted sum.
                String power = mFormat.format(this.power);

                Message msg;

                // The month view's text names the month field and the year view's text names the
                // year field; the total view uses neither.
                if (chartType == 1) {
                    buffer.append(month).append("月份").append("发电量:").append(power).append("kWh");
                    msg = handler.obtainMessage();
                    msg.what = 1;
                    msg.obj = buffer.toString();
                    handler.sendMessage(msg);
                } else if (chartType == 2) {

                    buffer.append(year).append("年度").append("发电量:").append(power).append("kWh");
                    msg = handler.obtainMessage();
                    msg.what = 2;
                    msg.obj = buffer.toString();
                    handler.sendMessage(msg);
                } else if (chartType == 3) {
                    buffer.append("历史总发电量").append(power).append("kWh");
                    msg = handler.obtainMessage();
                    msg.what = 3;
                    msg.obj = buffer.toString();
                    handler.sendMessage(msg);
                }

            } else if (JsonUtils.getErrorCode(object) == 406) {
                AppUtils.logout(getActivity());
            } else {
                ToastUtils.showToast(getActivity(), getResources().getString(R.string.error_sever));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Switches the plant and reloads at once with the current chart type and date, clearing the
     * old rows first.
     */
    public void setPlantId(String plantId) {
        this.plantId = plantId;
        list.clear();
        loadChartData();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The three buttons map to indexes 0, 1 and 2, which changeChartType turns into chart
        // types 1, 2 and 3.
        switch (checkedId) {
            case R.id.radiobtn_month:
                changeChartType(0);
                break;
            case R.id.radiobtn_year:
                changeChartType(1);
                break;
            case R.id.radiobtn_total:
                changeChartType(2);
                break;
        }
    }

    /**
     * Handles the picker's two buttons. OK copies the picker's year, month and day into the
     * fragment, rebuilds the date text and reloads; cancel only closes the dialog. Either way the
     * picker is then reset from the fragment's fields, so after a cancel it shows the last
     * confirmed date again.
     */
    final class DatePickerListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.funds_btn_ok:
                    dialog.dismiss();
                    setDate(dialog.year, dialog.month, dialog.day);

                    list.clear();
                    loadChartData();

                    break;

                case R.id.funds_btn_no:
                    dialog.dismiss();
                    break;

            }

            updateDatePicker();
            dialog.updateRange();
        }
    }

    /**
     * Stores the period and formats dateString for the current view with a zero-padded month and
     * day. Month 5 and day 7 give year-05-07 in the day format (chartType 0), year-05 in the month
     * view and just the year in the year view. The total view leaves dateString as it was.
     */
    public void setDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
        if (this.month < 10) {
            if (this.day < 10) {
                if (chartType == 0) {
                    dateString = this.year + "-0" + this.month + "-0" + this.day;
                } else if (chartType == 1) {
                    dateString = this.year + "-0" + this.month;
                } else if (chartType == 2) {
                    dateString = this.year + "";
                }
            } else {
                if (chartType == 0) {
                    dateString = this.year + "-0" + this.month + "-" + this.day;
                } else if (chartType == 1) {
                    dateString = this.year + "-0" + this.month;
                } else if (chartType == 2) {
                    dateString = this.year + "";
                }
            }
        } else {
            if (this.day < 10) {
                if (chartType == 0) {
                    dateString = this.year + "-" + this.month + "-0" + this.day;
                } else if (chartType == 1) {
                    dateString = this.year + "-" + this.month;
                } else if (chartType == 2) {
                    dateString = this.year + "";
                }
            } else {
                if (chartType == 0) {
                    dateString = this.year + "-" + this.month + "-" + this.day;
                } else if (chartType == 1) {
                    dateString = this.year + "-" + this.month;
                } else if (chartType == 2) {
                    dateString = this.year + "";
                }
            }
        }
        topDateText.setText(dateString);
        LogUtils.logTagged("dateclick", dateString);
    }

    /**
     * Pushes the fragment's period into the picker so its wheels match the header text.
     */
    public void updateDatePicker() {
        dialog.setDate(this.year, this.month, this.day);
    }

    /**
     * Formats dateString the same way as setDate, but from the stored fields. It runs after the
     * arrows or a change of view alter year, month or chartType.
     */
    private void updateDateText() {
        if (month < 10) {
            if (day < 10) {
                if (chartType == 0) {
                    dateString = year + "-0" + month + "-0" + day;
                } else if (chartType == 1) {
                    dateString = year + "-0" + month;
                } else if (chartType == 2) {
                    dateString = year + "";
                }
            } else {
                if (chartType == 0) {
                    dateString = year + "-0" + month + "-" + day;
                } else if (chartType == 1) {
                    dateString = year + "-0" + month;
                } else if (chartType == 2) {
                    dateString = year + "";
                }
            }
        } else {
            if (day < 10) {
                if (chartType == 0) {
                    dateString = year + "-" + month + "-0" + day;
                } else if (chartType == 1) {
                    dateString = year + "-" + month;
                } else if (chartType == 2) {
                    dateString = year + "";
                }
            } else {
                if (chartType == 0) {
                    dateString = year + "-" + month + "-" + day;
                } else if (chartType == 1) {
                    dateString = year + "-" + month;
                } else if (chartType == 2) {
                    dateString = year + "";
                }
            }
        }
        topDateText.setText(dateString);
        LogUtils.logTagged("dateclickTab", dateString);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_common_exit:
                break;

            case R.id.iv_common_back:
                // Back closes the whole host activity, not just this fragment.
                getActivity().finish();
                break;
            //时间加
            case R.id.im_chart_date_next:
                changeDate(1);
                break;
            //时间减
            case R.id.im_chart_date_pre:
                changeDate(0);
                break;
            // Tapping the date opens the picker with the year and month wheels in the month view,
            // and with only the year wheel in the year view. The total view opens nothing.
            case R.id.tv_chart_topdate:
                if (chartType == 1) {
                    dialog.show();
                    dialog.yearLayout.setVisibility(View.VISIBLE);
                    dialog.monthLayout.setVisibility(View.VISIBLE);
                    dialog.dayLayout.setVisibility(View.GONE);
                } else if (chartType == 2) {
                    dialog.show();
                    dialog.yearLayout.setVisibility(View.VISIBLE);
                    dialog.monthLayout.setVisibility(View.GONE);
                    dialog.dayLayout.setVisibility(View.GONE);
                }

        }
    }

    /**
     * A forward value of 0 steps back and 1 steps ahead, by one month in the month view or one
     * year in the year view. It then refreshes the text, resyncs the picker and its range, and
     * reloads.
     */
    private void changeDate(int forward) {
        switch (forward) {
            case 0:
                if (chartType == 1) {
                    month--;
                    // Stepping back from month 1 gives month 12 of the previous year.
                    if (month <= 0) {
                        year--;
                        month = 12;
                    }
                } else if (chartType == 2) {
                    year--;
                }
                updateDateText();
                updateDatePicker();
                dialog.updateRange();
                list.clear();
                loadChartData();
                break;
            case 1:
                if (chartType == 1) {
                    // Stepping ahead stops with a no-more-data toast, and sends no request, once
                    // the shown text equals DateUtil.getCurrentMonth().
                    if (DateUtil.getCurrentMonth().equals(topDateText.getText().toString())) {
                        ToastUtils.showToast(getActivity(), getActivity().getString(R.string.tv_no_more_data));
                        return;
                    }
                    month++;
                    // Stepping ahead from month 12 gives month 1 of the next year.
                    if (month > 12) {
                        year++;
                        month = 1;
                    }
                    updateDateText();
                    updateDatePicker();
                    dialog.updateRange();
                    list.clear();
                    loadChartData();
                } else if (chartType == 2) {
                    // The year view stops the same way once the shown text equals
                    // DateUtil.getCurrentYear().
                    if (DateUtil.getCurrentYear().equals(topDateText.getText().toString())) {
                        ToastUtils.showToast(getActivity(), getActivity().getString(R.string.tv_no_more_data));
                        return;
                    }
                    year++;
                    updateDateText();
                    updateDatePicker();
                    dialog.updateRange();
                    list.clear();
                    loadChartData();
                }
        }
    }

    /**
     * Turns a radio index into chartType by adding one. Only a real change clears the rows,
     * reformats the date for the new view and reloads. On every call, the date bar is shown for
     * the month and year views and hidden for the total view.
     */
    private void changeChartType(int index) {
        final int newType = index + 1;

        if (chartType != newType) {
            if (list.size() > 0)
                list.clear();
            chartType = newType;
            // Going to the year view keeps the month field, so returning to the month view formats
            // that same month again.
            updateDateText();
            loadChartData();
        }

        if (index == 0 || index == 1) {
            dateLayout.setVisibility(View.VISIBLE);
        } else {
            dateLayout.setVisibility(View.GONE);
        }


    }

    /**
     * Adds each row's power in order; an empty list gives 0.0.
     */
    private static double sumPower(List<MyChart> list) {
        double sum = 0.0;
        for (MyChart chart : list) {
            sum += chart.getPower();
        }
        return sum;
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    // 柱状图数据
    static BarData createBarData(StatisticsFragment fragment, List<MyChart> list) {
        if (list.size() <= 0) {
            fragment.barChart.setNoDataText("");
            fragment.barChart.setNoDataTextDescription("该时段暂无发电量数据");
        }
        ArrayList<BarEntry> yVals = new ArrayList<BarEntry>();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            float value = (float) list.get(i).getPower();
            // The second argument is the x index, so the bars follow the list order.
            yVals.add(new BarEntry(value, i));
        }
        ArrayList<String> x = new ArrayList<String>();
        if (fragment.chartType == 1) {
            for (int i = 0; i < size; i++) {
                x.add(DateUtil.formatDayLabel(list.get(i).getTime()));
            }
        }
        if (fragment.chartType == 2) {
            for (int i = 0; i < size; i++) {
                String time = list.get(i).getTime();
                // For a time shaped YYYY-MM, characters 5 and 6 are the month digits; a null or
                // empty time gives a null label.
                x.add(time != null && time.length() > 0 ? time.substring(5, 7) : null);
            }
        }
        if (fragment.chartType == 3) {
            for (int i = 0; i < size; i++) {
                String time = list.get(i).getTime();
                // In the total view, the first four characters, the year part, label each bar.
                x.add(time != null && time.length() > 0 ? time.substring(0, 4) : null);
            }
        }
        BarDataSet dataSet = new BarDataSet(yVals, "Data Set");
        dataSet.setColor(fragment.getActivity().getResources().getColor(R.color.blue));
        dataSet.setDrawValues(false);
        ArrayList<BarDataSet> dataSets = new ArrayList<BarDataSet>();
        dataSets.add(dataSet);
        return new BarData(x, dataSets);
    }

    // 柱状图样式设置
    static void showBarChart(StatisticsFragment fragment, BarChart mChart, BarData data) {
        mChart.setDescription("");
        mChart.setMaxVisibleValueCount(60);
        mChart.setPinchZoom(false);
        mChart.setDrawBarShadow(false);
        mChart.setDrawGridBackground(false);
        mChart.setDragEnabled(false);
        mChart.setTouchEnabled(true);
        mChart.setScaleEnabled(false);
        mChart.setMarkerView(new MyMarkerView(fragment.getActivity()));
        XAxis xAxis = mChart.getXAxis();
        YAxis axisLeft = mChart.getAxisLeft();
        YAxis axisRight = mChart.getAxisRight();
        axisRight.setEnabled(false);
        axisLeft.setDrawGridLines(true);
        axisLeft.setValueFormatter(fragment.unitFormatter);
        axisLeft.setDrawLabels(true);
        xAxis.setDrawGridLines(false);
        axisRight.setValueFormatter(fragment.unitFormatter);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // The month view gets label spacing 4 and the year view 1; the total view keeps the
        // chart's default spacing.
        if (fragment.chartType == 1) {
            xAxis.setSpaceBetweenLabels(4);
        } else if (fragment.chartType == 2) {
            xAxis.setSpaceBetweenLabels(1);
        }
        mChart.setData(data);
        mChart.getLegend().setEnabled(false);
        // The bars grow over 2500 ms, and invalidate then redraws the chart with the new data.
        mChart.animateY(2500);
        mChart.invalidate();
    }
}
