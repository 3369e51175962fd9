/*
 * Dialog button handler that asks the ShoppingCartAdapter's action listener to delete the row
 * whose position the owning CartDeleteClickListener holds.
 */
package com.qt.solarapk.adapter;

import android.content.DialogInterface;

/**
 * 购物车内容删除单击事件
 *
 */
final class ConfirmClickListener implements DialogInterface.OnClickListener {
	final CartDeleteClickListener owner;

	ConfirmClickListener(CartDeleteClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		owner.adapter.actionListener.onDelete(owner.position);
	}
}
