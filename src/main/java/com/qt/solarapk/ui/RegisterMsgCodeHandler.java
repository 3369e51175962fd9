/*
 * Ties the registration message-code request to RegisterActivity. The loading dialog is shown on
 * start and dismissed on either outcome, and a success logs the body and forwards it to
 * RegisterActivity.onMsgCodeResponse.
 */
package com.qt.solarapk.ui;

import com.loopj.android.http.TextHttpResponseHandler;
import com.qt.solarapk.utils.LogUtils;
import cz.msebera.android.httpclient.Header;

final class RegisterMsgCodeHandler extends TextHttpResponseHandler {
    final RegisterActivity activity;

    RegisterMsgCodeHandler(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        super.onStart();
        activity.loadingDialog.show();
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
        // On failure only the dialog is dismissed; nothing is shown to the user.
        activity.loadingDialog.dismiss();
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, String content) {
        activity.loadingDialog.dismiss();
        LogUtils.logTagged("msgCode", content);
        RegisterActivity.onMsgCodeResponse(activity, content);
    }
}
