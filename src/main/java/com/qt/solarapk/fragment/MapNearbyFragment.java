/*
 * Shows a map of the current solar plant and the plants near it, fetched from the server for the
 * plant id this fragment holds. onCreateView inflates the layout, shows a loading dialog, prepares
 * the map and posts the request. NearbyResponseHandler then dismisses the dialog and, on a good
 * answer, calls showNearbyLocations. That method drops a marker for each plant that has
 * coordinates, centres on the current plant and opens its info popup. The MapView is paused,
 * resumed and destroyed together with the fragment.
 */
package com.qt.solarapk.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.loopj.android.http.RequestParams;
import com.qt.solarapk.R;
import com.qt.solarapk.bean.Location;
import com.qt.solarapk.bean.NearLocationData;
import com.qt.solarapk.manager.DialogUtil;
import com.qt.solarapk.manager.PrefsUtils;
import com.qt.solarapk.manager.ToastUtils;
import com.qt.solarapk.utils.DensityUtils;
import com.qt.solarapk.utils.HttpUtils;
import com.qt.solarapk.view.HeaderLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Suppressed because of the one-argument constructor: the system recreates fragments through the
 * empty one, so plantId is carried across recreation by onSaveInstanceState and onCreate instead.
 */
@SuppressLint("ValidFragment")
public final class MapNearbyFragment extends Fragment implements HeaderLayout.OnBackClickListener {
	private View rootView;
	private HeaderLayout header;
	private String plantId;

	public MapNearbyFragment() {

	}

	public MapNearbyFragment(String plantId) {
		this.plantId = plantId;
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
		// Written under the same key onCreate reads back, so a fragment rebuilt through the empty
		// constructor still asks for the same plant; the value is null when no id was ever given.
		outState.putString("plantId", plantId);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_map, container, false);
		// The dialog is shown before the request is sent, and NearbyResponseHandler dismisses it
		// on both success and failure.
		loadingDialog = DialogUtil.createLoadingDialog(getActivity(),getActivity().getResources().getString(R.string.tv_loading));
		loadingDialog.show();
		header = (HeaderLayout) rootView.findViewById(R.id.head_map);
		header.setTitle("周边电站");
		header.setLeftVisibility(View.VISIBLE);
		header.hideRightImage();
		header.setListener(this);

		// 地图
		mapView = (MapView) rootView.findViewById(R.id.mp_baidu);
		baiduMap = mapView.getMap();
		baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);

		// 获取附近电站的参数
		RequestParams params = new RequestParams();
		// A missing token or user id falls back to "0", the default passed to PrefsUtils.
		String token = PrefsUtils.getString(getActivity(), "token", "0");
		String userid = PrefsUtils.getString(getActivity(), "user_id", "0");
		params.put("token", token);
		params.put("userid", userid);
		params.put("plantid", plantId);
		// NearbyResponseHandler calls back into this fragment, so the dialog and map must already
		// be set up before the request is sent.
		HttpUtils.postWithParams(getActivity(), "https://mb.pvmonitor.example/index.php/Plants/multi_stationmap.html?", params, new NearbyResponseHandler(this));

		return rootView;
	}

	/**
	 * 显示附件电站
	 *
	 * @param nearLocationData
	 */
	final void showNearbyLocations(NearLocationData nearLocationData) {
		mapView.setVisibility(View.VISIBLE);

		Location myselfLocaiton = nearLocationData.getCurrent();	// 当前电站
		ArrayList<Location> nearbyLocations = nearLocationData.getNearby();	// 附近电站

		/*****************************/
		/******** 显示所有的电站**********/
		/*****************************/
		BitmapDescriptor othersIcon = BitmapDescriptorFactory.fromResource(R.drawable.marker_others);
		BitmapDescriptor myselfIcon = BitmapDescriptorFactory.fromResource(R.drawable.marker_myself);

		for (int i = 0; i < nearbyLocations.size(); i++) {
			Location l = nearbyLocations.get(i);
			String latitude = l.getLatitude();
			String longitude = l.getLongitude();
			// Only empty strings are skipped; any other value must be numeric text, since
			// Double.parseDouble throws NumberFormatException on anything else.
			if (!"".equals(latitude) && !"".equals(longitude)) {
				double la = Double.parseDouble(latitude);
				double lo = Double.parseDouble(longitude);
				LatLng llb = new LatLng(la, lo);

				// 构建MarkerOption，用于在地图上添加Marker
				MarkerOptions options = new MarkerOptions().position(llb).icon(othersIcon).animateType(MarkerOptions.MarkerAnimateType.grow);
				Marker marker = (Marker) baiduMap.addOverlay(options);


				// The Location rides on the marker under the key "info", so code that reads the
				// marker's extra info later can get the station back.
				Bundle bundle = new Bundle();
				//info必须实现序列化接口
				bundle.putSerializable("info", l);
				marker.setExtraInfo(bundle);
			}
		}


		/***************************************************/
		/******** 更新地图位置到附近的电站附近下*****************/
		/***************************************************/
		// 更新地图位置到附近的电站附近下
		// 当前电站没有坐标时无法标注和定位
		if ("".equals(myselfLocaiton.getLatitude()) || "".equals(myselfLocaiton.getLongitude())) {
			// Returning here also skips the centring, the info popup, the marker click listener
			// and the no-nearby-stations toast, while the nearby markers already added stay on the
			// map.
			return;
		}
		double la = Double.parseDouble(myselfLocaiton.getLatitude());
		double lo = Double.parseDouble(myselfLocaiton.getLongitude());
		LatLng llb = new LatLng(la, lo);

		// 构建MarkerOption，用于在地图上添加Marker
		MarkerOptions options = new MarkerOptions().position(llb).icon(myselfIcon).animateType(MarkerOptions.MarkerAnimateType.grow);
		Marker marker = (Marker) baiduMap.addOverlay(options);


		Bundle bundle = new Bundle();
		//info必须实现序列化接口
		bundle.putSerializable("info", myselfLocaiton);
		marker.setExtraInfo(bundle);


		baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(llb, 14.0F));

		/**********************************************/
		/******** 我的电站*******************************/
		/**********************************************/
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_pop_info, null);
		final TextView tv_pop_name = (TextView) view.findViewById(R.id.tv_pop_info_name);
		final TextView tv_total_energy = (TextView) view.findViewById(R.id.tv_pop_totalenergy);
		final TextView tv_total_income = (TextView) view.findViewById(R.id.tv_pop_totalincome);

		tv_pop_name.setText("我的电站:" + myselfLocaiton.getName());
		// decimalFormat always prints two decimals and no grouping, so 1234.5 shows as 1234.50 and
		// 0 as 0.00.
		tv_total_energy.setText("总发电量:" + decimalFormat.format(myselfLocaiton.getTotal_energy()) + "kWh");
		tv_total_income.setText("总收益:" + decimalFormat.format(myselfLocaiton.getTotal_income()) + "元");

		// The popup is anchored at the current plant's position and shifted vertically by the
		// negative of DensityUtils.dp2px for 20.
		InfoWindow infoWindow = new InfoWindow(view, llb, -DensityUtils.dp2px(getActivity(), 20.0F));
		baiduMap.showInfoWindow(infoWindow);

		baiduMap.hideInfoWindow();
		baiduMap.showInfoWindow(infoWindow);

		/********************************************************************/
		/******** 跟新地图的OnMarkerClickListener *******************************/
		/********************************************************************/
		baiduMap.setOnMarkerClickListener(new StationMarkerClickListener(this,
				view, llb, tv_pop_name, tv_total_energy, tv_total_income));

		// Checked last, so an empty nearby list still gets the own-plant marker, centring and
		// popup; it only adds this toast.
		if (nearbyLocations.size() <= 0) {
			ToastUtils.showToast(getActivity(), "暂无周边电站信息");
		}

	}

	@Override
	public void onPause() {
		super.onPause();
		// activity 暂停时同时暂停地图控件
		mapView.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// activity 恢复时同时恢复地图控件
		mapView.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Forwards destruction to the map view; mapView is assigned in onCreateView, so these
		// lifecycle forwards rely on the view having been created.
		mapView.onDestroy();
	}

	private MapView mapView;
	/**
	 * Package-private, like loadingDialog and decimalFormat, so classes in this package can reach
	 * them; NearbyResponseHandler dismisses loadingDialog.
	 */
	BaiduMap baiduMap = null;
	private LatLng centerPoint = null;
	Dialog loadingDialog;
	DecimalFormat decimalFormat = new DecimalFormat("#####0.00");

	@Override
	public void onBackClick() {
		getActivity().finish();
	}

}
