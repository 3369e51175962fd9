/*
 * Holds one InformationContent in data through a plain getter and setter.
 */
package com.qt.solarapk.bean;

// 光伏资讯返回
public class InformationData {
	private InformationContent data;

	public InformationContent getData() {
		return data;
	}
	public void setData(InformationContent data) {
		this.data = data;
	}
}
