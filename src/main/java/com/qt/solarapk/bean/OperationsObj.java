/*
 * Wraps the work order list in data as OperationsData entries; it is null until set.
 */
package com.qt.solarapk.bean;

import java.util.List;

// 运维工单返回
public class OperationsObj {
	private List<OperationsData> data;

	public List<OperationsData> getData() {
		return data;
	}
	public void setData(List<OperationsData> data) {
		this.data = data;
	}
}
