package com.qt.solarapk.ui;

import com.loopj.android.http.u;

final class StarPlantResponseHandler extends u {
    final StarPlantActivity activity;

    StarPlantResponseHandler(StarPlantActivity activity) {
        this.activity = activity;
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
        StarPlantActivity.handleStarPlantResponse(activity, content);
    }
}
