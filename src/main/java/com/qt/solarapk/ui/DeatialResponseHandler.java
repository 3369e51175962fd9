package com.qt.solarapk.ui;

import com.qt.solarapk.manager.ErrorToaster;
import com.qt.solarapk.utils.LogUtils;

final class DeatialResponseHandler extends com.loopj.android.http.u {
    final DeatialActivity activity;

    DeatialResponseHandler(DeatialActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void d() {
        super.d();
        activity.loadingDialog.show();
    }

    @Override
    public final void b(String response) {
        activity.loadingDialog.dismiss();
        LogUtils.logTagged("inverters", response);
        activity.loadInverters(response);
    }

    @Override
    public final void a(String str, Throwable e) {
        activity.loadingDialog.dismiss();
        ErrorToaster.showRequestError(activity, e);
    }
}
