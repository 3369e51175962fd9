/*
 * Shows the paid orders of one plant. onCreateView inflates the list, creates the loading dialog
 * and posts the orders request with the stored token, user id and plant id. PayOrderCallback
 * returns the body to handleOrdersResponse, which rebuilds the shared orders list and binds or
 * refreshes the adapter. The plant id survives recreation through the saved instance state, and
 * the adapter is kept across view rebuilds.
 */
package com.qt.solarapk.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.qt.solarapk.R;
import com.qt.solarapk.adapter.PayOrderListAdapter;
import com.qt.solarapk.bean.PayOrderData;
import com.qt.solarapk.bean.PayOrderObj;
import com.qt.solarapk.manager.DialogUtil;
import com.qt.solarapk.manager.JsonUtils;
import com.qt.solarapk.manager.PrefsUtils;
import com.qt.solarapk.manager.ToastUtils;
import com.qt.solarapk.utils.AppUtils;
import com.qt.solarapk.utils.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 已支付的订单
 */
@SuppressLint("ValidFragment")
public final class PayOrderFragment extends Fragment implements View.OnClickListener {

	private View rootView;
	private ListView listView;

	/**
	 * Owned by this fragment and passed to the adapter, so it is cleared and refilled in place
	 * rather than replaced.
	 */
	private List<PayOrderData> orders = new ArrayList<PayOrderData>();
	private PayOrderListAdapter adapter;
	
	private String plantId;
	Dialog loadingDialog;
	
	/**
	 * Callers pass the plant id here; the no-argument constructor relies on onCreate to restore it
	 * from the saved state.
	 */
	public PayOrderFragment(String plantId){
		this.plantId = plantId;
	}

	public PayOrderFragment() {
	}

	// 重建时取回保存的电站id
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			plantId = savedInstanceState.getString("plantId");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("plantId", plantId);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_pay_order, container,false);
		loadingDialog = DialogUtil.createLoadingDialog(getActivity(), "加载中...");
		
		listView = (ListView) rootView.findViewById(R.id.lv_pay_order);
		// 重建的视图接上已有的数据
		if (adapter != null) {
			// A new ListView after a view rebuild gets the existing adapter, so previously loaded
			// orders show before the new response arrives.
			listView.setAdapter(adapter);
		}

		RequestParams params = new RequestParams();
		
		// "0" is the fallback when no token or user id is stored.
		String token = PrefsUtils.getString(getActivity(), "token", "0");
		String user_id = PrefsUtils.getString(getActivity(), "user_id", "0");
		
		params.put("token", token);
		params.put("userid", user_id);
		// Concatenating with "" always sends a string, so a null plant id is sent as the text
		// "null".
		params.put("plantid", ""+plantId);
		
		HttpUtils.postWithParams(getActivity(),"https://api.plantportal.example/index.php/Op/orders.html?",
				params, new PayOrderCallback(this));
		
		return rootView;
	}
	
protected final void handleOrdersResponse(String response) {
	try {
		JSONObject jsonObject = new JSONObject(response);
		if(JsonUtils.getErrorCode(jsonObject) == 200){
			
			PayOrderObj orderObj = JSON.parseObject(response,PayOrderObj.class);
			// 每次返回的是全部订单
			orders.clear();
			// Only orders whose status text equals the paid label are kept; all others are
			// dropped.
			for(PayOrderData order : orderObj.getData()){
				if(order.getStatus_text().equals("已支付")){
					orders.add(order);
				}
			}
			// The adapter is created on the first non-empty result and only notified after that.
			// An empty result still notifies an existing adapter so that old rows disappear, and
			// then shows a toast.
			if(orders.size() > 0){
				if(adapter == null) {
					adapter = new PayOrderListAdapter(getActivity(), orders);
					listView.setAdapter(adapter);
				}else {
					adapter.notifyDataSetChanged();
				}
			}else{
				if(adapter != null) {
					adapter.notifyDataSetChanged();
				}
				ToastUtils.showToast(getActivity(), "暂无已支付订单");
			}
		}else if(JsonUtils.getErrorCode(jsonObject) == 406){
			AppUtils.logout(getActivity());
		}else{
			ToastUtils.showToast(getActivity(), getResources().getString(R.string.error_sever));
		}
	} catch (JSONException e) {
		e.printStackTrace();
	}
}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		default:
			break;
		}

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	
}
