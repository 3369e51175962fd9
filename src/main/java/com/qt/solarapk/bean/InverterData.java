/*
 * Holds the inverter list in data as MyInverter entries; it is null until set.
 */
package com.qt.solarapk.bean;

import java.util.List;

// 逆变器列表返回
public class InverterData {
	private List<MyInverter> data;

	public List<MyInverter> getData() {
		return data;
	}
	public void setData(List<MyInverter> data) {
		this.data = data;
	}
}
