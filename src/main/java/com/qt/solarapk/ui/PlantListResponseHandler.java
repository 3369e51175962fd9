/*
 * Drives the UI for the plant-list request. onStart shows the activity's loading dialog, and
 * onSuccess or onFailure dismisses it. A success passes the body to
 * PlantListActivity.onPlantListResponse and a failure shows a request-error toast. onFinish, which
 * the library calls after either outcome, clears the activity's refreshing flag and stops the
 * refresh icon's animation.
 */
package com.qt.solarapk.ui;

import android.content.Context;

import com.loopj.android.http.TextHttpResponseHandler;
import com.qt.solarapk.manager.ErrorToaster;
import com.qt.solarapk.utils.LogUtils;
import cz.msebera.android.httpclient.Header;

final class PlantListResponseHandler extends TextHttpResponseHandler {
    final PlantListActivity activity;
    /**
     * Used only for the error toast; every other step goes through the activity.
     */
    final Context context;

    PlantListResponseHandler(PlantListActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final void onStart() {
        super.onStart();
        activity.loadingDialog.show();
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, String content) {
        activity.loadingDialog.dismiss();
        LogUtils.logTagged("plantlist", content);
        PlantListActivity.onPlantListResponse(activity, content);
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
        activity.loadingDialog.dismiss();
        ErrorToaster.showRequestError(context, error);
    }

    // 无论结果如何都结束刷新，之后可以再次刷新
    @Override
    public final void onFinish() {
        activity.refreshing = false;
        activity.refreshIcon.clearAnimation();
    }
}
