/*
 * Holds the UserInfo in data through a plain getter and setter.
 */
package com.qt.solarapk.bean;

// 登录返回
public class User {
	private UserInfo data;

	public UserInfo getData() {
		return data;
	}
	public void setData(UserInfo data) {
		this.data = data;
	}
}
