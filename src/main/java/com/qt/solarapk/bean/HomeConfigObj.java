/*
 * Holds one HomeConfigData in data through a plain getter and setter.
 */
package com.qt.solarapk.bean;

// 首页配置返回
public class HomeConfigObj {
	private HomeConfigData data;

	public HomeConfigData getData() {
		return data;
	}
	public void setData(HomeConfigData data) {
		this.data = data;
	}
}
