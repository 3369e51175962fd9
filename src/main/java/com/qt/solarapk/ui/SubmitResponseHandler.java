/*
 * Ties the submit request to SubmitOperationActivity. The loading dialog is shown on start and
 * dismissed on either outcome. Failures are only logged, and a success is logged and passed to
 * SubmitOperationActivity.handleSubmitResult.
 */
package com.qt.solarapk.ui;

import com.loopj.android.http.TextHttpResponseHandler;
import com.qt.solarapk.utils.LogUtils;
import cz.msebera.android.httpclient.Header;

/**
 * 提交信息的成功失败回调
 */
final class SubmitResponseHandler extends TextHttpResponseHandler {
    final SubmitOperationActivity activity;

    SubmitResponseHandler(SubmitOperationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        super.onStart();
        activity.loadingDialog.show();
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
        activity.loadingDialog.dismiss();
        // The user sees no message on failure; the response body goes only to the log.
        LogUtils.logTagged("failure", content);
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, String content) {
        activity.loadingDialog.dismiss();
        LogUtils.logTagged("submit>>>>>", content);
        SubmitOperationActivity.handleSubmitResult(activity, content);
    }
}
