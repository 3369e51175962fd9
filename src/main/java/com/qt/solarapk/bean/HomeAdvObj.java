/*
 * Wraps a list of HomeAdvData entries in data; the list stays null until setData runs.
 */
package com.qt.solarapk.bean;

import java.util.List;

// 首页Banner返回
public class HomeAdvObj {
	private List<HomeAdvData> data;

	public List<HomeAdvData> getData() {
		return data;
	}
	public void setData(List<HomeAdvData> data) {
		this.data = data;
	}
}
