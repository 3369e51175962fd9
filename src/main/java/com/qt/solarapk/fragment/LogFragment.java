/*
 * Shows the log list for one power station. The station id comes from the constructor, from saved
 * instance state after recreation, or from updatePlant. Each load posts the stored token, user id
 * and station id, and LogResponseHandler passes the body back to handleLogResponse. That method
 * fills the list, shows the empty view, logs the user out on code 406 or shows a server error. The
 * loading dialog is created in onCreateView, so a load must not start before the view exists.
 */
package com.qt.solarapk.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.qt.solarapk.R;
import com.qt.solarapk.adapter.LogListAdapter;
import com.qt.solarapk.bean.LogData;
import com.qt.solarapk.bean.MyLog;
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

@SuppressLint("ValidFragment") public final class LogFragment extends Fragment implements View.OnClickListener {
	private View rootView;
	private ListView logListView;
	private LogListAdapter logAdapter;
	private List<MyLog> logs = new ArrayList<MyLog>();
	private TextView emptyView;
	private RelativeLayout chartTopLayout;
	private TextView titleView;
	private ImageView backButton;
	Dialog loadingDialog;
	/**
	 * Survives recreation only through onSaveInstanceState and onCreate, because the framework
	 * rebuilds the fragment with the no-argument constructor.
	 */
	private String plantId;
	public LogFragment(String plantId) {
		this.plantId = plantId;
	}

	/**
	 * Needed when the framework rebuilds the fragment; plantId then comes from the saved state in
	 * onCreate.
	 */
	public LogFragment() {
	}

	// 重建时取回保存的电站id
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On first creation there is no saved state, so plantId keeps the value from the
		// constructor.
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
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_log, container, false);
		loadingDialog = DialogUtil.createLoadingDialog(getActivity(),"加载中...");

		logListView = (ListView) rootView.findViewById(R.id.lv_plant_log);
		chartTopLayout= (RelativeLayout) rootView.findViewById(R.id.lay_chart_top);
		// The chart header inside the shared layout is not used by this screen.
		chartTopLayout.setVisibility(View.GONE);
		backButton= (ImageView) rootView.findViewById(R.id.iv_common_back);
		titleView= (TextView) rootView.findViewById(R.id.tv_common_title);
		titleView.setText("日志");
		emptyView= (TextView) rootView.findViewById(R.id.tv_log_center_empty);
		backButton.setOnClickListener(this);

		// Loading right after inflation means every new view triggers a fresh request.
		loadLogs();
		return rootView;
	}


	private void loadLogs() {
		RequestParams params = new RequestParams();
		// Missing preferences fall back to "0" for both token and user id, so the request still
		// goes out.
		String token= PrefsUtils.getString(getActivity(),"token","0");
		String userId=PrefsUtils.getString(getActivity(),"user_id","0");
		params.put("token",token);
		params.put("userid",userId);
		// String concatenation turns a null plantId into the text "null" rather than failing.
		params.put("plantid",""+plantId);
		HttpUtils.postWithParams(getActivity(), "https://mb.vendor.example/index.php/plants/plantsalaram?",params,new LogResponseHandler(this));
	}


	/**
	 * Called by LogResponseHandler after it has dismissed the dialog; all result handling runs
	 * here.
	 */
	protected void handleLogResponse(String pResponseString) {
		try {
			JSONObject jsonObject=new JSONObject(pResponseString);
			int errorCode= JsonUtils.getErrorCode(jsonObject);
			if(errorCode==200){//获取成功
				LogData logData=JSON.parseObject(pResponseString,LogData.class);
				// The fragment's log list is replaced with the parsed data each time, and a new
				// adapter is built over it.
				logs=logData.getData();
				// An empty result shows both a toast and the empty view, while a non-empty one
				// hides the empty view.
				if(logs.size()>0){
					emptyView.setVisibility(View.GONE);
					logAdapter = new LogListAdapter(getActivity(), logs);
					logListView.setAdapter(logAdapter);
				}else{
					ToastUtils.showToast(getActivity(),"暂无日志数据");
					emptyView.setVisibility(View.VISIBLE);
				}
			}else if(JsonUtils.getErrorCode(jsonObject)==406){//token失效
				AppUtils.logout(getActivity());
			}else{
				ToastUtils.showToast(getActivity(), getResources().getString(R.string.error_sever));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// A body that is not JSON gets the same server error toast as an unknown code.
			ToastUtils.showToast(getActivity(), getResources().getString(R.string.error_sever));
		}

	}

	/**
	 * Changes the station and reloads at once; it uses loadingDialog, so it must run only after
	 * onCreateView.
	 */
	public void updatePlant(String plantId) {
		this.plantId = plantId;
		loadLogs();
	}

	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.iv_common_back){
			// The back button closes the whole host activity, not just this fragment.
			getActivity().finish();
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
