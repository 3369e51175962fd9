package com.qt.solarapk.fragment;

import com.loopj.android.http.u;
import com.qt.solarapk.manager.ErrorToaster;
import com.qt.solarapk.utils.LogUtils;

/**
 * Routes the order request's results to PayOrderFragment. Each path shows or dismisses the
 * fragment's loadingDialog, so that dialog must be set first.
 */
final class PayOrderResponseHandler extends u {
    final PayOrderFragment fragment;

    PayOrderResponseHandler(PayOrderFragment fragment1) {
        super();
        fragment = fragment1;
    }

    @Override
    public final void d() {
        super.d();
        fragment.loadingDialog.show();
    }

    @Override
    public final void b(String s) {
        fragment.loadingDialog.dismiss();
        LogUtils.logTagged("list", s);
        fragment.handleOrderResponse(s);
    }

    @Override
    public final void a(String s, Throwable throwable) {
        fragment.loadingDialog.dismiss();
        // On failure the order list is left unchanged and only the error is shown.
        ErrorToaster.showRequestError(fragment.getActivity(), throwable);
    }
}
