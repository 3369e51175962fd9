/*
 * When a message arrives, it writes the message's string into the fragment's power summary text.
 * It then rebuilds the bar data from the fragment's current list and redraws the bar chart.
 */
package com.qt.solarapk.fragment;

import android.os.Handler;
import android.os.Message;

// 统计图：显示汇总文字并画柱状图（what = chartType）
final class StatisticsChartHandler extends Handler {
	final StatisticsFragment fragment;

	StatisticsChartHandler(StatisticsFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		fragment.nowPowerText.setText((String) msg.obj);
		StatisticsFragment.showBarChart(fragment, fragment.barChart, StatisticsFragment.createBarData(fragment, fragment.list));
	}
}
