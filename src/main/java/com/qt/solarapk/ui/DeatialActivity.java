/*
 * Shows one plant's details and its inverters. initView reads the MyHome extra and fills the
 * address, creation date, peak power and last-update fields. It then posts the token, user id and
 * plant id to the inverters endpoint with a DeatialResponseHandler. handleInverters parses a reply
 * body into the inverters field and, on success with a non-empty list, sets a new InverterAdapter
 * on the expandable list.
 */
package com.qt.solarapk.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.qt.solarapk.R;
import com.qt.solarapk.adapter.InverterAdapter;
import com.qt.solarapk.bean.InverterData;
import com.qt.solarapk.bean.MyHome;
import com.qt.solarapk.bean.MyInverter;
import com.qt.solarapk.manager.DialogUtil;
import com.qt.solarapk.manager.JsonUtils;
import com.qt.solarapk.manager.PrefsUtils;
import com.qt.solarapk.utils.HttpUtils;
import com.qt.solarapk.view.ActionSlideExpandableListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DeatialActivity extends BaseActivity {
	private TextView streetView;
	private TextView createDateView;
	private TextView capacityView;
	private TextView lastReceivedView;
	private ImageView backView;
	private TextView exitView;
	private TextView titleView;
	ActionSlideExpandableListView listView;
	InverterAdapter adapter;
	Dialog loadingDialog;
	
	/**
	 * Inverters of this plant; handleInverters replaces this list with whatever it parses.
	 */
	List<MyInverter>  inverters = new ArrayList<MyInverter>();

	private MyHome home;


	@Override
	public final void initView() {
		setContentView(R.layout.activity_deatial);
		exitView = (TextView) findViewById(R.id.tv_common_exit);
		titleView= (TextView) findViewById(R.id.tv_common_title);
		backView = (ImageView) findViewById(R.id.iv_common_back);
		streetView = (TextView) findViewById(R.id.tv_deatial_street);
		createDateView = (TextView) findViewById(R.id.tv_deatial_createdate);
		capacityView = (TextView) findViewById(R.id.tv_deatial_capacity);
		lastReceivedView =(TextView) findViewById(R.id.tv_last_received);
		listView = (ActionSlideExpandableListView) findViewById(R.id.expand_listview);
		//隐藏标题栏的退出
		exitView.setVisibility(View.GONE);
		titleView.setText("详情");
		
		//从上个页面get传递过来的 MyHome 对象
		home = (MyHome) getIntent().getSerializableExtra("myHome");
		loadingDialog = DialogUtil.createLoadingDialog(DeatialActivity.this,"加载中...");

		// 没有传入电站时不填表头，也不请求逆变器列表
		if (home == null) {
			return;
		}
		// Country and state are joined by a comma, but city follows state directly: "CN",
		// "Zhejiang" and "Hangzhou" give "CN,ZhejiangHangzhou".
		streetView.setText(home.getCountry()+","+home.getState()+home.getCity());
		createDateView.setText(home.getCreate_date());
		capacityView.setText(home.getPeak_power()+"kW");
		lastReceivedView.setText(home.getLast_update_time());
		
		//HTTP 请求Devices 列表
	    RequestParams param = new RequestParams();
        String token 	= PrefsUtils.getString(this, "token");
        String userid 	= PrefsUtils.getString(this, "user_id");
        param.put("token", token);
        param.put("userid", userid);
        // The +"" turns the plant id into a String for RequestParams.
        param.put("plantid", home.getPlant_id()+"");
        HttpUtils.postWithParams(this, "https://server.example/index.php/plants/inverters?", param, new DeatialResponseHandler(this));

	}
	@Override
	public final void initData() {
		backView.setOnClickListener(this);
		
	}
	@Override
	public final void handleClick(View v) {
		switch (v.getId()) {
		case R.id.iv_common_back:
			finish();
			break;
		default:
			break;
		}

	}

	// 解析逆变器列表响应并刷新列表
	static void handleInverters(DeatialActivity activity, String responseString) {
		try {
			// The body is parsed twice: org.json reads the error code and fastjson reads the typed
			// InverterData list.
			JSONObject jobj = new JSONObject(responseString);
			// The field is set before the error code is checked, so a non-200 reply still replaces
			// it but leaves the list's adapter as it was.
			activity.inverters = JSON.parseObject(responseString, InverterData.class).getData();
			if (JsonUtils.getErrorCode(jobj) == 200 && activity.inverters.size() > 0) {
				// Each good reply brings a new list, so the adapter is built on it and attached.
				activity.adapter = new InverterAdapter(activity, activity.inverters);
				activity.listView.setAdapter(activity.adapter);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
