package com.qt.solarapk.fragment;

import com.loopj.android.http.u;
import com.qt.solarapk.utils.LogUtils;

/**
 * Passes the about response to AboutFragment's static handler.
 */
final class WeatherResponseHandler extends u {
    final AboutFragment fragment;

    WeatherResponseHandler(AboutFragment fragment) {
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
        fragment.loadingDialog.dismiss();
        LogUtils.logTagged("aboutSuccess", s);
        AboutFragment.handleAboutResponse(fragment, s);
    }

    @Override
    public final void a(String s, Throwable throwable) {
        // A failed request only closes the dialog; no message is shown.
        fragment.loadingDialog.dismiss();

    }
}
