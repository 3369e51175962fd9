/*
 * Holds one NearLocationData in data through a plain getter and setter.
 */
package com.qt.solarapk.bean;

// 附近电站返回
public class NearLocation {
	private NearLocationData data;

	public NearLocationData getData() {
		return data;
	}
	public void setData(NearLocationData data) {
		this.data = data;
	}
}
