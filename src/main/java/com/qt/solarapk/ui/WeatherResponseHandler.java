package com.qt.solarapk.ui;

import com.qt.solarapk.utils.LogUtils;

final class WeatherResponseHandler extends com.loopj.android.http.u {
    final WeatherActivity activity;

    WeatherResponseHandler(WeatherActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void d() {
        super.d();
        activity.loadingDialog.show();
    }

    @Override
    public final void b(String response) {
        activity.loadingDialog.dismiss();
        LogUtils.logTagged("aboutSuccess", response);
        activity.loadWeather(response);
    }

    @Override
    public final void a(String str, Throwable e) {
        activity.loadingDialog.dismiss();
    }
}
