/*
 * Holds the three login strings as a serializable object; all start null, and a fixed
 * serialVersionUID keeps serialized copies readable across compatible field changes.
 */
package com.qt.solarapk.bean;

import java.io.Serializable;

/**
 * @Description: 存储用户登录信息
 * @FileName: UserInfo.java 
 */
public class UserInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * The setter stores the value as given, null or empty included.
	 */
	private String c_token;
	private String c_user_id;
	private String c_user_email;
	
	public String getC_token() {
		return c_token;
	}
	public void setC_token(String c_token) {
		this.c_token = c_token;
	}
	public String getC_user_id() {
		return c_user_id;
	}
	public void setC_user_id(String c_user_id) {
		this.c_user_id = c_user_id;
	}
	public String getC_user_email() {
		return c_user_email;
	}
	public void setC_user_email(String c_user_email) {
		this.c_user_email = c_user_email;
	}

}
