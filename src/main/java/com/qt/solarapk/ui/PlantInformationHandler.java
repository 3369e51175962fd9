package com.qt.solarapk.ui;

import com.loopj.android.http.u;
import com.qt.solarapk.utils.LogUtils;

/**
 * Shows the activity's loading dialog when a request starts and dismisses it on both failure and
 * success.
 */
final class PlantInformationHandler extends u {
    final PlantInformationActivity outerActivity;


    PlantInformationHandler(PlantInformationActivity activity) {
        this.outerActivity = activity;
    }

    @Override
    public void d() {
        super.d();
        this.outerActivity.loadingDialog.show();
    }

    @Override
    public void a(String result, Throwable throwable) {
        this.outerActivity.loadingDialog.dismiss();
    }

    @Override
    public void b(String result) {
        LogUtils.logTagged("success>>>", result);
        this.outerActivity.loadingDialog.dismiss();
        // The dialog is closed before the result is handed to the activity.
        PlantInformationActivity.access$1800(this.outerActivity, result);
    }
}
