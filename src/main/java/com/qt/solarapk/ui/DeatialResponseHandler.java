/*
 * HTTP text callback for DeatialActivity's inverter request. It shows the loading dialog when the
 * request starts and dismisses it on either outcome. A successful body goes to
 * DeatialActivity.handleInverters, and a failure's throwable goes to ErrorToaster.
 */
package com.qt.solarapk.ui;

import com.qt.solarapk.manager.ErrorToaster;
import com.qt.solarapk.utils.LogUtils;
import cz.msebera.android.httpclient.Header;

final class DeatialResponseHandler extends com.loopj.android.http.TextHttpResponseHandler {
    final DeatialActivity activity;

    DeatialResponseHandler(DeatialActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        super.onStart();
        activity.loadingDialog.show();
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, String response) {
        // The dialog is dismissed before the body is handled, so it is already gone if
        // handleInverters throws.
        activity.loadingDialog.dismiss();
        LogUtils.logTagged("inverters", response);
        DeatialActivity.handleInverters(activity, response);
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String str, Throwable e) {
        activity.loadingDialog.dismiss();
        ErrorToaster.showRequestError(activity, e);
    }
}
