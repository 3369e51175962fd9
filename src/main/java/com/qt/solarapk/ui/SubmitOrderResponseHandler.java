/*
 * HTTP text callback for one item of a SubmitOrderActivity order, identified by its index into
 * submitStates. It records whether that item succeeded and clears isSubmitting on any failure so
 * the order can be resubmitted. When all items are done, it closes the activity after one second.
 */
package com.qt.solarapk.ui;

import android.os.Handler;

import com.qt.solarapk.manager.ErrorToaster;
import com.qt.solarapk.manager.JsonUtils;
import com.qt.solarapk.manager.ToastUtils;
import com.qt.solarapk.utils.LogUtils;
import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

final class SubmitOrderResponseHandler extends com.loopj.android.http.TextHttpResponseHandler {
    final SubmitOrderActivity activity;
    final int index;

    SubmitOrderResponseHandler(SubmitOrderActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onStart() {
        super.onStart();
        activity.loadingDialog.show();
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String response, Throwable error) {
        activity.loadingDialog.dismiss();
        activity.isSubmitting = false;
        // isSubmitting was just set to false, so this marks the item as not submitted.
        activity.submitStates[index] = activity.isSubmitting;
        ErrorToaster.showRequestError(activity, error);
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, String response) {
        activity.loadingDialog.dismiss();
        // 只有返回200才算下单成功，否则提示并可重新提交
        JSONObject object = JsonUtils.parseJsonObject(response);
        // The item counts as done only when the body parses as JSON and its error code is 200; an
        // unparsable body counts as false.
        activity.submitStates[index] = object != null && JsonUtils.getErrorCode(object) == 200;

        LogUtils.logTagged("submit===", response);
        if (!activity.submitStates[index]) {
            activity.isSubmitting = false;
            ToastUtils.showToast(activity, object != null ? JsonUtils.getErrorMessage(object) : "服务器异常");
            return;
        }

        // 所有商品都下单成功后，1秒后关闭
        for (boolean submitted : activity.submitStates) {
            if (!submitted) {
                return;
            }
        }
        // The loop returns at the first false entry, so only the callback that completes the last
        // pending item gets here. The new Handler uses this callback thread's looper and runs the
        // finish 1000 ms later.
        new Handler().postDelayed(new SubmitDoneRunnable(this), 1000);
    }
}
