/*
 * HTTP text callback for WeatherActivity's weather request. It shows loadingDialog on start and
 * closes it on both outcomes. A successful body goes to handleWeatherResponse, and a failure's
 * throwable is reported through ErrorToaster.
 */
package com.qt.solarapk.ui;

import com.qt.solarapk.manager.ErrorToaster;
import com.qt.solarapk.utils.LogUtils;
import cz.msebera.android.httpclient.Header;

final class WeatherResponseHandler extends com.loopj.android.http.TextHttpResponseHandler {
    final WeatherActivity activity;

    WeatherResponseHandler(WeatherActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        super.onStart();
        activity.loadingDialog.show();
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, String response) {
        // The dialog closes before the body is handled, so it is already gone if handling throws.
        activity.loadingDialog.dismiss();
        LogUtils.logTagged("aboutSuccess", response);
        WeatherActivity.handleWeatherResponse(activity, response);
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String str, Throwable e) {
        activity.loadingDialog.dismiss();
        ErrorToaster.showRequestError(activity, e);
    }
}
