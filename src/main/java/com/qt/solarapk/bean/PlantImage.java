/*
 * One plant image: an image string and the isfirst flag, also a string. It is Serializable, so
 * instances can be passed whole through Java serialization.
 */
package com.qt.solarapk.bean;

import java.io.Serializable;

// 电站图片, isfirst为"1"的是封面
public class PlantImage implements Serializable {
	private String image;
	private String isfirst;

	public String getImage() {
		return image;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public String getIsfirst() {
		return isfirst;
	}
	public void setIsfirst(String isfirst) {
		this.isfirst = isfirst;
	}
}
