/*
 * Receives broadcasts in onReceive and ignores each of them; the method body is empty.
 */
package com.qt.solarapk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyPushReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
	}

}
