/*
 * One service order: title, status_text, an int quantity and amount. amount is a string while
 * quantity is an int, so computing a total needs amount parsed first. quantity defaults to 0 when
 * absent.
 */
package com.qt.solarapk.bean;

// 服务订单
public class PayOrderData {
	private String title;
	private String status_text;
	private int quantity;
	private String amount;

	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getStatus_text() {
		return status_text;
	}
	public void setStatus_text(String status_text) {
		this.status_text = status_text;
	}
	public int getQuantity() {
		return quantity;
	}
	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}
	public String getAmount() {
		return amount;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
}
