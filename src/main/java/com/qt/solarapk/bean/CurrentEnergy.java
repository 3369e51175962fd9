/*
 * Holds one day's energy and income as two mutable doubles; both start at 0.0, so an unset value
 * reads as zero.
 */
package com.qt.solarapk.bean;

import java.io.Serializable;

public class CurrentEnergy implements Serializable {
	
	private double day_energy;
	private double day_income;
	
	public double getDay_energy() {
		return day_energy;
	}
	public void setDay_energy(double day_energy) {
		this.day_energy = day_energy;
	}
	public double getDay_income() {
		return day_income;
	}
	public void setDay_income(double day_income) {
		this.day_income = day_income;
	}
	
	
}
