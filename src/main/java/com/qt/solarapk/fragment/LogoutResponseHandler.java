/*
 * Drives an AboutFragment's loading dialog around a logout request, showing it on start and
 * dismissing it on success or failure. A successful reply is logged and then given to
 * handleLogoutResponse, and a failure is reported through ErrorToaster.
 */
package com.qt.solarapk.fragment;

import com.loopj.android.http.TextHttpResponseHandler;
import cz.msebera.android.httpclient.Header;
import com.qt.solarapk.manager.ErrorToaster;
import com.qt.solarapk.utils.LogUtils;

final class LogoutResponseHandler extends TextHttpResponseHandler {
    final AboutFragment fragment;

    LogoutResponseHandler(AboutFragment fragment) {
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
        LogUtils.logTagged("exit", s);
        fragment.loadingDialog.dismiss();
        fragment.handleLogoutResponse(s);
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String s, Throwable throwable) {
        fragment.loadingDialog.dismiss();
        ErrorToaster.showRequestError(fragment.getActivity(), throwable);
    }
}
