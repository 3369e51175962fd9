/*
 * Pairs a list of InformationInfo items with a separate total count; nothing ties total_count to
 * the list size, and news is null until set.
 */
package com.qt.solarapk.bean;

import java.io.Serializable;
import java.util.List;

public class InformationContent implements Serializable{
	
	private List<InformationInfo> news;
	private int total_count;

	public List<InformationInfo> getNews() {
		return news;
	}

	public void setNews(List<InformationInfo> news) {
		this.news = news;
	}

	public int getTotal_count() {
		return total_count;
	}

	public void setTotal_count(int total_count) {
		this.total_count = total_count;
	}

}
