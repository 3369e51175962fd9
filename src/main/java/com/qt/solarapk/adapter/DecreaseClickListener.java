/*
 * Passes a tap on a cart row's minus button to the adapter's action listener, along with the row
 * position and that row's displayed count text view.
 */
package com.qt.solarapk.adapter;

import android.view.View;

/**
 * 数量减少按钮监听
 *
 */
final class DecreaseClickListener implements View.OnClickListener {
	
	final int position;
	final ShoppingCartAdapter adapter;
	final ShoppingCartAdapter.CartViewHolder holder;

	DecreaseClickListener(ShoppingCartAdapter adapter, int position, ShoppingCartAdapter.CartViewHolder holder) {
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		adapter.actionListener.onDecrease(position, holder.showNumView);
	}
}
