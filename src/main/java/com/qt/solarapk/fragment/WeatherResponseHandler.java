/*
 * Wraps a weather request for AboutFragment by showing its loading dialog on start and dismissing
 * it when the request ends, logging a successful body before it is passed on.
 */
package com.qt.solarapk.fragment;

import com.loopj.android.http.TextHttpResponseHandler;
import cz.msebera.android.httpclient.Header;
import com.qt.solarapk.utils.LogUtils;

/**
 * Passes the weather response to AboutFragment.handleWeatherResponse.
 */
final class WeatherResponseHandler extends TextHttpResponseHandler {
    final AboutFragment fragment;

    WeatherResponseHandler(AboutFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onStart() {
        super.onStart();
        fragment.loadingDialog.show();
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, String s) {
        fragment.loadingDialog.dismiss();
        LogUtils.logTagged("aboutSuccess", s);
        fragment.handleWeatherResponse(s);
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String s, Throwable throwable) {
        // A failed request only closes the dialog; no error is shown and handleWeatherResponse is
        // not called.
        fragment.loadingDialog.dismiss();

    }
}
