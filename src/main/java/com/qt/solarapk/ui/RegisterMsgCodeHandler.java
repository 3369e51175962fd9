package com.qt.solarapk.ui;

import com.loopj.android.http.u;
import com.qt.solarapk.utils.LogUtils;

final class RegisterMsgCodeHandler extends u {
    final RegisterActivity activity;

    RegisterMsgCodeHandler(RegisterActivity registeractivity) {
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
        LogUtils.logTagged("msgCode", content);
        RegisterActivity.handleMsgCodeResponse(activity, content);
    }
}
