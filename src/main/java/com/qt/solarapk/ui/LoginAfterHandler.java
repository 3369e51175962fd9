package com.qt.solarapk.ui;

import com.qt.solarapk.utils.LogUtils;

final class LoginAfterHandler extends com.loopj.android.http.u {
    final LoginActivity activity;

    LoginAfterHandler(LoginActivity activity) {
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
        LogUtils.logTagged("loginafter", response);
        activity.handleLoginAfter(response);
    }
}
