package com.qt.solarapk.ui;

import com.qt.solarapk.utils.LogUtils;

final class MainNoticeHandler extends com.loopj.android.http.u {
    final MainActivity activity;

    MainNoticeHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void b(String response) {
        LogUtils.logTagged("noticeListSuccess", response);
        activity.loadNotices(response);
    }

    @Override
    public final void a(String str, Throwable e) {
    }
}
