/*
 * Holds one WeatherData, the city and its days, in data.
 */
package com.qt.solarapk.bean;

// 天气返回
public class Weather {
	private WeatherData data;

	public WeatherData getData() {
		return data;
	}
	public void setData(WeatherData data) {
		this.data = data;
	}
}
