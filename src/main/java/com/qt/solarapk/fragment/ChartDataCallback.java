package com.qt.solarapk.fragment;

import com.loopj.android.http.u;
import com.qt.solarapk.manager.ErrorToaster;
import com.qt.solarapk.utils.LogUtils;

final class ChartDataCallback extends u {
	final PlantDetailFragment fragment;

	ChartDataCallback(PlantDetailFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void d() {
		super.d();
		fragment.chartLoadingDialog.setCanceledOnTouchOutside(false);
		fragment.chartLoadingDialog.show();
	}

	@Override
	public final void b(String response) {
		fragment.chartLoadingDialog.dismiss();
		LogUtils.logTagged("chart111", response);
		fragment.handleChartResponse(response);
	}
	@Override
	public final void a(String response, Throwable e) {
		fragment.chartLoadingDialog.dismiss();
		ErrorToaster.showRequestError(fragment.context, e);
	}

}
