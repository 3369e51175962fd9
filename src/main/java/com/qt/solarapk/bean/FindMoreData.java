/*
 * A plain holder of an int id with a title and subtitle. Unlike the other beans here it is not
 * Serializable, so Java serialization cannot carry it.
 */
package com.qt.solarapk.bean;

public class FindMoreData {
	private int icon_id;
	private String icon_title;
	private String icon_sub_title;
	public int getIcon_id() {
		return icon_id;
	}
	public void setIcon_id(int icon_id) {
		this.icon_id = icon_id;
	}
	public String getIcon_title() {
		return icon_title;
	}
	public void setIcon_title(String icon_title) {
		this.icon_title = icon_title;
	}
	public String getIcon_sub_title() {
		return icon_sub_title;
	}
	public void setIcon_sub_title(String icon_sub_title) {
		this.icon_sub_title = icon_sub_title;
	}

}
