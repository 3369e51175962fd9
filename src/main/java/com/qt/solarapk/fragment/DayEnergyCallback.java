/*
 * Handles the day energy request that PlantDetailFragment.loadDayEnergy sends when the user steps
 * to the next or previous day. The shared loading dialog is shown while the request runs. On error
 * code 200 in the JSON body, the day's energy is written into the fragment's today text. Code 406
 * logs the user out, and any other code shows a server error toast.
 */
package com.qt.solarapk.fragment;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.TextHttpResponseHandler;
import cz.msebera.android.httpclient.Header;
import com.qt.solarapk.bean.CurrentEnergy;
import com.qt.solarapk.bean.CurrentEnergyData;
import com.qt.solarapk.manager.JsonUtils;
import com.qt.solarapk.manager.ToastUtils;
import com.qt.solarapk.utils.AppUtils;
import com.qt.solarapk.utils.LogUtils;

import org.json.JSONObject;

final class DayEnergyCallback extends TextHttpResponseHandler {
	final PlantDetailFragment fragment;
	DayEnergyCallback(PlantDetailFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onStart() {
		super.onStart();
		fragment.loadingDialog.show();
	}

	@Override
	public final void onFailure(int statusCode, Header[] headers, String response, Throwable e) {
		fragment.loadingDialog.dismiss();
		// A failure is only logged, with no toast, so the today text keeps its previous value.
		LogUtils.logTagged("energyFailure>>>", response);
	}

	@Override
	public final void onSuccess(int statusCode, Header[] headers, String response) {
		fragment.loadingDialog.dismiss();
		LogUtils.logTagged("energySuccess", response);
		JSONObject object = JsonUtils.parseJsonObject(response);
		if(JsonUtils.getErrorCode(object) == 200){
			CurrentEnergyData energyObj = JSON.parseObject(response,CurrentEnergyData.class);
			CurrentEnergy energy = energyObj.getData();
			// A response without a data object leaves the today text unchanged.
			if(energy != null){
				fragment.todayEnergyText.setText(fragment.decimalFormat.format(energy.getDay_energy()) + "kWh");
			}
		}else if(JsonUtils.getErrorCode(object) == 406){
			AppUtils.logout(fragment.getActivity());
		}else{
			ToastUtils.showToast(fragment.context, "服务器异常");
		}
	}
}
