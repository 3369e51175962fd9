/*
 * Drives the chart request started by PlantDetailFragment.loadChartData. It shows the fragment's
 * separate chart loading dialog when the request starts and dismisses it on either outcome.
 * Successful bodies go to handleChartResponse, and failures are reported through ErrorToaster with
 * the fragment's context.
 */
package com.qt.solarapk.fragment;

import com.loopj.android.http.TextHttpResponseHandler;
import cz.msebera.android.httpclient.Header;
import com.qt.solarapk.manager.ErrorToaster;
import com.qt.solarapk.utils.LogUtils;

final class ChartDataCallback extends TextHttpResponseHandler {
	final PlantDetailFragment fragment;

	ChartDataCallback(PlantDetailFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onStart() {
		super.onStart();
		// Taps outside cannot close the dialog, so it stays up until onSuccess or onFailure
		// dismisses it.
		fragment.chartLoadingDialog.setCanceledOnTouchOutside(false);
		fragment.chartLoadingDialog.show();
	}

	@Override
	public final void onSuccess(int statusCode, Header[] headers, String response) {
		fragment.chartLoadingDialog.dismiss();
		LogUtils.logTagged("chart111", response);
		fragment.handleChartResponse(response);
	}
	@Override
	public final void onFailure(int statusCode, Header[] headers, String response, Throwable e) {
		fragment.chartLoadingDialog.dismiss();
		ErrorToaster.showRequestError(fragment.context, e);
	}

}
