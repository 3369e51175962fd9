/*
 * Describes an available version through verCode, verName, url, desc and forceUpdate. All five are
 * strings, the version code and force flag included, so comparing versions or testing the flag
 * needs parsing or a string comparison by the caller.
 */
package com.qt.solarapk.bean;

// 新版本信息
public class MyUpdate {
	private String verCode;
	private String verName;
	private String url;
	private String desc;
	private String forceUpdate;

	public String getVerCode() {
		return verCode;
	}
	public void setVerCode(String verCode) {
		this.verCode = verCode;
	}
	public String getVerName() {
		return verName;
	}
	public void setVerName(String verName) {
		this.verName = verName;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public String getForceUpdate() {
		return forceUpdate;
	}
	public void setForceUpdate(String forceUpdate) {
		this.forceUpdate = forceUpdate;
	}
}
