/*
 * HTTP text callback for MainActivity's notice request. A successful body is logged and passed to
 * handleNoticeResponse; a failure is ignored, with no dialog or message.
 */
package com.qt.solarapk.ui;

import com.qt.solarapk.utils.LogUtils;
import cz.msebera.android.httpclient.Header;

final class MainNoticeHandler extends com.loopj.android.http.TextHttpResponseHandler {
    final MainActivity activity;

    MainNoticeHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, String response) {
        LogUtils.logTagged("noticeListSuccess", response);
        activity.handleNoticeResponse(response);
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String str, Throwable e) {
    }
}
