package com.qt.solarapk.ui;

import android.content.Context;

import com.loopj.android.http.u;
import com.qt.solarapk.manager.ErrorToaster;
import com.qt.solarapk.utils.LogUtils;

final class PlantListResponseHandler extends u {
    final PlantListActivity activity;
    final Context context;

    PlantListResponseHandler(PlantListActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final void d() {
        super.d();
        activity.loadingDialog.show();
    }

    @Override
    public final void b(String content) {
        activity.loadingDialog.dismiss();
        LogUtils.logTagged("plantlist", content);
        PlantListActivity.handlePlantListResponse(activity, content);
    }

    @Override
    public final void a(String content, Throwable error) {
        activity.loadingDialog.dismiss();
        ErrorToaster.showRequestError(context, error);
    }
}
