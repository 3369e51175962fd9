/*
 * Keeps a cart row's ProductCountData choice flag in step with its CheckBox, then reports the new
 * state and row position to the ShoppingCartAdapter's checked listener.
 */
package com.qt.solarapk.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.qt.solarapk.bean.ProductCountData;

final class CheckClickListener implements View.OnClickListener {
	final ProductCountData data;
	final int position;
	final ShoppingCartAdapter adapter;

	CheckClickListener(ShoppingCartAdapter adapter, ProductCountData data, int position) {
		this.adapter = adapter;
		this.data = data;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The flag is written before the listener is called, so the listener already sees the
		// updated data.
		data.setChoosed(((CheckBox) v).isChecked());
		adapter.checkedListener.onItemChecked(position, ((CheckBox) v).isChecked());
	}
}
