/*
 * Describes one video with a title, a url string and an int order_num. order_num is only stored
 * here and defaults to 0 when never set.
 */
package com.qt.solarapk.bean;

// 首页视频
public class HomeVideoData {
	private String title;
	private String url;
	private int order_num;

	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public int getOrder_num() {
		return order_num;
	}
	public void setOrder_num(int order_num) {
		this.order_num = order_num;
	}
}
