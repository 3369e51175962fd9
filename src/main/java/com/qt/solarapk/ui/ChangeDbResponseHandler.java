package com.qt.solarapk.ui;

import com.loopj.android.http.u;
import com.qt.solarapk.manager.ToastUtils;
import com.qt.solarapk.utils.LogUtils;

final class ChangeDbResponseHandler extends u {
    final PlantListActivity activity;
    final String dbName;
    final String plantId;

    ChangeDbResponseHandler(PlantListActivity activity, String dbName, String plantId) {
        this.activity = activity;
        this.dbName = dbName;
        this.plantId = plantId;
    }

    @Override
    public final void d() {
        super.d();
        activity.loadingDialog.show();
    }

    @Override
    public final void a(String content, Throwable error) {
        activity.loadingDialog.dismiss();
        ToastUtils.showToast(activity, "服务器异常");
    }

    @Override
    public final void b(String content) {
        activity.loadingDialog.dismiss();
        LogUtils.logTagged("changeDb", content);
        PlantListActivity.handleChangeDbResponse(activity, content, dbName, plantId);
    }
}
