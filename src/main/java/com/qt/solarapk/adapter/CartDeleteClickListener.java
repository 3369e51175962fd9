/*
 * Handles a click on a cart row's delete control by showing a confirmation dialog built on the
 * adapter's context. It passes itself, carrying the adapter and row position, to both the cancel
 * and the confirm listener.
 */
package com.qt.solarapk.adapter;

import android.app.AlertDialog;
import android.view.View;

final class CartDeleteClickListener implements View.OnClickListener{
	final ShoppingCartAdapter adapter;
	/**
	 * The position is fixed when the listener is created, so it names the row as it stood at bind
	 * time.
	 */
	final int position;

	CartDeleteClickListener(ShoppingCartAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		//提示是否从购物车中删除这些商品
		AlertDialog alertDialog = new AlertDialog.Builder(adapter.context).create();
		alertDialog.setTitle("操作提示");
		alertDialog.setMessage("您确定要将这些商品从购物车中移除吗？");
		alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "取消",new CancelClickListener(this));
		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "确定",new ConfirmClickListener(this));

		alertDialog.show();
	}
}
