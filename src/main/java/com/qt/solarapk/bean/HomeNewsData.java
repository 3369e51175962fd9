/*
 * Pairs a list of HomeNewsInfo headlines with total_count. The count is a separate field, so
 * nothing here ties it to headlines.size().
 */
package com.qt.solarapk.bean;

import java.util.List;

// 首页头条列表
public class HomeNewsData {
	private List<HomeNewsInfo> headlines;
	private int total_count;

	public List<HomeNewsInfo> getHeadlines() {
		return headlines;
	}
	public void setHeadlines(List<HomeNewsInfo> headlines) {
		this.headlines = headlines;
	}
	public int getTotal_count() {
		return total_count;
	}
	public void setTotal_count(int total_count) {
		this.total_count = total_count;
	}
}
