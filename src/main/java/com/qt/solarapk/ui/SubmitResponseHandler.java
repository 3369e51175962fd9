package com.qt.solarapk.ui;

import com.loopj.android.http.u;
import com.qt.solarapk.utils.LogUtils;

/**
 * 提交信息的成功失败回调
 */
final class SubmitResponseHandler extends u {
    final SubmitOperationActivity activity;

    SubmitResponseHandler(SubmitOperationActivity activity) {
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
        LogUtils.logTagged("failure", content);
    }

    @Override
    public final void b(String content) {
        activity.loadingDialog.dismiss();
        LogUtils.logTagged("submit>>>>>", content);
        SubmitOperationActivity.handleSubmitResponse(activity, content);
    }
}
