package com.qt.solarapk.ui;

import com.loopj.android.http.u;
import com.qt.solarapk.utils.LogUtils;

final class ProductListResponseHandler extends u {
    final ProductListActivity activity;

    ProductListResponseHandler(ProductListActivity productlistactivity) {
        activity = productlistactivity;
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
        LogUtils.logTagged("product>>>>", content);
        ProductListActivity.handleProductListResponse(activity, content);
    }
}
