/*
 * Holds one headline as four strings: title, sub_title, pic and share_url. None of them is parsed
 * or validated, and each stays null until its setter runs.
 */
package com.qt.solarapk.bean;

// 首页头条
public class HomeNewsInfo {
	private String title;
	private String sub_title;
	private String pic;
	private String share_url;

	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getSub_title() {
		return sub_title;
	}
	public void setSub_title(String sub_title) {
		this.sub_title = sub_title;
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
}
