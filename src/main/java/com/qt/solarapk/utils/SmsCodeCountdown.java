/*
 * Holds the state of an SMS code resend countdown, which CountdownTask and CountdownHandler share
 * through package-private fields. start schedules a daemon Timer that first ticks after 100 ms and
 * then every second. secondsLeft is set to 60 only in the constructor.
 */
package com.qt.solarapk.utils;

import android.content.Context;
import android.os.Handler;
import android.widget.Button;

import java.util.Timer;

/**
 * 文件描述：发送验证码
 */
public final class SmsCodeCountdown {
    Timer timer;
    String originalText;
    Button button;
    int secondsLeft;
    private Context context;
    final Handler handler = new CountdownHandler(this);


    public SmsCodeCountdown(Context context, Button button, String originalText) {
        this.secondsLeft = 60;
        this.context = context;
        this.button = button;
        this.originalText = originalText;
    }

    public void start() {
        this.timer = new Timer(true);
        this.timer.schedule(new CountdownTask(this), 100, 1000);
    }
}
