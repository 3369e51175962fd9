/*
 * Receives the text response of the plant information request and drives
 * PlantInformationActivity's loading dialog: the dialog is shown when the request starts and
 * dismissed on success or failure. Only a success passes the body on, through the activity's
 * static handleNewsResponse.
 */
package com.qt.solarapk.ui;

import com.loopj.android.http.TextHttpResponseHandler;
import com.qt.solarapk.utils.LogUtils;
import cz.msebera.android.httpclient.Header;

final class PlantInformationHandler extends TextHttpResponseHandler {
    final PlantInformationActivity outerActivity;


    PlantInformationHandler(PlantInformationActivity activity) {
        this.outerActivity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        this.outerActivity.loadingDialog.show();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String result, Throwable throwable) {
        this.outerActivity.loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String result) {
        // Logged only while LogUtils.debugEnabled is true.
        LogUtils.logTagged("success>>>", result);
        this.outerActivity.loadingDialog.dismiss();
        PlantInformationActivity.handleNewsResponse(this.outerActivity, result);
    }
}
