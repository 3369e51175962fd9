/*
 * Holds one HomeProductData, the products list, in data.
 */
package com.qt.solarapk.bean;

// 首页产品返回
public class HomeProductObj {
	private HomeProductData data;

	public HomeProductData getData() {
		return data;
	}
	public void setData(HomeProductData data) {
		this.data = data;
	}
}
