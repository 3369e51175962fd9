/*
 * Loads the plant summary for PlantDetailFragment and shows the shared loading dialog while the
 * request runs. On error code 200, the parsed MyHome is stored in fragment.home and message 0 is
 * posted so that ChartHandler fills the summary views. Code 406 logs the user out, other codes
 * show a toast, and transport failures go to ErrorToaster.
 */
package com.qt.solarapk.fragment;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.TextHttpResponseHandler;
import cz.msebera.android.httpclient.Header;
import com.qt.solarapk.bean.HomeData;
import com.qt.solarapk.manager.ErrorToaster;
import com.qt.solarapk.manager.JsonUtils;
import com.qt.solarapk.utils.AppUtils;
import com.qt.solarapk.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class HomeDataCallback extends TextHttpResponseHandler {
	final PlantDetailFragment fragment;
	HomeDataCallback(PlantDetailFragment fragment) {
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
		LogUtils.logTagged("home", response);
		try {
			JSONObject rootObject = new JSONObject(response);
			if (JsonUtils.getErrorCode(rootObject) == 200) {
				HomeData homeObj = JSON.parseObject(response,HomeData.class);
				// home must be assigned before the message is sent, because handler case 0 reads
				// it; a non-null home also enables the plant info tap in the fragment.
				fragment.home = homeObj.getData();
				fragment.handler.sendEmptyMessage(0);
			}else if(JsonUtils.getErrorCode(rootObject) == 406){
				AppUtils.logout(fragment.getActivity());
			}else{
				Toast.makeText(fragment.context, " 服务器异常", Toast.LENGTH_SHORT).show();
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	@Override
	public final void onFailure(int statusCode, Header[] headers, String response, Throwable e) {
		fragment.loadingDialog.dismiss();
		ErrorToaster.showRequestError(fragment.context, e);
	}
	
	
}
