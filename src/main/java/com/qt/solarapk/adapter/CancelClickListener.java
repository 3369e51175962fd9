/*
 * Dialog button handler whose click does nothing, so the cart item is left as it is.
 */
package com.qt.solarapk.adapter;

import android.content.DialogInterface;

/**
 * 取消点击事件
 *
 */
final class CancelClickListener implements DialogInterface.OnClickListener {

	final CartDeleteClickListener owner;

	CancelClickListener(CartDeleteClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
	}
}
