/*
 * Passes a tap on a cart row's plus button to the adapter's action listener, with the row position
 * and that row's displayed count text view.
 */
package com.qt.solarapk.adapter;

import android.view.View;

final class IncreaseClickListener implements View.OnClickListener {
	final int position;
	final ShoppingCartAdapter adapter;
	final ShoppingCartAdapter.CartViewHolder holder;

	IncreaseClickListener(ShoppingCartAdapter adapter, int position, ShoppingCartAdapter.CartViewHolder holder) {
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		adapter.actionListener.onIncrease(position, holder.showNumView);
	}
}
