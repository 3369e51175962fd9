package com.qt.solarapk.ui;

import com.loopj.android.http.u;
import com.qt.solarapk.utils.LogUtils;

final class SplashResponseHandler extends u {
    final SplashActivity activity;

    SplashResponseHandler(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(String content, Throwable error) {
        LogUtils.logTagged("error>>>", content);
        SplashActivity.handleRequestFailure(activity);
    }

    @Override
    public final void b(String content) {
        LogUtils.logTagged("success>>>", content);
        SplashActivity.handleRequestSuccess(activity, content);

    }
}
