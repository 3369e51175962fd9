/*
 * Handles the nearby-stations reply for MapNearbyFragment. Both outcomes dismiss the fragment's
 * loading dialog first. A failure is reported through ErrorToaster, and a received body is parsed
 * and routed by the error code JsonUtils reads from it.
 */
package com.qt.solarapk.fragment;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.TextHttpResponseHandler;
import cz.msebera.android.httpclient.Header;
import com.qt.solarapk.bean.NearLocation;
import com.qt.solarapk.bean.NearLocationData;
import com.qt.solarapk.manager.ErrorToaster;
import com.qt.solarapk.manager.JsonUtils;
import com.qt.solarapk.manager.PrefsUtils;
import com.qt.solarapk.manager.ToastUtils;
import com.qt.solarapk.ui.LoginActivity;
import com.qt.solarapk.utils.AppUtils;
import com.qt.solarapk.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class NearbyResponseHandler extends TextHttpResponseHandler {
    final MapNearbyFragment fragment;

    NearbyResponseHandler(MapNearbyFragment fragment) {
        super();
        this.fragment = fragment;
    }

    // 请求失败
    @Override
    public final void onFailure(int statusCode, Header[] headers, String s, Throwable throwable) {
        fragment.loadingDialog.dismiss();
        ErrorToaster.showRequestError(fragment.getActivity(), throwable);
    }

    // 收到服务器返回的数据
    @Override
    public final void onSuccess(int statusCode, Header[] headers, String s) {
        fragment.loadingDialog.dismiss();
        LogUtils.logTagged("mapnearby", s);
        JSONObject jsonobject = null;
        try {
            jsonobject = new JSONObject(s);
            // For code 200 the whole body is parsed again with fastjson into NearLocation; a null
            // data part leaves the map untouched.
            if (JsonUtils.getErrorCode(jsonobject) == 200) {
                NearLocation nearlocation = JSON.parseObject(s, NearLocation.class);
                NearLocationData nearlocationdata = nearlocation.getData();
				if(nearlocationdata!=null) {
					fragment.showNearbyLocations(nearlocationdata);
				}
            } else if (JsonUtils.getErrorCode(jsonobject) == 406) {
                AppUtils.logout(fragment.getActivity());
            } else if (!PrefsUtils.getBoolean(fragment.getActivity(), "isLogin")) {
				ToastUtils.showToast(fragment.getActivity(), "请重新登录");
                fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
                fragment.getActivity().finish();
            } else {
				ToastUtils.showToast(fragment.getActivity(),"服务器异常");
            }
        } catch (JSONException e) {
            // A body that is not valid JSON is only printed; the dialog is already gone and
            // nothing else is shown.
            e.printStackTrace();
        }
    }
}
