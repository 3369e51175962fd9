/*
 * Renders data that the plant detail callbacks have stored on the fragment, choosing the work by
 * message code. Code 0 fills the plant summary texts and subsidy rows from fragment.home after
 * HomeDataCallback stores it. Code 1 rebuilds the power line chart from fragment.chartItems after
 * handleChartResponse replaces that list. Both branches read the fragment's fields directly, so
 * the sender must set them before posting. Any other code is ignored.
 */
package com.qt.solarapk.fragment;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.qt.solarapk.R;
import com.qt.solarapk.bean.MyChart;
import com.qt.solarapk.manager.DateUtil;
import com.qt.solarapk.view.MyMarkerView;

import java.util.ArrayList;
import java.util.List;

final class ChartHandler extends Handler {
	final PlantDetailFragment fragment;
	ChartHandler(PlantDetailFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// Values pass through the fragment's "#####0.00" format, which always gives two
			// decimals, e.g. 3.5 shows as "3.50kWh".
			fragment.todayEnergyText.setText(fragment.decimalFormat.format(fragment.home.getToday_energy()) + "kWh");
			fragment.totalEnergyText.setText(fragment.decimalFormat.format(fragment.home.getTotal_energy()) + "kWh");
			// Only an address1 exactly equal to "" drops the third part of the address; any other
			// value, null included, takes the else branch.
			if("".equals(fragment.home.getAddress1())){
				fragment.addressText.setText(fragment.home.getCountry() + "," + fragment.home.getCity());
			}else{
				fragment.addressText.setText(fragment.home.getCountry() + "," + fragment.home.getCity() + "," + fragment.home.getAddress1());
			}
			fragment.createDateText.setText(fragment.home.getElectricity_date());
			fragment.capacityText.setText(fragment.decimalFormat.format(fragment.home.getPeak_power()) + "kW");
			// The saved figure is total energy times 0.997, e.g. a total of 100 shows as
			// "99.70kg".
			fragment.saveEnergyText.setText(fragment.decimalFormat.format(fragment.home.getTotal_energy()*0.997) + "kg");
			// Each subsidy row is hidden only when its value is exactly the string "0"; any other
			// text, such as "0.00", shows the row with the raw value.
			if("0".equals(fragment.home.getCountry_allowance())){
				fragment.countrySubsidyLayout.setVisibility(View.GONE);
			}else{
				fragment.countrySubsidyLayout.setVisibility(View.VISIBLE);
				fragment.countrySubsidy.setText(fragment.home.getCountry_allowance());
			}
			if("0".equals(fragment.home.getProvince_allowance())){
				fragment.provinceSubsidyLayout.setVisibility(View.GONE);
			}else{
				fragment.provinceSubsidyLayout.setVisibility(View.VISIBLE);
				fragment.provinceSubsidy.setText(fragment.home.getProvince_allowance());
			}
			if("0".equals(fragment.home.getArea_allowance())){
				fragment.citySubsidyLayout.setVisibility(View.GONE);
			}else{
				fragment.citySubsidyLayout.setVisibility(View.VISIBLE);
				fragment.citySubsidy.setText(fragment.home.getArea_allowance());
			}
			break;
		case 1:
			//-----------------------------图表----------------------------
			List<MyChart> items = fragment.chartItems;
			ArrayList<String> xVals = new ArrayList<String>();
			int listSize = items.size();
			// With no points, the default no-data text is blanked and the description is set
			// instead; the chart is still configured below with an empty data set.
			if(listSize <= 0){
				fragment.chart.setNoDataText("");//无数据时清除默认文字
				fragment.chart.setNoDataTextDescription("该时段暂无发电功率数据");
			}
			for (int i = 0; i < listSize; i++) {
				// X labels come from each item's time formatted by DateUtil.formatDate, in list
				// order, so label i matches point i.
				xVals.add(DateUtil.formatDate(items.get(i).getTime()));
			}
			
			//点数据
			ArrayList<Entry> yVals = new ArrayList<Entry>();
			for (int i = 0; i < listSize; i++) {
				float val = (float) (items.get(i).getPower());
				// Each entry's x index is its list position, which pairs it with xVals[i]; power
				// is narrowed to float.
				yVals.add(new Entry(val, i));
			}

			LineDataSet result = new LineDataSet(yVals, "日发电功率曲线");
			
			// draw lines...
			result.setLineWidth(1.75f);
			result.setCircleSize(3f);
			result.setColor((Color.BLUE));//设置线的颜色
			result.setCircleColor(Color.WHITE);
			result.setHighLightColor(Color.RED);
			result.setDrawValues(false);//不绘制点上的数值显示
			
			result.setDrawCircles(false);//设置不绘制点
			// Points are hidden, the line is drawn as a smoothed cubic curve, and the area below
			// it is filled.
			result.setDrawCubic(true);//设置折线样式
			result.setCubicIntensity(0.1f);//设置折线折度
			result.setDrawFilled(true);//设置填充线下区域
			result.setFillAlpha(205);//设置填充透明度
			result.setFillColor(fragment.context.getResources().getColor(R.color.blue));

			ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();

			dataSets.add(result);

			LineData data = new LineData(xVals, dataSets);

	        fragment.chart.setVisibility(View.VISIBLE);

	        // no description text
	        fragment.chart.setDrawBorders(false);//不绘制边框
	        fragment.chart.setDescription("");//不显示描述
	        fragment.chart.setDrawGridBackground(false);//不绘制背景色块
	        
	        fragment.chart.setTouchEnabled(true);
	        //可点击提示框
	        MyMarkerView markerView = new MyMarkerView(fragment.context);
	        // Touch stays on so that tapping a point can show the MyMarkerView popup and the chart
	        // can be dragged, while scaling and pinch zoom are off.
	        fragment.chart.setMarkerView(markerView);

	        // enable dragging, disable scaling
	        fragment.chart.setDragEnabled(true);
	        fragment.chart.setScaleEnabled(false);
	        
	        fragment.chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
	        fragment.chart.getAxisLeft().setStartAtZero(true);
	        fragment.chart.getXAxis().setDrawGridLines(false);
	        fragment.chart.setPinchZoom(false);
	        
	        //格式化控件上的值
	        YAxis leftAxis = fragment.chart.getAxisLeft();
	        
	        YAxis rightAxis  =  fragment.chart.getAxisRight();
	        // Both Y axes share the fragment's formatter, built with unit "W"; the right axis is
	        // then hidden so only the left one shows.
	        leftAxis.setValueFormatter(fragment.axisFormatter);
            rightAxis.setValueFormatter(fragment.axisFormatter);
            rightAxis.setEnabled(false);//隐藏右侧Y轴
	        // Data is set after the axes and formatters are configured; the legend styling and the
	        // 1.5-second animation on both axes follow, and invalidate forces a redraw.
	        fragment.chart.setData(data);
	        
	        Legend legend = fragment.chart.getLegend();
	        
	        legend.setForm(Legend.LegendForm.LINE);//设置标示样式
	        legend.setFormSize(6f);//设置标示大小
	        legend.setTextColor(fragment.context.getResources().getColor(R.color.green_button));//字体颜色
	        fragment.chart.animateXY(1500, 1500);
	        fragment.chart.invalidate();
			break;
		}
	}
}
