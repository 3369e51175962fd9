/*
 * A cart line that repeats ProductData's product_id, title, content, cover_pic and price, and adds
 * an int count and a boolean choosed. Unlike ProductData it is Serializable. count and choosed
 * have setters, so the cart can change them in place. A new instance starts with count 0 and
 * choosed false.
 */
package com.qt.solarapk.bean;

import java.io.Serializable;

// 购物车中的产品及数量
public class ProductCountData implements Serializable {
	private String product_id;
	private String title;
	private String content;
	private String cover_pic;
	private double price;
	private int count;
	private boolean choosed;

	public String getProduct_id() {
		return product_id;
	}
	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getCover_pic() {
		return cover_pic;
	}
	public void setCover_pic(String cover_pic) {
		this.cover_pic = cover_pic;
	}
	public double getPrice() {
		return price;
	}
	public void setPrice(double price) {
		this.price = price;
	}
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public boolean isChoosed() {
		return choosed;
	}
	public void setChoosed(boolean choosed) {
		this.choosed = choosed;
	}
}
