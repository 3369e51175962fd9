/*
 * Holds one UserNotice, the notices with their unread count, in data.
 */
package com.qt.solarapk.bean;

// 通知返回
public class NoticeData {
	private UserNotice data;

	public UserNotice getData() {
		return data;
	}
	public void setData(UserNotice data) {
		this.data = data;
	}
}
