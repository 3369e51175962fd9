/*
 * Wraps the order list request of PayOrderFragment. The fragment's loading dialog is shown on
 * start and dismissed on either outcome. Successful bodies are handed to handleOrdersResponse, and
 * failures are reported through ErrorToaster using the hosting activity.
 */
package com.qt.solarapk.fragment;

import com.loopj.android.http.TextHttpResponseHandler;
import cz.msebera.android.httpclient.Header;
import com.qt.solarapk.manager.ErrorToaster;
import com.qt.solarapk.utils.LogUtils;

final class PayOrderCallback extends TextHttpResponseHandler {
	final PayOrderFragment fragment;

	PayOrderCallback(PayOrderFragment fragment) {
		super();
		this.fragment = fragment;
	}
	@Override
	public final void onStart() {
		super.onStart();
		fragment.loadingDialog.show();
	}

	@Override
	public final void onSuccess(int statusCode, Header[] headers, String response) {
		fragment.loadingDialog.dismiss();
		LogUtils.logTagged("list", response);
		// Parsing and list updates happen in the fragment; this class only logs the raw body.
		fragment.handleOrdersResponse(response);
	}
	@Override
	public final void onFailure(int statusCode, Header[] headers, String response, Throwable e) {
		fragment.loadingDialog.dismiss();
		ErrorToaster.showRequestError(fragment.getActivity(), e);
	}

}
