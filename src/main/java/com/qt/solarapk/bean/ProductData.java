/*
 * One product: product_id, title, content, cover_pic and a double price. Because price is a binary
 * double, sums can carry rounding error; for example, 0.1 + 0.2 evaluates to 0.30000000000000004
 * rather than 0.3. Nothing here formats or rounds the value.
 */
package com.qt.solarapk.bean;

// 运维产品
public class ProductData {
	private String product_id;
	private String title;
	private String content;
	private String cover_pic;
	private double price;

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
}
