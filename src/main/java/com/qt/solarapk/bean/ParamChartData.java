/*
 * Wraps the parameter curve as a list of MyParamChart time and value points in data.
 */
package com.qt.solarapk.bean;

import java.util.List;

// 逆变器参数曲线返回
public class ParamChartData {
	private List<MyParamChart> data;

	public List<MyParamChart> getData() {
		return data;
	}
	public void setData(List<MyParamChart> data) {
		this.data = data;
	}
}
