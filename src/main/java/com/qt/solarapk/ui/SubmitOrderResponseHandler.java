package com.qt.solarapk.ui;

import android.os.Handler;

import com.qt.solarapk.utils.LogUtils;
import cz.msebera.android.httpclient.Header;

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
        activity.submitStates[index] = activity.isSubmitting;

    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, String response) {
        activity.loadingDialog.dismiss();
        activity.isSubmitting = true;
        activity.submitStates[index] = activity.isSubmitting;

        LogUtils.logTagged("submit===", response);

        if (index == activity.cartItems.size() - 1) {
            //finish after 1s
            new Handler().postDelayed(new SubmitDoneRunnable(this), 1000);
        }
    }
}
