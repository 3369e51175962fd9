/*
 * Forwards a tap on a product row's cart icon to the ProductAdapter's add-to-cart listener,
 * passing the row position and that row's image view.
 */
package com.qt.solarapk.adapter;

import android.view.View;

import com.qt.solarapk.utils.LogUtils;

/**
 * 加入购物车监听
 *
 */
final class AddToCartClickListener implements View.OnClickListener {
	final ProductAdapter adapter;
	final int position;
	final ProductAdapter.ProductViewHolder holder;

	AddToCartClickListener(ProductAdapter adapter, int position, ProductAdapter.ProductViewHolder holder) {
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}
	
	@Override
	public void onClick(View v) {
		LogUtils.logDebug("加入购物车"+position);
		// The listener is optional; with none set, the tap is only logged.
		if (null != adapter.onAddToCartListener)
			adapter.onAddToCartListener.onAddToCart(position, holder.headView);
	}
}
