package com.qt.solarapk.fragment;

import com.loopj.android.http.u;
import com.qt.solarapk.manager.ErrorToaster;
import com.qt.solarapk.utils.LogUtils;

final class PayOrderCallback extends u {
	final PayOrderFragment fragment;

	PayOrderCallback(PayOrderFragment fragment) {
		super();
		this.fragment = fragment;
	}
	@Override
	public final void d() {
		super.d();
		fragment.loadingDialog.show();
	}

	@Override
	public final void b(String response) {
		fragment.loadingDialog.dismiss();
		LogUtils.logTagged("list", response);
		fragment.handleOrdersResponse(response);
	}
	@Override
	public final void a(String response, Throwable e) {
		fragment.loadingDialog.dismiss();
		ErrorToaster.showRequestError(fragment.getActivity(), e);
	}

}
