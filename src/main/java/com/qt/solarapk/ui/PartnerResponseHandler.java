/*
 * HTTP text callback for PartnerActivity's submit request. The loading dialog shows on start and
 * closes on both outcomes, and a successful body is logged and passed to
 * PartnerActivity.handleSubmitResponse.
 */
package com.qt.solarapk.ui;

import com.qt.solarapk.utils.LogUtils;
import cz.msebera.android.httpclient.Header;

final class PartnerResponseHandler extends com.loopj.android.http.TextHttpResponseHandler {
    final PartnerActivity activity;

    PartnerResponseHandler(PartnerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        super.onStart();
        activity.loadingDialog.show();
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String str, Throwable e) {
        // On failure only the dialog closes, and the user sees no message.
        activity.loadingDialog.dismiss();
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, String response) {
        activity.loadingDialog.dismiss();
        LogUtils.logTagged("partner>>>>>", response);
        PartnerActivity.handleSubmitResponse(activity, response);
    }
}
