/*
 * Forwards the order request's lifecycle to UnpaidOrderFragment. The dialog opens when the request
 * starts and closes on either outcome before anything else runs.
 */
package com.qt.solarapk.fragment;

import com.loopj.android.http.TextHttpResponseHandler;
import cz.msebera.android.httpclient.Header;
import com.qt.solarapk.manager.ErrorToaster;
import com.qt.solarapk.utils.LogUtils;

/**
 * Routes the order request's results to UnpaidOrderFragment. Each path shows or dismisses the
 * fragment's loadingDialog, so that dialog must be set first.
 */
final class UnpaidOrderResponseHandler extends TextHttpResponseHandler {
    final UnpaidOrderFragment fragment;

    UnpaidOrderResponseHandler(UnpaidOrderFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onStart() {
        super.onStart();
        fragment.loadingDialog.show();
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, String s) {
        fragment.loadingDialog.dismiss();
        LogUtils.logTagged("list", s);
        // The HTTP status is not checked here. handleOrderResponse decides the outcome from the
        // body's own error code.
        fragment.handleOrderResponse(s);
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String s, Throwable throwable) {
        fragment.loadingDialog.dismiss();
        // On failure the order list is left unchanged and only the error is shown.
        ErrorToaster.showRequestError(fragment.getActivity(), throwable);
    }
}
