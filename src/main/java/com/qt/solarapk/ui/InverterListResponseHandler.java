package com.qt.solarapk.ui;

import com.qt.solarapk.utils.LogUtils;

final class InverterListResponseHandler extends com.loopj.android.http.u {
    final InverterListActivity activity;

    InverterListResponseHandler(InverterListActivity activity) {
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
        LogUtils.logTagged("inverters>>>>>", response);
        activity.loadingDialog.dismiss();
        activity.loadInverterList(response);
    }
}
