package com.qt.solarapk.ui;

import com.qt.solarapk.utils.LogUtils;

final class PartnerResponseHandler extends com.loopj.android.http.u {
    final PartnerActivity activity;

    PartnerResponseHandler(PartnerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void d() {
        super.d();
        activity.loadingDialog.show();
    }

    @Override
    public final void a(String str, Throwable e) {
        activity.loadingDialog.dismiss();
    }

    @Override
    public final void b(String response) {
        activity.loadingDialog.dismiss();
        LogUtils.logTagged("partner>>>>>", response);
        activity.handlePartnerResult(response);
    }
}
