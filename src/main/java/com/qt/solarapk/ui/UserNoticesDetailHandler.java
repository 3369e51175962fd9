package com.qt.solarapk.ui;

import com.qt.solarapk.utils.LogUtils;

final class UserNoticesDetailHandler extends com.loopj.android.http.u {
    final UserNoticesDetailsActivity activity;

    UserNoticesDetailHandler(UserNoticesDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void b(String response) {
        LogUtils.logTagged("NoticeDetailsSuccess>>>", response);
        activity.loadNoticeDetail(response);
    }

    @Override
    public final void a(String str, Throwable e) {
    }
}
