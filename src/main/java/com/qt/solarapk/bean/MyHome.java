/*
 * Holds a plant overview with a plant_id and a location split into country, state, city and
 * address1. It also carries three date or time strings, peak power with today's and total energy
 * as doubles, and three allowance values. Every field is a plain field with a getter and setter
 * and nothing is derived, so formatting and units fall to the screens that read it. It is
 * Serializable without a declared serialVersionUID, so its field layout fixes the computed one.
 */
package com.qt.solarapk.bean;

import java.io.Serializable;

// 电站概况, 补贴为"0"时不显示
public class MyHome implements Serializable {
	/**
	 * The id is a string, matching the string plant_id that Plant carries.
	 */
	private String plant_id;
	private String country;
	private String state;
	private String city;
	private String address1;
	/**
	 * The three date and time fields are stored exactly as set; nothing here parses or checks
	 * their format.
	 */
	private String create_date;
	private String electricity_date;
	private String last_update_time;
	/**
	 * These doubles default to 0, so an overview whose values were never set reads as zero rather
	 * than as missing.
	 */
	private double peak_power;
	private double today_energy;
	private double total_energy;
	/**
	 * The allowances are strings, not numbers, so arithmetic on them needs parsing first, and a
	 * missing one stays null.
	 */
	private String country_allowance;
	private String province_allowance;
	private String area_allowance;

	public String getPlant_id() {
		return plant_id;
	}
	public void setPlant_id(String plant_id) {
		this.plant_id = plant_id;
	}
	public String getCountry() {
		return country;
	}
	public void setCountry(String country) {
		this.country = country;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getAddress1() {
		return address1;
	}
	public void setAddress1(String address1) {
		this.address1 = address1;
	}
	public String getCreate_date() {
		return create_date;
	}
	public void setCreate_date(String create_date) {
		this.create_date = create_date;
	}
	public String getElectricity_date() {
		return electricity_date;
	}
	public void setElectricity_date(String electricity_date) {
		this.electricity_date = electricity_date;
	}
	public String getLast_update_time() {
		return last_update_time;
	}
	public void setLast_update_time(String last_update_time) {
		this.last_update_time = last_update_time;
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
	public String getCountry_allowance() {
		return country_allowance;
	}
	public void setCountry_allowance(String country_allowance) {
		this.country_allowance = country_allowance;
	}
	public String getProvince_allowance() {
		return province_allowance;
	}
	public void setProvince_allowance(String province_allowance) {
		this.province_allowance = province_allowance;
	}
	public String getArea_allowance() {
		return area_allowance;
	}
	public void setArea_allowance(String area_allowance) {
		this.area_allowance = area_allowance;
	}
}
