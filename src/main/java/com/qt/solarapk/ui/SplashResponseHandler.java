/*
 * Handles the welcome-picture request for SplashActivity without any loading dialog. A failure
 * logs the body and calls SplashActivity.showCachedImageAndEnter, and a success logs the body and
 * passes it to SplashActivity.onWelcomePicResponse.
 */
package com.qt.solarapk.ui;

import com.loopj.android.http.TextHttpResponseHandler;
import com.qt.solarapk.utils.LogUtils;
import cz.msebera.android.httpclient.Header;

final class SplashResponseHandler extends TextHttpResponseHandler {
    final SplashActivity activity;

    SplashResponseHandler(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
        LogUtils.logTagged("error>>>", content);
        SplashActivity.showCachedImageAndEnter(activity);
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, String content) {
        LogUtils.logTagged("success>>>", content);
        SplashActivity.onWelcomePicResponse(activity, content);

    }
}
