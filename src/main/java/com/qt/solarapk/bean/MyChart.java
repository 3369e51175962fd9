/*
 * One curve point: a time label kept as a string and a double power value, which defaults to 0.
 */
package com.qt.solarapk.bean;

// 发电量曲线点
public class MyChart {
	private String time;
	private double power;

	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public double getPower() {
		return power;
	}
	public void setPower(double power) {
		this.power = power;
	}
}
