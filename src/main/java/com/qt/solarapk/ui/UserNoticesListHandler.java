/*
 * HTTP text callback for UserNoticesActivity's notice list. A successful body is logged and handed
 * to handleNoticesResponse, and a failure does nothing, so the list keeps its current content.
 */
package com.qt.solarapk.ui;

import com.qt.solarapk.utils.LogUtils;
import cz.msebera.android.httpclient.Header;

final class UserNoticesListHandler extends com.loopj.android.http.TextHttpResponseHandler {
    final UserNoticesActivity activity;

    UserNoticesListHandler(UserNoticesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, String response) {
        LogUtils.logTagged("noticeListSuccess", response);
        UserNoticesActivity.handleNoticesResponse(activity, response);
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String str, Throwable e) {
    }
}
