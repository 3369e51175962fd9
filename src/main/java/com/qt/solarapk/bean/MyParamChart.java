/*
 * One parameter curve point: a time string and a double value, which defaults to 0 when unset.
 */
package com.qt.solarapk.bean;

// 逆变器参数曲线点
public class MyParamChart {
	private String time;
	private double value;

	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public double getValue() {
		return value;
	}
	public void setValue(double value) {
		this.value = value;
	}
}
