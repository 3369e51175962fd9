/*
 * Receives SplashCountdownTask's messages. When a what-0 message finds secondsLeft at exactly
 * zero, it cancels the timer, moves to the next page and finishes the splash screen.
 */
package com.qt.solarapk.ui;

import android.os.Handler;
import android.os.Message;

final class SplashHandler extends Handler {
    final SplashActivity activity;

    SplashHandler(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 0 && activity.secondsLeft == 0) {
            activity.timer.cancel();
            SplashActivity.goToNextPage(activity);
            activity.finish();
        }
    }
}
