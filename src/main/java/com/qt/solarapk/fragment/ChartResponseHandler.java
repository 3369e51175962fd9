/*
 * Relays one chart request's life cycle to a StatisticsFragment. The fragment's loading dialog is
 * shown when the request starts and dismissed on either outcome. A successful body is logged and
 * handed to handleChartResponse, and a failure goes to ErrorToaster with the throwable.
 */
package com.qt.solarapk.fragment;

import com.loopj.android.http.TextHttpResponseHandler;
import cz.msebera.android.httpclient.Header;
import com.qt.solarapk.manager.ErrorToaster;
import com.qt.solarapk.utils.LogUtils;

final class ChartResponseHandler extends TextHttpResponseHandler {
    final StatisticsFragment fragment;

    ChartResponseHandler(StatisticsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Touches outside the dialog do not close it while the request runs.
        fragment.loadingDialog.setCanceledOnTouchOutside(false);
        fragment.loadingDialog.show();
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, String s) {
        fragment.loadingDialog.dismiss();
        LogUtils.logTagged("chart", s);
        fragment.handleChartResponse(s);
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String s, Throwable throwable) {
        fragment.loadingDialog.dismiss();
        ErrorToaster.showRequestError(fragment.getActivity(), throwable);
    }
}
