/*
 * Describes one product entry with five strings: id, title, pic, share_url and time. The time is
 * kept as text rather than as a date type, so any ordering or formatting is left to the code that
 * reads it.
 */
package com.qt.solarapk.bean;

// 首页产品
public class HomeProductInfo {
	private String id;
	private String title;
	private String pic;
	private String share_url;
	private String time;

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getPic() {
		return pic;
	}
	public void setPic(String pic) {
		this.pic = pic;
	}
	public String getShare_url() {
		return share_url;
	}
	public void setShare_url(String share_url) {
		this.share_url = share_url;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
}
