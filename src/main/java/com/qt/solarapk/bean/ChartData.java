/*
 * Holds a single field, data: a list of MyChart points, each pairing a time string with a power
 * value.
 */
package com.qt.solarapk.bean;

import java.util.List;

// 发电量曲线返回
public class ChartData {
	private List<MyChart> data;

	public List<MyChart> getData() {
		return data;
	}
	public void setData(List<MyChart> data) {
		this.data = data;
	}
}
