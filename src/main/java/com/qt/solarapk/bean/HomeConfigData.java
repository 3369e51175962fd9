/*
 * Carries two int switches read as flags, with plain getters and setters and no validation.
 */
package com.qt.solarapk.bean;

import java.io.Serializable;

public class HomeConfigData implements Serializable {
	/**
	 * Both fields are int, not boolean, so values other than 0 or 1 pass through unchanged; a
	 * field never set defaults to 0.
	 */
	private int confitem_home_show_video; // 显示首页视频,值为0,不显示, 1显示
	
	private int confitem_home_show_banner;// 显示首页Banner,值为0,不显示, 1显示

	public int getConfitem_home_show_banner() {
		return confitem_home_show_banner;
	}

	public void setConfitem_home_show_banner(int confitem_home_show_banner) {
		this.confitem_home_show_banner = confitem_home_show_banner;
	}

	public int getConfitem_home_show_video() {
		return confitem_home_show_video;
	}

	public void setConfitem_home_show_video(int confitem_home_show_video) {
		this.confitem_home_show_video = confitem_home_show_video;
	}
	
	
	
}
