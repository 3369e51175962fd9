/*
 * Runs on the Timer's background thread once per period: it decrements the shared counter and
 * hands the button update to the owner's Handler as a message with what 1.
 */
package com.qt.solarapk.utils;

import android.os.Message;

import java.util.TimerTask;

final class CountdownTask extends TimerTask {
    final SmsCodeCountdown owner;

    CountdownTask(SmsCodeCountdown countdown) {
        this.owner = countdown;
    }

    @Override
    public void run() {
        this.owner.secondsLeft--;
        Message message = this.owner.handler.obtainMessage();
        message.what = 1;
        this.owner.handler.sendMessage(message);
    }
}
