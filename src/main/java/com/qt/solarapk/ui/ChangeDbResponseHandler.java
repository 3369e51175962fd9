/*
 * Relays one change-db request's lifecycle back to PlantListActivity. The activity's loading
 * dialog is shown when the request starts and dismissed on either outcome. A failure only shows a
 * server-error toast, and a success logs the body and passes it, with the plant id and name
 * captured at construction, to PlantListActivity.onChangeDbResponse.
 */
package com.qt.solarapk.ui;

import com.loopj.android.http.TextHttpResponseHandler;
import com.qt.solarapk.manager.ToastUtils;
import com.qt.solarapk.utils.LogUtils;
import cz.msebera.android.httpclient.Header;

final class ChangeDbResponseHandler extends TextHttpResponseHandler {
    final PlantListActivity activity;
    /**
     * Held only so onSuccess can forward them unchanged to the activity.
     */
    final String plantId;
    final String plantName;

    ChangeDbResponseHandler(PlantListActivity activity, String plantId, String plantName) {
        this.activity = activity;
        this.plantId = plantId;
        this.plantName = plantName;
    }

    @Override
    public final void onStart() {
        super.onStart();
        activity.loadingDialog.show();
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
        activity.loadingDialog.dismiss();
        ToastUtils.showToast(activity, "服务器异常");
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, String content) {
        activity.loadingDialog.dismiss();
        LogUtils.logTagged("changeDb", content);
        PlantListActivity.onChangeDbResponse(activity, content, plantId, plantName);
    }
}
