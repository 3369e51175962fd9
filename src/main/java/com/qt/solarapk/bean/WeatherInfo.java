/*
 * One day of weather: date, temperature, status, direction, power and image, all strings.
 * Temperature and power are text rather than numbers, so any comparison or arithmetic on them
 * needs parsing first. Every field stays null until set.
 */
package com.qt.solarapk.bean;

// 一天的天气
public class WeatherInfo {
	private String date;
	private String temperature;
	private String status;
	private String direction;
	private String power;
	private String image;

	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getTemperature() {
		return temperature;
	}
	public void setTemperature(String temperature) {
		this.temperature = temperature;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getDirection() {
		return direction;
	}
	public void setDirection(String direction) {
		this.direction = direction;
	}
	public String getPower() {
		return power;
	}
	public void setPower(String power) {
		this.power = power;
	}
	public String getImage() {
		return image;
	}
	public void setImage(String image) {
		this.image = image;
	}
}
