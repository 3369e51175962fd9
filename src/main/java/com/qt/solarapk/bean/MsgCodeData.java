/*
 * Holds one MsgCodeInfo in data through a plain getter and setter.
 */
package com.qt.solarapk.bean;

// 短信验证码返回
public class MsgCodeData {
	private MsgCodeInfo data;

	public MsgCodeInfo getData() {
		return data;
	}
	public void setData(MsgCodeInfo data) {
		this.data = data;
	}
}
