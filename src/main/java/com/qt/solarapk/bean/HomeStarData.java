/*
 * Holds StarData entries in data, typed as ArrayList rather than List, so setData only accepts an
 * ArrayList.
 */
package com.qt.solarapk.bean;

import java.util.ArrayList;

// 明星电站返回
public class HomeStarData {
	private ArrayList<StarData> data;

	public ArrayList<StarData> getData() {
		return data;
	}
	public void setData(ArrayList<StarData> data) {
		this.data = data;
	}
}
