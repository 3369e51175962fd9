/*
 * Holds two raw strings with no parsing or checks, so callers must interpret code_time themselves
 * before comparing times.
 */
package com.qt.solarapk.bean;

import java.io.Serializable;

public class MsgCodeInfo implements Serializable {
	private String system_code; // 短信验证码系统验证码
	private String code_time;   // 下发时间

	public String getSystem_code() {
		return system_code;
	}

	public void setSystem_code(String system_code) {
		this.system_code = system_code;
	}

	public String getCode_time() {
		return code_time;
	}

	public void setCode_time(String code_time) {
		this.code_time = code_time;
	}
	
	
}
