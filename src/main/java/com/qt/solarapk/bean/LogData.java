/*
 * Wraps a list of MyLog alarm entries in data; it is null until set.
 */
package com.qt.solarapk.bean;

import java.util.List;

// 告警日志返回
public class LogData {
	private List<MyLog> data;

	public List<MyLog> getData() {
		return data;
	}
	public void setData(List<MyLog> data) {
		this.data = data;
	}
}
