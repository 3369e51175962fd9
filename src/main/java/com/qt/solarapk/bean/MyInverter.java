/*
 * Carries one device's identifiers and latest readings as a serializable value object, with a
 * getter and setter per field and no logic. Every reading, including energy, current, voltage,
 * power and temperature, is a String, so callers must parse it before any arithmetic and handle
 * null for any field never set.
 */
package com.qt.solarapk.bean;

import java.io.Serializable;

// 逆变器实体类
public class MyInverter implements Serializable {
	/**
	 * A fixed serialVersionUID keeps earlier serialized instances readable after recompiling, as
	 * long as field changes stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String plant_id;              // 电站id
	private String device_id;             // 设备id
	private String datalogger_sn;         // 采集器id
	private String device_sn;             // 逆变器id
	private String manufacturer;          // 逆变器制造商
	private String model;                 // 逆变器型号
	/**
	 * Free-form string; no set of allowed values is enforced here.
	 */
	private String type;
	/**
	 * Kept as text, so no time format is checked, and ordering by string comparison works only if
	 * the sender uses a sortable format.
	 */
	private String last_update_time;      // 数据更新时间
	/**
	 * Unlike the double energy fields in StarData, this is a String, so values need conversion
	 * before the two types can be compared.
	 */
	private String today_energy;          // 当日发电量
	private String total_energy;          // 总发电量
	
	private String ipv1;          // 直流电流
	/**
	 * Second channel beside ipv1; the two are independent and either may be null.
	 */
	private String ipv2;
	
	private String vpv1;          // 直流电压
	/**
	 * Pairs with vpv1 in the same way ipv2 pairs with ipv1.
	 */
	private String vpv2;
	
	private String iac1;          // 交流电流
	private String vdw;          // 交流电压
	
	/**
	 * No units are stated in this class, so a caller has to know the sender's convention before
	 * scaling or displaying the value.
	 */
	private String power;        // 交流功率
	
	private String srq_temperature;    // 逆变器温度
	private String jx_temperature;    //  机箱温度

	public String getPlant_id() {
		return plant_id;
	}

	public void setPlant_id(String plant_id) {
		this.plant_id = plant_id;
	}

	public String getDevice_id() {
		return device_id;
	}

	public void setDevice_id(String device_id) {
		this.device_id = device_id;
	}

	public String getDatalogger_sn() {
		return datalogger_sn;
	}

	public void setDatalogger_sn(String datalogger_sn) {
		this.datalogger_sn = datalogger_sn;
	}

	public String getDevice_sn() {
		return device_sn;
	}

	public void setDevice_sn(String device_sn) {
		this.device_sn = device_sn;
	}

	public String getManufacturer() {
		return manufacturer;
	}

	public void setManufacturer(String manufacturer) {
		this.manufacturer = manufacturer;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getLast_update_time() {
		return last_update_time;
	}

	public void setLast_update_time(String last_update_time) {
		this.last_update_time = last_update_time;
	}

	public String getToday_energy() {
		return today_energy;
	}

	public void setToday_energy(String today_energy) {
		this.today_energy = today_energy;
	}

	public String getTotal_energy() {
		return total_energy;
	}

	public void setTotal_energy(String total_energy) {
		this.total_energy = total_energy;
	}

	public String getIpv1() {
		return ipv1;
	}

	public void setIpv1(String ipv1) {
		this.ipv1 = ipv1;
	}

	public String getIpv2() {
		return ipv2;
	}

	public void setIpv2(String ipv2) {
		this.ipv2 = ipv2;
	}

	public String getVpv1() {
		return vpv1;
	}

	public void setVpv1(String vpv1) {
		this.vpv1 = vpv1;
	}

	public String getVpv2() {
		return vpv2;
	}

	public void setVpv2(String vpv2) {
		this.vpv2 = vpv2;
	}

	public String getIac1() {
		return iac1;
	}

	public void setIac1(String iac1) {
		this.iac1 = iac1;
	}

	public String getVdw() {
		return vdw;
	}

	public void setVdw(String vdw) {
		this.vdw = vdw;
	}

	public String getPower() {
		return power;
	}

	public void setPower(String power) {
		this.power = power;
	}

	public String getSrq_temperature() {
		return srq_temperature;
	}

	public void setSrq_temperature(String srq_temperature) {
		this.srq_temperature = srq_temperature;
	}

	public String getJx_temperature() {
		return jx_temperature;
	}

	public void setJx_temperature(String jx_temperature) {
		this.jx_temperature = jx_temperature;
	}

}
