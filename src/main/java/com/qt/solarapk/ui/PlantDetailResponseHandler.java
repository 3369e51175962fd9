package com.qt.solarapk.ui;

import com.qt.solarapk.utils.LogUtils;

final class PlantDetailResponseHandler extends com.loopj.android.http.u {
    final PlantDetailActivity activity;

    PlantDetailResponseHandler(PlantDetailActivity activity) {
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
        LogUtils.logTagged("Recent7failure>>>>", str);
    }

    @Override
    public final void b(String response) {
        activity.loadingDialog.dismiss();
        LogUtils.logTagged("Recent7Success", response);
        activity.loadRecentData(response);
    }
}
