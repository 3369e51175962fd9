/*
 * Holds one HomeNewsData, the headline list with its count, in data.
 */
package com.qt.solarapk.bean;

// 首页头条返回
public class HomeNewsObj {
	private HomeNewsData data;

	public HomeNewsData getData() {
		return data;
	}
	public void setData(HomeNewsData data) {
		this.data = data;
	}
}
