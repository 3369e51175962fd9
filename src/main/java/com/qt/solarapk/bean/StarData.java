/*
 * Describes one plant: identity, place, dates, coordinates, running statistics and a list of
 * PlantImage entries, each behind an unchecked getter and setter. Numbers are doubles defaulting
 * to 0.0, so a statistic never filled in looks like a real zero. No serialVersionUID is declared,
 * so the runtime computes one from the class shape, and adding or removing a member breaks reading
 * earlier serialized data.
 */
package com.qt.solarapk.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class StarData implements Serializable{
	private String plant_id;
	/**
	 * Opaque string passed through as received; nothing in this class reads or interprets it.
	 */
	private String db_connection;
	private String name;
	private double peak_power;
	
	private String plant_province;
	private String plant_city;
	private String plant_district;
	
	/**
	 * Both dates are raw strings with no format check, so comparisons or date arithmetic need
	 * parsing first.
	 */
	private String install_date;
	private String electricity_date;
	
	/**
	 * Plain doubles with no range check; an unset pair reads as 0.0, 0.0, which is a valid
	 * position rather than a marker of absence.
	 */
	private double latitude;
	private double longitude;
	
	// 统计信息
	private double current_power; // 当前功率
	
	private double today_energy;  // 当日发电量
	/**
	 * Nothing enforces that today's energy is no more than the month's, the month's no more than
	 * the year's, or the year's no more than the total.
	 */
	private double monthly_energy;
	private double yearly_energy;
	private double total_energy;
	
	/**
	 * No currency or rounding rule applies here, and doubles show binary rounding, for example 0.1
	 * plus 0.2 gives 0.30000000000000004.
	 */
	private double today_income;
	private double total_income;
	
	/**
	 * Null until set; the getter returns this same list, so a caller's changes alter this object.
	 */
	private ArrayList<PlantImage> plant_images;

	public String getDb_connection() {
		return db_connection;
	}

	public void setDb_connection(String db_connection) {
		this.db_connection = db_connection;
	}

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

	public double getPeak_power() {
		return peak_power;
	}

	public void setPeak_power(double peak_power) {
		this.peak_power = peak_power;
	}

	public String getPlant_province() {
		return plant_province;
	}

	public void setPlant_province(String plant_province) {
		this.plant_province = plant_province;
	}

	public String getPlant_city() {
		return plant_city;
	}

	public void setPlant_city(String plant_city) {
		this.plant_city = plant_city;
	}

	public String getPlant_district() {
		return plant_district;
	}

	public void setPlant_district(String plant_district) {
		this.plant_district = plant_district;
	}

	public String getInstall_date() {
		return install_date;
	}

	public void setInstall_date(String install_date) {
		this.install_date = install_date;
	}

	public String getElectricity_date() {
		return electricity_date;
	}

	public void setElectricity_date(String electricity_date) {
		this.electricity_date = electricity_date;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getCurrent_power() {
		return current_power;
	}

	public void setCurrent_power(double current_power) {
		this.current_power = current_power;
	}

	public double getToday_energy() {
		return today_energy;
	}

	public void setToday_energy(double today_energy) {
		this.today_energy = today_energy;
	}

	


	public double getMonthly_energy() {
		return monthly_energy;
	}

	public void setMonthly_energy(double monthly_energy) {
		this.monthly_energy = monthly_energy;
	}

	public double getYearly_energy() {
		return yearly_energy;
	}

	public void setYearly_energy(double yearly_energy) {
		this.yearly_energy = yearly_energy;
	}

	public double getTotal_energy() {
		return total_energy;
	}

	public void setTotal_energy(double total_energy) {
		this.total_energy = total_energy;
	}

	public double getToday_income() {
		return today_income;
	}

	public void setToday_income(double today_income) {
		this.today_income = today_income;
	}

	public double getTotal_income() {
		return total_income;
	}

	public void setTotal_income(double total_income) {
		this.total_income = total_income;
	}

	public ArrayList<PlantImage> getPlant_images() {
		return plant_images;
	}

	public void setPlant_images(ArrayList<PlantImage> plant_images) {
		this.plant_images = plant_images;
	}
	
	

}
