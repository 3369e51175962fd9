/*
 * HTTP text callback for UserNoticesDetailsActivity's read request. A successful body is logged
 * and passed to handleReadResponse; a failure is ignored, and no loading dialog is shown either
 * way.
 */
package com.qt.solarapk.ui;

import com.qt.solarapk.utils.LogUtils;
import cz.msebera.android.httpclient.Header;

final class UserNoticesDetailHandler extends com.loopj.android.http.TextHttpResponseHandler {
    final UserNoticesDetailsActivity activity;

    UserNoticesDetailHandler(UserNoticesDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, String response) {
        LogUtils.logTagged("NoticeDetailsSuccess>>>", response);
        UserNoticesDetailsActivity.handleReadResponse(activity, response);
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String str, Throwable e) {
    }
}
