/*
 * Holds the MyHome plant overview in data; it is null until setData is called.
 */
package com.qt.solarapk.bean;

// 电站首页返回
public class HomeData {
	private MyHome data;

	public MyHome getData() {
		return data;
	}
	public void setData(MyHome data) {
		this.data = data;
	}
}
