/*
 * Shows an AboutFragment's loading dialog while an update request runs and dismisses it on either
 * outcome. The type given at construction goes back unchanged, together with the logged body, to
 * handleUpdateResponse, so each request carries its own value to the fragment. Failures are
 * reported through ErrorToaster.
 */
package com.qt.solarapk.fragment;

import com.loopj.android.http.TextHttpResponseHandler;
import cz.msebera.android.httpclient.Header;
import com.qt.solarapk.manager.ErrorToaster;
import com.qt.solarapk.utils.LogUtils;

final class UpdateResponseHandler extends TextHttpResponseHandler {
    final AboutFragment fragment;
    final int type;

    UpdateResponseHandler(AboutFragment fragment, int type) {
        super();
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public final void onStart() {
        super.onStart();
        fragment.loadingDialog.show();
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, String s) {
        fragment.loadingDialog.dismiss();
        LogUtils.logTagged("update", s);
        fragment.handleUpdateResponse(s, type);
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String s, Throwable throwable) {
        fragment.loadingDialog.dismiss();
        ErrorToaster.showRequestError(fragment.getActivity(), throwable);
    }
}
