/*
 * One entry of the plant list: string plant_id, name, dbconnection, address and image_url, plus
 * peak_power, today_energy and total_energy as doubles. StationListAdapter formats the three
 * doubles to two decimals and highlights the plant whose plant_id equals the stored preference.
 * plant_id must therefore be non-null whenever a row is drawn.
 */
package com.qt.solarapk.bean;

// 电站列表项
public class Plant {
	private String plant_id;
	private String name;
	private String dbconnection;
	private String address;
	/**
	 * The energy doubles default to 0, so a value that was never set shows as "0.00" in the list.
	 */
	private double peak_power;
	private double today_energy;
	private double total_energy;
	private String image_url;

	public String getPlant_id() {
		return plant_id;
	}
	public void setPlant_id(String plant_id) {
		this.plant_id = plant_id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getDbconnection() {
		return dbconnection;
	}
	public void setDbconnection(String dbconnection) {
		this.dbconnection = dbconnection;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public double getPeak_power() {
		return peak_power;
	}
	public void setPeak_power(double peak_power) {
		this.peak_power = peak_power;
	}
	public double getToday_energy() {
		return today_energy;
	}
	public void setToday_energy(double today_energy) {
		this.today_energy = today_energy;
	}
	public double getTotal_energy() {
		return total_energy;
	}
	public void setTotal_energy(double total_energy) {
		this.total_energy = total_energy;
	}
	public String getImage_url() {
		return image_url;
	}
	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}
}
