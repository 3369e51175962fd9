/*
 * HTTP text callback for MoreProductActivity's product request. It shows loadingDialog on start,
 * dismisses it on failure or success, and passes a successful body to handleProductsResponse.
 */
package com.qt.solarapk.ui;

import cz.msebera.android.httpclient.Header;

final class MoreProductResponseHandler extends com.loopj.android.http.TextHttpResponseHandler {
    final MoreProductActivity activity;

    MoreProductResponseHandler(MoreProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        super.onStart();
        activity.loadingDialog.show();
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String str, Throwable e) {
        // A failure closes the dialog and does nothing else, so no message is shown.
        activity.loadingDialog.dismiss();
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, String response) {
        activity.loadingDialog.dismiss();
        activity.handleProductsResponse(response);
    }
}
