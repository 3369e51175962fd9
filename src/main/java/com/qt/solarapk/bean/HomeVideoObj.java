/*
 * Wraps the video list in data as HomeVideoData entries, each carrying its own order_num.
 */
package com.qt.solarapk.bean;

import java.util.List;

// 首页视频返回
public class HomeVideoObj {
	private List<HomeVideoData> data;

	public List<HomeVideoData> getData() {
		return data;
	}
	public void setData(List<HomeVideoData> data) {
		this.data = data;
	}
}
