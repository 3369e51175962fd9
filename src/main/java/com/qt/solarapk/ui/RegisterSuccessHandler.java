package com.qt.solarapk.ui;

import com.loopj.android.http.u;
import com.qt.solarapk.utils.LogUtils;

final class RegisterSuccessHandler extends u {
    final RegisterActivity activity;

    RegisterSuccessHandler(RegisterActivity registeractivity) {
        activity = registeractivity;
    }

    @Override
    public final void d() {
        super.d();
        activity.loadingDialog.show();
    }

    @Override
    public final void a(String content, Throwable error) {
        activity.loadingDialog.dismiss();
    }

    @Override
    public final void b(String content) {
        activity.loadingDialog.dismiss();
        LogUtils.logTagged("registerSuccess", content);
        RegisterActivity.handleRegisterResponse(activity, content);
    }
}
