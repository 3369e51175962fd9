/*
 * One alarm log entry: device_sn, a start_time string, an int status, and alarm_code and
 * alarm_message strings. Because status is an int, an entry that never had it set reads as 0, a
 * value distinct from the 1 that marks a normal entry.
 */
package com.qt.solarapk.bean;

// 告警日志, status为1表示正常
public class MyLog {
	private String device_sn;
	private String start_time;
	private int status;
	private String alarm_code;
	private String alarm_message;

	public String getDevice_sn() {
		return device_sn;
	}
	public void setDevice_sn(String device_sn) {
		this.device_sn = device_sn;
	}
	public String getStart_time() {
		return start_time;
	}
	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public String getAlarm_code() {
		return alarm_code;
	}
	public void setAlarm_code(String alarm_code) {
		this.alarm_code = alarm_code;
	}
	public String getAlarm_message() {
		return alarm_message;
	}
	public void setAlarm_message(String alarm_message) {
		this.alarm_message = alarm_message;
	}
}
