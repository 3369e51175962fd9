/*
 * Shows one solar plant's summary and its daily power curve, with day-by-day navigation.
 * onCreateView binds the views and always requests the summary; on first creation it also sets
 * today as the selected date, builds the date picker and requests the chart. HomeDataCallback,
 * ChartDataCallback and DayEnergyCallback read and write this fragment's package-private fields
 * and post to ChartHandler, which renders them. Every date change keeps the year, month and day
 * fields, the date string and the picker selection in step. context is set only between onAttach
 * and onDetach, and all requests use it.
 */
package com.qt.solarapk.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.github.mikephil.charting.charts.LineChart;
import com.loopj.android.http.RequestParams;
import com.qt.solarapk.R;
import com.qt.solarapk.bean.ChartData;
import com.qt.solarapk.bean.MyChart;
import com.qt.solarapk.bean.MyHome;
import com.qt.solarapk.manager.DateUtil;
import com.qt.solarapk.manager.DialogUtil;
import com.qt.solarapk.manager.JsonUtils;
import com.qt.solarapk.manager.PrefsUtils;
import com.qt.solarapk.manager.ToastUtils;
import com.qt.solarapk.ui.DeatialActivity;
import com.qt.solarapk.utils.AppUtils;
import com.qt.solarapk.utils.HttpUtils;
import com.qt.solarapk.utils.LogUtils;
import com.qt.solarapk.view.datedialog.DatePickerDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public final class PlantDetailFragment extends Fragment implements View.OnClickListener {
	
	private View rootView;
	private TextView topDate;
	private RelativeLayout topLayout;
	/**
	 * The plant sent with every request: set by the constructor, restored in onCreate, or replaced
	 * through setPlantId.
	 */
	private String plantId;
	
	public String selectedPlantId;//选择的电站id，和传入的plantId区别
	private TextView plantNameText;
	private TextView filterButton;
	private ImageView backButton, imageNext, imagePre;
	private TextView todayIncomeText,totalIncomeText;
	TextView todayEnergyText,totalEnergyText,addressText,createDateText,capacityText,saveEnergyText ;
	TextView countrySubsidy,provinceSubsidy,citySubsidy;
	LinearLayout countrySubsidyLayout,provinceSubsidyLayout,citySubsidyLayout;
	
	LineChart chart;
	/**
	 * Replaced wholesale by handleChartResponse and cleared in place before each date change;
	 * ChartHandler reads it for message 1.
	 */
	List<MyChart> chartItems = new ArrayList<MyChart>();
	
	/**
	 * month is 1-based, Calendar.MONTH plus one, and is passed that way to the picker and to
	 * AppUtils.getDaysInMonth.
	 */
	private int year,month,day;
	/**
	 * The formatted selected day. It is sent as dt with the chart and day energy requests and
	 * shown in topDate. Once set it never returns to null, so later view rebuilds skip the date
	 * setup.
	 */
	private String date;
	private DatePickerDialog datePicker;
	Context context;
	
	MyHome home;
	Dialog loadingDialog;
	/**
	 * Kept separate from loadingDialog so the chart request and the summary or day energy request
	 * each show and dismiss their own dialog.
	 */
	Dialog chartLoadingDialog;
	
	com.qt.solarapk.view.datedialog.UnitValueFormatter axisFormatter = new com.qt.solarapk.view.datedialog.UnitValueFormatter("W");
	/**
	 * Always gives two decimals, e.g. 0 shows as "0.00".
	 */
	DecimalFormat decimalFormat = new DecimalFormat("#####0.00");
	
	/**
	 * Created along with the fragment; messages from the callbacks run on the looper of the thread
	 * that constructs it.
	 */
	Handler handler = new ChartHandler(this);
	
	public PlantDetailFragment(String plantId) {
		this.plantId = plantId;
	}

	public PlantDetailFragment() {
	}

	// 重建时取回保存的电站id
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only a recreated fragment reads the saved id; a fresh one keeps the id from its
		// constructor. selectedPlantId mirrors it.
		if (savedInstanceState != null) {
			plantId = savedInstanceState.getString("plantId");
			selectedPlantId = plantId;
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("plantId", plantId);
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	    this.context = activity;
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
	    // Cleared on detach, so any request or toast that reads context after this point gets
	    // null.
	    this.context = null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_newhome, container,false);
		loadingDialog = DialogUtil.createLoadingDialog(context, "加载中...");
		chartLoadingDialog = DialogUtil.createLoadingDialog(context, "加载中...");
		
		plantNameText = (TextView)rootView.findViewById(R.id.tv_common_title);
		plantNameText.setTextSize(15);
		plantNameText.setSingleLine();
		plantNameText.setEllipsize(TextUtils.TruncateAt.MIDDLE);
		// The title reads the plant name saved in preferences, with "0" as the fallback.
		plantNameText.setText(PrefsUtils.getString(getActivity(), "plant_name", "0"));

		filterButton = (TextView)rootView.findViewById(R.id.tv_common_exit);
		filterButton.setText("日期筛选");
		filterButton.setVisibility(View.GONE);
		backButton = (ImageView)rootView.findViewById(R.id.iv_common_back);
		backButton.setOnClickListener(this);
		filterButton.setOnClickListener(this);

		todayEnergyText = (TextView) rootView.findViewById(R.id.tv_newhome_todayenergy);
		todayIncomeText = (TextView) rootView.findViewById(R.id.tv_newhome_todayincome);
		totalEnergyText = (TextView) rootView.findViewById(R.id.tv_newhome_totalenergy);
		totalIncomeText = (TextView) rootView.findViewById(R.id.tv_newhome_totalincome);
		addressText = (TextView) rootView.findViewById(R.id.tv_newhome_address);
		createDateText = (TextView) rootView.findViewById(R.id.tv_newhome_createdate);
		capacityText = (TextView) rootView.findViewById(R.id.tv_newhome_capacity);
		saveEnergyText = (TextView) rootView.findViewById(R.id.tv_newhome_saveenergy);
		rootView.findViewById(R.id.lay_newhome_info).setOnClickListener(this);
		
		chart = (LineChart) rootView.findViewById(R.id.chart_newhome);
		imageNext = (ImageView) rootView.findViewById(R.id.im_date_next);
		imagePre = (ImageView) rootView.findViewById(R.id.im_date_pre);
		topDate = (TextView) rootView.findViewById(R.id.tv_newhome_topdate);
		imageNext.setOnClickListener(this);
		imagePre.setOnClickListener(this);
		topLayout = (RelativeLayout) rootView.findViewById(R.id.lay_newhome_top);
		topLayout.setVisibility(View.VISIBLE);
		
		/**
		 * 补贴
		 */
		countrySubsidy = (TextView) rootView.findViewById(R.id.tv_country_subsidy);
		provinceSubsidy = (TextView) rootView.findViewById(R.id.tv_province_subsidy);
		citySubsidy = (TextView) rootView.findViewById(R.id.tv_city_subsidy);
		countrySubsidyLayout = (LinearLayout) rootView.findViewById(R.id.linear_country_subsidy);
		provinceSubsidyLayout = (LinearLayout) rootView.findViewById(R.id.linear_province_subsidy);
		citySubsidyLayout = (LinearLayout) rootView.findViewById(R.id.linear_city_subsidy);
		
		
		// Runs only the first time a view is created for this instance. On a rebuild, the kept
		// date, picker and chart items are reused, and the chart is not requested again.
		if(date == null) {
			Calendar calendar = Calendar.getInstance();

			year = calendar.get(Calendar.YEAR);
			month = calendar.get(Calendar.MONTH)+1;
			day = calendar.get(Calendar.DAY_OF_MONTH);
			
			// Builds "year-month-day" from the numbers and normalizes it through DateUtil parse
			// and format, the same steps used wherever date is rebuilt.
			date = DateUtil.formatDate(DateUtil.parseDate(new StringBuffer().append(year).append("-").append(month).append("-").append(day).toString()));
			//最大值和最小值
			com.qt.solarapk.view.datedialog.NumberRange yearRange = new com.qt.solarapk.view.datedialog.NumberRange(2008, 2050);
			com.qt.solarapk.view.datedialog.NumberRange monthRange = new com.qt.solarapk.view.datedialog.NumberRange(1, 12);
			// The day range is fixed at the current month's length when the picker is built; years
			// are limited to 2008 through 2050.
			com.qt.solarapk.view.datedialog.NumberRange dayRange = new com.qt.solarapk.view.datedialog.NumberRange(1, AppUtils.getDaysInMonth(year, month));
			datePicker = new DatePickerDialog(context,yearRange,monthRange,dayRange, new DateDialogClickListener());
			datePicker.setSelectedDate(year, month, day);
			
			topDate.setText(date);
			loadChartData();
		}
		
		// Unlike the chart, the summary is requested on every view creation.
		loadHomeData();

		return rootView;
	}
	
	/**
	 * Updates the fields, date and title, but neither the picker nor any request; callers do those
	 * steps.
	 */
	public final void setDate(int year , int month , int day) {
		this.year = year;
		this.month = month;
		this.day = day;
		date = DateUtil.formatDate(DateUtil.parseDate(new StringBuffer().append(this.year).append("-").append(this.month).append("-").append(this.day).toString()));
		topDate.setText(date);
	}
	
	/**
	 * Pushes the fragment's year, month and day into the picker so that it opens on the shown
	 * date.
	 */
	public final void syncDatePicker(){
		datePicker.setSelectedDate(year, month, day);
		LogUtils.logTagged("initday", year+"---"+month+"---"+day);
	}
	
	
	/**
	 * Listens to the picker buttons. OK commits the picked date, clears the chart list and reloads
	 * only the chart, not the day energy; cancel just closes. Either way the picker is then reset
	 * to the committed date, so an uncommitted selection is discarded.
	 */
	final class DateDialogClickListener implements View.OnClickListener {
		DateDialogClickListener() {
			super();
		}
		@Override
		public final void onClick(View v) {
			switch (v.getId()) {
			case R.id.funds_btn_no:
				datePicker.dismiss();
				break;
			case R.id.funds_btn_ok:
				datePicker.dismiss();
				// setDate must run before loadChartData so that the request carries the new date.
				setDate(datePicker.selectedYear, datePicker.selectedMonth, datePicker.selectedDay);
				if(chartItems.size() > 0) {//清空原来的数据
					chartItems.clear();
				}
				loadChartData();
				break;
			}
			syncDatePicker();
			datePicker.refresh();
		}
	}
	
	/**
	 * Sends the token, user id and plant id, with "0" for missing stored values; HomeDataCallback
	 * handles the reply.
	 */
	private void loadHomeData(){
		RequestParams params = new RequestParams();
		String token = PrefsUtils.getString(context, "token", "0");
		String user_id = PrefsUtils.getString(context, "user_id", "0");
		
		params.put("token", token);
		params.put("userid", user_id);
		params.put("plantid", plantId);
		
		HttpUtils.postWithParams(context, "https://api.plantportal.example/index.php/plants/stationdetails?", 
				params, new HomeDataCallback(this));
	}
	
	/**
	 * Also sends the current date; only the next and previous buttons call it.
	 */
	private void loadDayEnergy() {
		RequestParams params = new RequestParams();
		String token = PrefsUtils.getString(context, "token", "0");
		String user_id = PrefsUtils.getString(context, "user_id", "0");
		params.put("token", token);
		params.put("userid", user_id);
		params.put("dt", date);
		params.put("plantid", plantId);
		
		HttpUtils.postWithParams(context, "https://api.plantportal.example/index.php/Plants/dayenergy.html?", 
				params, new DayEnergyCallback(this));
	}
	
	/**
	 * Switches to another plant. Both ids change, the title is reread from preferences, and the
	 * summary and chart are requested for the current date. The view must exist, because
	 * plantNameText is touched.
	 */
	public final void setPlantId(String plantId){
		this.plantId = plantId;
		selectedPlantId = plantId;
		plantNameText.setText(PrefsUtils.getString(getActivity(), "plant_name", "0"));
		loadHomeData();
		loadChartData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_common_exit:
				datePicker.show();
				break;
			case R.id.iv_common_back:
				getActivity().finish();
				break;
			case R.id.im_date_next:
				// Moving forward stops when the shown text equals DateUtil.getToday(), so days
				// after today are never requested.
				if(DateUtil.getToday().equals(topDate.getText().toString())){
					ToastUtils.showToast(context, "暂无更多数据");
					break;
				}
				// Rolls over month and year ends, e.g. day 31 of month 12 becomes day 1 of month 1
				// of the next year; month lengths come from AppUtils.getDaysInMonth.
				if (day < AppUtils.getDaysInMonth(year, month)) {
					day++;
					
				} else {
					month++;
					if (month > 12) {
						year++;
						month = 1;
					}
					day = 1;
				}
				date = DateUtil.formatDate(DateUtil.parseDate(new StringBuffer().append(year).append("-").append(month).append("-").append(day).toString()));
				LogUtils.logTagged("nextdate", date);
				// The picker, the title and the chart list are updated before the chart and day
				// energy requests go out; both requests read date.
				syncDatePicker();
				topDate.setText(date);
				datePicker.refresh();
				if(chartItems.size() > 0) {//清空原来的数据
					chartItems.clear();
				}
				loadChartData();
				loadDayEnergy();
				break;
			case R.id.im_date_pre:
					// Stepping back from day 1 goes to the last day of the previous month, and
					// from month 1 to month 12 of the previous year; e.g. day 1 of month 3 becomes
					// the last day of month 2, as AppUtils.getDaysInMonth gives it.
					day--;
					if (day == 0) {
						month--;
						if (month <= 0) {
							year--;
							month = 12;
						}
						day = AppUtils.getDaysInMonth(year, month);
						LogUtils.logTagged("pre>>>", month+">>>"+year+">>>"+day);
					}
				date = DateUtil.formatDate(DateUtil.parseDate(new StringBuffer().append(year).append("-").append(month).append("-").append(day).toString()));
				LogUtils.logTagged("predate", date);
				syncDatePicker();
				topDate.setText(date);
				datePicker.refresh();
				if(chartItems.size() > 0) {//清空原来的数据
					chartItems.clear();
				}
				loadChartData();
				loadDayEnergy();
				break;
			case R.id.tv_newhome_topdate:
				datePicker.show();
				break;
			case R.id.lay_newhome_info://电站信息 -> 逆变器详情
				// Opens the detail activity only after the summary has loaded; before that, the
				// tap does nothing.
				if (home != null) {
					Intent intent = new Intent(context, DeatialActivity.class);
					intent.putExtra("myHome", home);
					startActivity(intent);
				}
				break;
			default:
				break;
		}
	}
	
	/**
	 * 获取图表数据
	 */
	private void loadChartData(){
		RequestParams params = new RequestParams();
		
		String token = PrefsUtils.getString(context, "token", "0");
		String user_id = PrefsUtils.getString(context, "user_id", "0");
		
		params.put("token", token);
		params.put("userid", user_id);
		params.put("dt", date);
		params.put("plantid", plantId);
		// type is always "0" here, and dt is the selected date.
		params.put("type", "0");
        
		HttpUtils.postWithParams(context, "https://api.plantportal.example/index.php/plants/stationsdata?", 
				params, new ChartDataCallback(this));
	}
	/**
	 * ChartDataCallback calls this on success. Code 200 swaps chartItems for the parsed list and
	 * posts message 1 so that ChartHandler redraws. Any other code, 406 included, and unparsable
	 * JSON both show the server error toast.
	 */
	protected final void handleChartResponse(String response) {
		try {
			JSONObject jsonObject = new JSONObject(response);
			if(JsonUtils.getErrorCode(jsonObject) == 200){
				ChartData chartObj = JSON.parseObject(response, ChartData.class);
				chartItems = chartObj.getData();
				handler.sendEmptyMessage(1);
			}else{
				ToastUtils.showToast(context, getResources().getString(R.string.error_sever));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			ToastUtils.showToast(context, getResources().getString(R.string.error_sever));
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
}
