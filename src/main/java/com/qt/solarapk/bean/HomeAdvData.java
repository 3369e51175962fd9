/*
 * Carries one image source string, src, with no check on its content.
 */
package com.qt.solarapk.bean;

// 首页Banner图片
public class HomeAdvData {
	private String src;

	public String getSrc() {
		return src;
	}
	public void setSrc(String src) {
		this.src = src;
	}
}
