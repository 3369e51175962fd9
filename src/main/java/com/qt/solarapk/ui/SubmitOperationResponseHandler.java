package com.qt.solarapk.ui;

import com.loopj.android.http.u;

final class SubmitOperationResponseHandler extends u {
    final SubmitOperationActivity activity;

    SubmitOperationResponseHandler(SubmitOperationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void d() {
        super.d();
    }

    @Override
    public final void b(String content) {
        SubmitOperationActivity.handleOperationResponse(activity, content);
    }

    @Override
    public final void a(String content, Throwable error) {
    }
}
