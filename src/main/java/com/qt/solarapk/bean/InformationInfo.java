/*
 * Holds one news item as title, pic, time and share_url strings. It implements Serializable
 * without declaring a serialVersionUID, so the JVM derives one from the class shape. Changing the
 * fields can therefore make previously serialized instances unreadable.
 */
package com.qt.solarapk.bean;

import java.io.Serializable;

// 光伏资讯
public class InformationInfo implements Serializable {
	private String title;
	private String pic;
	private String time;
	private String share_url;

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
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getShare_url() {
		return share_url;
	}
	public void setShare_url(String share_url) {
		this.share_url = share_url;
	}
}
