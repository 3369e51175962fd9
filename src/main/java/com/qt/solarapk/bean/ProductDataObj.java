/*
 * Wraps the product list in data as ProductData entries; it is null until set.
 */
package com.qt.solarapk.bean;

import java.util.List;

// 运维产品列表返回
public class ProductDataObj {
	private List<ProductData> data;

	public List<ProductData> getData() {
		return data;
	}
	public void setData(List<ProductData> data) {
		this.data = data;
	}
}
