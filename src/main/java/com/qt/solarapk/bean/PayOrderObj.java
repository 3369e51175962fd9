/*
 * Wraps the order list in data as PayOrderData entries; it is null until set.
 */
package com.qt.solarapk.bean;

import java.util.List;

// 服务订单返回
public class PayOrderObj {
	private List<PayOrderData> data;

	public List<PayOrderData> getData() {
		return data;
	}
	public void setData(List<PayOrderData> data) {
		this.data = data;
	}
}
