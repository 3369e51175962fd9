/*
 * Holds one CurrentEnergy object in data, exposed through a plain getter and setter.
 */
package com.qt.solarapk.bean;

// 当日发电量返回
public class CurrentEnergyData {
	private CurrentEnergy data;

	public CurrentEnergy getData() {
		return data;
	}
	public void setData(CurrentEnergy data) {
		this.data = data;
	}
}
