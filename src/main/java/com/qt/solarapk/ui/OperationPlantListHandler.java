/*
 * Passes SubmitOperationActivity's plant-list response to handlePlantList. Unlike the other
 * handlers it shows no loading dialog, and a failed request does nothing.
 */
package com.qt.solarapk.ui;

import com.loopj.android.http.TextHttpResponseHandler;
import cz.msebera.android.httpclient.Header;

final class OperationPlantListHandler extends TextHttpResponseHandler {
    final SubmitOperationActivity activity;

    OperationPlantListHandler(SubmitOperationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, String content) {
        SubmitOperationActivity.handlePlantList(activity, content);
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
    }
}
