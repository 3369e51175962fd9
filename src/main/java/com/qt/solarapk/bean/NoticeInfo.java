/*
 * One notice: an int id plus type, isread, contents and time strings. isread is a text flag, so a
 * test compares strings such as "0" or "1", and an unset isread is null, which is neither.
 */
package com.qt.solarapk.bean;

// 通知, isread为"0"未读,"1"已读
public class NoticeInfo {
	private int id;
	private String type;
	private String isread;
	private String contents;
	private String time;

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getIsread() {
		return isread;
	}
	public void setIsread(String isread) {
		this.isread = isread;
	}
	public String getContents() {
		return contents;
	}
	public void setContents(String contents) {
		this.contents = contents;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
}
