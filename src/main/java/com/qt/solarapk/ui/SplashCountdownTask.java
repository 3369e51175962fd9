/*
 * Timer tick that decrements SplashActivity.secondsLeft and posts a what-0 message, so the
 * activity's handler checks for zero on its own thread.
 */
package com.qt.solarapk.ui;

import android.os.Message;

import java.util.TimerTask;

final class SplashCountdownTask extends TimerTask {
    final SplashActivity activity;

    SplashCountdownTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.secondsLeft--;
        Message message = new Message();
        message.what = 0;
        activity.handler.sendMessage(message);
    }
}
