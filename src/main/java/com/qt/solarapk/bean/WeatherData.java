/*
 * Holds a city name, a WeatherInfo for today and a list of further WeatherInfo days. Today sits in
 * its own field apart from list, and nothing here limits how many entries list holds.
 */
package com.qt.solarapk.bean;

import java.util.List;

// 天气: 城市、今天和之后两天
public class WeatherData {
	private String name;
	private WeatherInfo today;
	private List<WeatherInfo> list;

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public WeatherInfo getToday() {
		return today;
	}
	public void setToday(WeatherInfo today) {
		this.today = today;
	}
	public List<WeatherInfo> getList() {
		return list;
	}
	public void setList(List<WeatherInfo> list) {
		this.list = list;
	}
}
