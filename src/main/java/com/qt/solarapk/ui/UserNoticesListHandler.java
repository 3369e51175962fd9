package com.qt.solarapk.ui;

import com.qt.solarapk.utils.LogUtils;

final class UserNoticesListHandler extends com.loopj.android.http.u {
    final UserNoticesActivity activity;

    UserNoticesListHandler(UserNoticesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void b(String response) {
        LogUtils.logTagged("noticeListSuccess", response);
        activity.loadNoticeList(response);
    }

    @Override
    public final void a(String str, Throwable e) {
    }
}
