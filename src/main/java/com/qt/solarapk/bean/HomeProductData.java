/*
 * Holds the product list as HomeProductInfo entries in products; it is null until setProducts is
 * called.
 */
package com.qt.solarapk.bean;

import java.util.List;

// 首页产品列表
public class HomeProductData {
	private List<HomeProductInfo> products;

	public List<HomeProductInfo> getProducts() {
		return products;
	}
	public void setProducts(List<HomeProductInfo> products) {
		this.products = products;
	}
}
