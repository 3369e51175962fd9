/*
 * Ties a request to StarPlantActivity. The loading dialog is shown on start and dismissed on
 * either outcome, and a success passes the body straight to StarPlantActivity.onStarPlantResponse
 * without logging it.
 */
package com.qt.solarapk.ui;

import com.loopj.android.http.TextHttpResponseHandler;
import cz.msebera.android.httpclient.Header;

final class StarPlantResponseHandler extends TextHttpResponseHandler {
    final StarPlantActivity activity;

    StarPlantResponseHandler(StarPlantActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        super.onStart();
        activity.loadingDialog.show();
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
        // Failure only dismisses the dialog; no message is shown.
        activity.loadingDialog.dismiss();
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, String content) {
        activity.loadingDialog.dismiss();
        StarPlantActivity.onStarPlantResponse(activity, content);
    }
}
