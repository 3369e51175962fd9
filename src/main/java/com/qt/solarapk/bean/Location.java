/*
 * Describes a plant for map display: a name, latitude and longitude kept as strings, and
 * total_energy and total_income as doubles. The coordinates are text, so code that parses them as
 * numbers must handle an empty string as well as null. The two doubles default to 0 when never
 * set.
 */
package com.qt.solarapk.bean;

import java.io.Serializable;

// 地图上的电站, 经纬度可为""
public class Location implements Serializable {
	private String name;
	private String latitude;
	private String longitude;
	private double total_energy;
	private double total_income;

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getLatitude() {
		return latitude;
	}
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
	public String getLongitude() {
		return longitude;
	}
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
	public double getTotal_energy() {
		return total_energy;
	}
	public void setTotal_energy(double total_energy) {
		this.total_energy = total_energy;
	}
	public double getTotal_income() {
		return total_income;
	}
	public void setTotal_income(double total_income) {
		this.total_income = total_income;
	}
}
