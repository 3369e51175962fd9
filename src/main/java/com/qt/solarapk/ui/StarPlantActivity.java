/*
 * Lists featured plants fetched from a public endpoint and opens PlantDetailActivity for the
 * tapped one. onStarPlantResponse replaces stars with the parsed list and builds the adapter on
 * the first non-empty result. onItemClick hands the selected StarData over in a nested Bundle.
 */
package com.qt.solarapk.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.qt.solarapk.R;
import com.qt.solarapk.adapter.PlantListAdapter;
import com.qt.solarapk.bean.HomeStarData;
import com.qt.solarapk.bean.StarData;
import com.qt.solarapk.manager.DialogUtil;
import com.qt.solarapk.manager.JsonUtils;
import com.qt.solarapk.manager.ToastUtils;
import com.qt.solarapk.utils.HttpUtils;
import com.qt.solarapk.utils.LogUtils;
import com.qt.solarapk.view.HeaderLayout;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class StarPlantActivity extends BaseActivity implements OnItemClickListener, HeaderLayout.OnBackClickListener {

	ListView starListView;
	PlantListAdapter adapter;
	ArrayList<StarData> stars = new ArrayList<>();
	Dialog loadingDialog;
	private HeaderLayout header;
	@Override
	public void initView() {
		setContentView(R.layout.activity_star_plant);

		header = (HeaderLayout) findViewById(R.id.head_star_plant);
		header.setTitle("明星电站");
		header.setLeftVisibility(View.VISIBLE);
		header.hideRightImage();
		starListView = (ListView)findViewById(R.id.lv_star_plant);
		loadingDialog = DialogUtil.createLoadingDialog(this, "加载中...");
		// No login data is attached, and the request goes out once, on creation.
		HttpUtils.getRequest(this, "http://mb.example/index.php/Tourist/starPlants.html", new StarPlantResponseHandler(this));
	}

	@Override
	public void initData() {
		header.setListener(this);
		starListView.setOnItemClickListener(this);
	}


	@Override
	public void handleClick(View v) {

	}
	@Override
	public void onBackClick() {
		finish();
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		StarData starData = stars.get(position);
		Bundle bundle = new Bundle();
		// The StarData is wrapped in a Bundle under starData, and that Bundle is the starPlant
		// extra, so the receiver must unwrap both levels.
		bundle.putSerializable("starData",starData);
		Intent intent = new Intent(this,PlantDetailActivity.class);
		intent.putExtra("starPlant",bundle);
		startActivity(intent);

	}

	/**
	 * 处理明星电站列表的返回结果
	 */
	static void onStarPlantResponse(StarPlantActivity activity, String response) {
		try {
			// Only 200 counts as success. Other codes show the generic server error string, and a
			// JSONException is only printed.
			if (JsonUtils.getErrorCode(new JSONObject(response)) == 200) {
				activity.stars = JSON.parseObject(response, HomeStarData.class).getData();
				LogUtils.logTagged("starData", activity.stars.size() + "");
				// An empty list leaves the view untouched.
				if (activity.stars.size() > 0) {
					// The adapter is created only once, on the first non-empty list. Later
					// non-empty results call notifyDataSetChanged on it.
					if (activity.adapter == null) {
						activity.adapter = new PlantListAdapter(activity, activity.stars);
						activity.starListView.setAdapter(activity.adapter);
						return;
					}
					activity.adapter.notifyDataSetChanged();
				}
				return;
			}
			ToastUtils.showToast(activity, activity.getResources().getString(R.string.error_sever));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
