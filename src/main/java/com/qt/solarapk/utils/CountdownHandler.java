/*
 * Applies the SMS countdown to the button on the Handler's thread. Each message with what 1, sent
 * by CountdownTask, shows the remaining seconds on a disabled button. Once the count is no longer
 * positive, it stops the timer and restores the button's text, size and enabled state.
 */
package com.qt.solarapk.utils;

import android.os.Handler;
import android.os.Message;

final class CountdownHandler extends Handler {
    final SmsCodeCountdown owner;

    CountdownHandler(SmsCodeCountdown countdown) {
        this.owner = countdown;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            if (this.owner.secondsLeft > 0) {
                this.owner.button.setEnabled(false);
                this.owner.button.setText(this.owner.secondsLeft + "秒后重新发送");
                this.owner.button.setTextSize(10.0f);
                return;
            }
            this.owner.timer.cancel();
            this.owner.button.setEnabled(true);
            this.owner.button.setText(this.owner.originalText);
            this.owner.button.setTextSize(14.0f);
        }
    }
}
