/*
 * Holds one MyUpdate version description in data; it is null until set.
 */
package com.qt.solarapk.bean;

// 版本检查返回
public class Update {
	private MyUpdate data;

	public MyUpdate getData() {
		return data;
	}
	public void setData(MyUpdate data) {
		this.data = data;
	}
}
