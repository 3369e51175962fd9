package com.qt.solarapk.ui;

final class MoreProductResponseHandler extends com.loopj.android.http.u {
    final MoreProductActivity activity;

    MoreProductResponseHandler(MoreProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void d() {
        super.d();
        activity.loadingDialog.show();
    }

    @Override
    public final void a(String str, Throwable e) {
        activity.loadingDialog.dismiss();
    }

    @Override
    public final void b(String response) {
        activity.loadingDialog.dismiss();
        activity.loadProducts(response);
    }
}
