/*
 * Carries LoginActivity's plant-list request. It shows the activity's loading dialog on start and
 * dismisses it on either outcome. A successful body goes to LoginActivity.handlePlantListResponse.
 */
package com.qt.solarapk.ui;

import com.qt.solarapk.utils.LogUtils;
import cz.msebera.android.httpclient.Header;

final class LoginPlantListHandler extends com.loopj.android.http.TextHttpResponseHandler {
    final LoginActivity activity;

    LoginPlantListHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        super.onStart();
        activity.loadingDialog.show();
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String str, Throwable e) {
        activity.loadingDialog.dismiss();
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, String response) {
        activity.loadingDialog.dismiss();
        LogUtils.logTagged("loginafter", response);
        // The HTTP status is not inspected; the body is handed on as received.
        LoginActivity.handlePlantListResponse(activity, response);
    }
}
