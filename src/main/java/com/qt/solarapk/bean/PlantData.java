/*
 * Wraps the plant list in data as Plant entries; it is null until set.
 */
package com.qt.solarapk.bean;

import java.util.List;

// 电站列表返回
public class PlantData {
	private List<Plant> data;

	public List<Plant> getData() {
		return data;
	}
	public void setData(List<Plant> data) {
		this.data = data;
	}
}
