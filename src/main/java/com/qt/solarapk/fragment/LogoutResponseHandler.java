package com.qt.solarapk.fragment;

import com.loopj.android.http.u;
import com.qt.solarapk.manager.ErrorToaster;
import com.qt.solarapk.utils.LogUtils;

/**
 * Routes the logout request's results to AboutFragment. Success logs the raw text and closes the
 * dialog before handleLogoutResponse runs.
 */
final class LogoutResponseHandler extends u {
    final AboutFragment fragment;

    LogoutResponseHandler(AboutFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void d() {
        super.d();
        fragment.loadingDialog.show();
    }

    @Override
    public final void b(String s) {
        LogUtils.logTagged("exit", s);
        fragment.loadingDialog.dismiss();
        fragment.handleLogoutResponse(s);
    }

    @Override
    public final void a(String s, Throwable throwable) {
        fragment.loadingDialog.dismiss();
        ErrorToaster.showRequestError(fragment.getActivity(), throwable);
    }
}
