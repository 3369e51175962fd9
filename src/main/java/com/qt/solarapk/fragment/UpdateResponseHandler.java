package com.qt.solarapk.fragment;

import com.loopj.android.http.u;
import com.qt.solarapk.manager.ErrorToaster;
import com.qt.solarapk.utils.LogUtils;

/**
 * Routes this request's results to AboutFragment.handleUpdateResponse, and every path closes the
 * loading dialog it shows.
 */
final class UpdateResponseHandler extends u {
    final AboutFragment fragment;
    /**
     * Passed unchanged to handleUpdateResponse along with the response text.
     */
    final int type;

    UpdateResponseHandler(AboutFragment fragment, int type) {
        super();
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public final void d() {
        super.d();
        fragment.loadingDialog.show();
    }

    @Override
    public final void b(String s) {
        fragment.loadingDialog.dismiss();
        LogUtils.logTagged("update", s);
        fragment.handleUpdateResponse(s, type);
    }

    @Override
    public final void a(String s, Throwable throwable) {
        fragment.loadingDialog.dismiss();
        ErrorToaster.showRequestError(fragment.getActivity(), throwable);
    }
}
