/*
 * Shows the user's power plants in a list and lets them pick one. initView sends the list request,
 * and its response handler passes the JSON to onPlantListResponse, which replaces plants and
 * builds a new adapter from it. Tapping the refresh icon spins it and repeats the request; the
 * refreshing flag stops overlapping loads. Tapping a row asks the server to switch to that plant's
 * database. onChangeDbResponse then returns the plant id and name as this activity's result and
 * finishes.
 */
package com.qt.solarapk.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.qt.solarapk.R;
import com.qt.solarapk.adapter.StationListAdapter;
import com.qt.solarapk.bean.Plant;
import com.qt.solarapk.bean.PlantData;
import com.qt.solarapk.manager.DialogUtil;
import com.qt.solarapk.manager.InputValidator;
import com.qt.solarapk.manager.PrefsUtils;
import com.qt.solarapk.manager.JsonUtils;
import com.qt.solarapk.manager.ToastUtils;
import com.qt.solarapk.utils.HttpUtils;
import com.qt.solarapk.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 电站列表页面
 */
public class PlantListActivity extends BaseActivity implements OnItemClickListener {

	ImageView refreshIcon;
	private TextView exitButton;
	ListView plantListView;
	List<Plant> plants = new ArrayList<>();
	StationListAdapter adapter;
	/**
	 * True from a refresh tap until a non-empty list arrives or the network check fails. While it
	 * is true, further taps on the refresh icon are ignored.
	 */
	public boolean refreshing;
	Dialog loadingDialog;


	@Override
	public void initView() {
		setContentView(R.layout.activity_plantlist);
		refreshIcon = (ImageView) findViewById(R.id.iv_refesh);
		exitButton = (TextView) findViewById(R.id.btn_exit);
		plantListView = (ListView) findViewById(R.id.lv_plantlist);
		loadingDialog = DialogUtil.createLoadingDialog(this, "加载中");
		// Without a network the list is never requested on open, so it stays empty until a later
		// refresh succeeds.
		if(InputValidator.isNetworkAvailable(this)){
			loadPlants(this);
		}else {
			ToastUtils.showToast(this, "网络异常");
		}
	}

	@Override
	public void initData() {
		refreshIcon.setOnClickListener(this);
		exitButton.setOnClickListener(this);
		plantListView.setOnItemClickListener(this);
	}

	@Override
	public void handleClick(View view) {
		switch (view.getId()) {
		case R.id.iv_refesh:
			if (!refreshing) {
				refreshing = true;
				Animation animation = AnimationUtils.loadAnimation(this,
						R.anim.home_update_loading_progressbar_anim);
				animation.setInterpolator(new LinearInterpolator());

				refreshIcon.startAnimation(animation);

				// When there is no network the spin is undone at once, so the icon does not keep
				// rotating with no request in flight.
				if (InputValidator.isNetworkAvailable(this)) {
					loadPlants(this);
				} else {
					ToastUtils.showToast(this, "网络异常");
					refreshing = false;
					refreshIcon.clearAnimation();
				}
			}
			break;
		case R.id.btn_exit:
			startActivity(new Intent(this,PlantDetailActivity.class));
			break;
		}
	}

	/**
	 *
	 * 加载电站列表
	 */
	private void loadPlants(Context context) {
		PlantListResponseHandler handler = new PlantListResponseHandler(this, context);
		RequestParams pms = HttpUtils.buildCommonParams(this);
		HttpUtils.postWithParams(this, "https://mb.example/index.php/plants/stationlists?", pms, handler);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position indexes plants, which is the same list handed to the current adapter, so each
		// row matches its plant.
		String dbconnection = plants.get(position).getDbconnection();
		String plantId = plants.get(position).getPlant_id();
		String name=plants.get(position).getName();
		// The name is stored before the switch request, so it is kept even if the server rejects
		// the switch.
		PrefsUtils.putString(PlantListActivity.this,"plant_name",name);
		// 切换电站数据库
		String token = PrefsUtils.getString(this, "token", "");
		String userId = PrefsUtils.getString(this, "user_id", "");
		// The switch request carries the stored token and user id. An empty string is sent for
		// either one that was never saved.
		RequestParams pms = new RequestParams();
		pms.put("dbconnection", dbconnection);
		pms.put("token", token);
		pms.put("userid", userId);
		HttpUtils.getWithParams(this, "https://mb.example/index.php/plants/changedb?", pms, new ChangeDbResponseHandler(this,
				plantId,name));

	}




	@Override
	protected void onResume() {
		super.onResume();
	}



	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 处理电站列表的返回结果
	 */
	static void onPlantListResponse(PlantListActivity activity, String response) {
		try {
			JSONObject object = new JSONObject(response);
			// 200 means success and 406 logs the user out. Any other code only shows a server
			// error toast, and a JSONException is only printed.
			if (JsonUtils.getErrorCode(object) == 200) {
				activity.plants = JSON.parseObject(response, PlantData.class).getData();
				// Only a non-empty list replaces the adapter and ends a pending refresh. An empty
				// one leaves both as they were.
				if (activity.plants.size() > 0) {
					activity.adapter = new StationListAdapter(activity, activity.plants);
					activity.plantListView.setAdapter(activity.adapter);
					if (activity.refreshing) {
						activity.refreshing = false;
						ToastUtils.showToast(activity, "已更新至最新数据");
						activity.refreshIcon.clearAnimation();
					}
				}
				return;
			}
			if (JsonUtils.getErrorCode(object) == 406) {
				AppUtils.logout(activity);
				return;
			}
			ToastUtils.showToast(activity, "服务器异常");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 切换电站数据库成功后返回所选电站
	 */
	static void onChangeDbResponse(PlantListActivity activity, String response, String plantId, String plantName) {
		try {
			JSONObject object = new JSONObject(response);
			if (JsonUtils.getErrorCode(object) == 200) {
				// The plant id and name go back, under the keys plant_id and plant_name, to the
				// activity that started this one for a result.
				Intent intent = new Intent();
				intent.putExtra("plant_id", plantId);
				intent.putExtra("plant_name", plantName);
				activity.setResult(RESULT_OK, intent);
				activity.finish();
				return;
			}
			ToastUtils.showToast(activity, JsonUtils.getErrorMessage(object));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
