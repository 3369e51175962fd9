/*
 * Collects an operations work order for one plant and posts it with optional photos. On start it
 * reads the plant id from the launching intent, requests the station list, and fills the address
 * field from the matching entry once the response is parsed. Every click goes through handleClick:
 * the two category buttons set category and swap which option rows are visible, each option button
 * toggles its own code in fixedTypeParams or byTypeParams, and the submit button validates the
 * form before submitReport builds and posts the request. Photos are picked and previewed through
 * the album library, and onDeleteClick removes the same position from photoPaths and albumFiles.
 */
package com.qt.solarapk.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.qt.solarapk.R;
import com.qt.solarapk.adapter.PicGridAdapter;
import com.qt.solarapk.bean.Plant;
import com.qt.solarapk.bean.PlantData;
import com.qt.solarapk.listener.PicActionListener;
import com.qt.solarapk.manager.DialogUtil;
import com.qt.solarapk.manager.JsonUtils;
import com.qt.solarapk.manager.ToastUtils;
import com.qt.solarapk.utils.HttpUtils;
import com.qt.solarapk.utils.LogUtils;
import com.qt.solarapk.view.HeaderLayout;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.GalleryAlbumWrapper;
import com.yanzhenjie.album.api.choice.ImageChoice;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class SubmitOperationActivity extends BaseActivity implements PicActionListener,
		HeaderLayout.OnBackClickListener {

	private HeaderLayout headerLayout;
	private EditText plantNameInput, plantUserInput, plantTelInput, questionDescInput;
	EditText plantAddressInput;

	private GridView photoGrid;
	private TextView fixedTypeText, baoyangTypeText, nbqText, zjText, hlxText, dbText,
			xlText, qtText, byCleanText, byZdText, byXjText, byQtText;
	private Button submitButton;
	private RelativeLayout fixedLayout, fixedNextLayout, baoyangQuestionLayout, baoyangLastLayout;
	Dialog loadingDialog;
	/**
	 * Stays 0 until a category button is clicked, and submit refuses 0. A value of 1 or 2 decides
	 * which option map is read and which request field is sent.
	 */
	private int category = 0; // 0:无 1：维修 2：保养
	/**
	 * Each option field holds 0 when unselected or its own fixed nonzero code when selected. The
	 * code itself is what gets sent, not a true or false flag.
	 */
	private int nbqType = 0; // 逆变器故障
	private int zjType = 0; // 组件故障
	private int hlxType = 0; // 汇流箱故障
	private int dbType = 0;
	private int xlType = 0; // 线路故障
	private int qtType = 0; // 其他故障 
	
	/**
	 * The maintenance options follow the same scheme, with codes 1 to 4 instead of the repair
	 * codes 1 to 6.
	 */
	private int byCleanType = 0;
	private int byZdType = 0;
	private int byXjType = 0;
	private int byQtType = 0; // 其他保养

	String plantId, plantAddress;
	List<Plant> plants;
	/**
	 * The photo grid shows these paths, and submitReport uploads them as pic1, pic2 and so on. The
	 * adapter was built on this same list, so any change needs notifyDataSetChanged.
	 */
	ArrayList<String> photoPaths = new ArrayList<>();
	/**
	 * Stays null until the album picker returns a result. onImageClick checks for null or empty
	 * before it opens the gallery.
	 */
	ArrayList<AlbumFile> albumFiles;
	PicGridAdapter photoAdapter;
	/**
	 * Rebuilt on every submit from the nonzero values in fixedTypeParams, then joined into one
	 * field by submitReport.
	 */
	private List<String> fixedRepairTypes = new ArrayList<>();
	private List<String> maintenanceTypes = new ArrayList<>();
	/**
	 * Holds the option fields as strings, keyed by request name. They are seeded with "0" in
	 * initView, so every key is present when the submit loop reads the map.
	 */
	private Map<String, String> fixedTypeParams = new HashMap<>();
	private Map<String, String> byTypeParams = new HashMap<>();

	@Override
	public final void initView() {
		setContentView(R.layout.activity_submit_operation);

		headerLayout = (HeaderLayout) findViewById(R.id.head_submit_operation);
		headerLayout.setTitle("提交新的运维");
		headerLayout.setLeftVisibility(View.VISIBLE);
		headerLayout.hideRightImage();
		headerLayout.setTitleStyle();

		plants = new ArrayList<>();
		category = 0;
		loadingDialog = DialogUtil.createLoadingDialog(this, "提交工单中...");
		
		Intent intent = getIntent();
		if (intent != null) {
			plantId = intent.getStringExtra("plant_id");
		}
		
		plantNameInput = (EditText) findViewById(R.id.et_plant_name);
		plantAddressInput = (EditText) findViewById(R.id.et_plant_address);
		plantUserInput = (EditText) findViewById(R.id.et_plant_user);
		plantTelInput = (EditText) findViewById(R.id.et_plant_tel);
		
		// Fired before most views are bound. plantId and plantAddressInput are already set above,
		// and handlePlantList reads both of them.
		HttpUtils.getWithParams(this, "https://app.example/index.php/plants/stationlists?",
				HttpUtils.buildCommonParams(this), new OperationPlantListHandler(this));
		
		fixedTypeText = (TextView) findViewById(R.id.tv_plant_fixed);
		baoyangTypeText = (TextView) findViewById(R.id.tv_plant_baoyang);
		fixedLayout = (RelativeLayout) findViewById(R.id.re_plant_fixed);
		fixedNextLayout = (RelativeLayout) findViewById(R.id.re_plant_fixed_next);
		baoyangQuestionLayout = (RelativeLayout) findViewById(R.id.re_baoyang_question);
		baoyangLastLayout = (RelativeLayout) findViewById(R.id.re_baoyang_last_one);
		
		nbqText = (TextView) findViewById(R.id.tv_plant_nbq);
		zjText = (TextView) findViewById(R.id.tv_plant_zj);
		hlxText = (TextView) findViewById(R.id.tv_plant_hlx);
		dbText = (TextView) findViewById(R.id.tv_plant_db);
		xlText = (TextView) findViewById(R.id.tv_plant_xl);
		qtText = (TextView) findViewById(R.id.tv_plant_qt);
		
		byCleanText = (TextView) findViewById(R.id.tv_plant_by_clean);
		byZdText = (TextView) findViewById(R.id.tv_plant_by_zd);
		byXjText = (TextView) findViewById(R.id.tv_plant_by_xj);
		byQtText = (TextView) findViewById(R.id.tv_plant_by_qt);
		
		submitButton = (Button) findViewById(R.id.btn_submit_operation);
		questionDescInput = (EditText) findViewById(R.id.et_plant_question_des);
		photoGrid = (GridView) findViewById(R.id.grid_photo);
		photoAdapter = new PicGridAdapter(this, photoPaths);
		photoGrid.setAdapter(photoAdapter);
		
		// All entries start at "0", so a submit made before any option click finds no selection
		// and is refused.
		fixedTypeParams.put("nbq_type", String.valueOf(nbqType));
		fixedTypeParams.put("zj_type", String.valueOf(zjType));
		fixedTypeParams.put("hlx_type", String.valueOf(hlxType));
		fixedTypeParams.put("db_type", String.valueOf(dbType));
		fixedTypeParams.put("xl_type", String.valueOf(xlType));
		fixedTypeParams.put("qt_type", String.valueOf(qtType));
		
		byTypeParams.put("by_clean_type", String.valueOf(byCleanType));
		byTypeParams.put("by_zd_type", String.valueOf(byZdType));
		byTypeParams.put("by_xj_type", String.valueOf(byXjType));
		byTypeParams.put("by_qt_type", String.valueOf(byQtType));
	}

	@Override
	public final void initData() {
		// Every listener is this activity. Clicks arrive in handleClick, which dispatches by view
		// id.
		headerLayout.setListener(this);
		fixedTypeText.setOnClickListener(this);
		baoyangTypeText.setOnClickListener(this);
		
		nbqText.setOnClickListener(this);
		zjText.setOnClickListener(this);
		hlxText.setOnClickListener(this);
		dbText.setOnClickListener(this);
		xlText.setOnClickListener(this);
		qtText.setOnClickListener(this);
		
		byCleanText.setOnClickListener(this);
		byZdText.setOnClickListener(this);
		byXjText.setOnClickListener(this);
		byQtText.setOnClickListener(this);
		
		photoAdapter.setListener(this);
		submitButton.setOnClickListener(this);
	}

	@Override
	public final void handleClick(View view) {
		switch (view.getId()) {
			// Switching category only changes category and which rows are shown. Options picked
			// under the other category stay in their map but are not sent, because submit reads
			// only the map that matches category.
			case R.id.tv_plant_fixed:
				//选择维修类型
				category = 1;
				fixedTypeText.setBackground(getResources().getDrawable(R.drawable.edt_bg_operation_solid_red_nor));
				fixedTypeText.setTextColor(getResources().getColor(R.color.app_bg));
				baoyangTypeText.setTextColor(getResources().getColor(R.color.text_gray_light));
				baoyangTypeText.setBackground(getResources().getDrawable(R.drawable.edt_bg_operation_gray_nor));
				fixedLayout.setVisibility(View.VISIBLE);
				fixedNextLayout.setVisibility(View.VISIBLE);
				baoyangQuestionLayout.setVisibility(View.GONE);
				baoyangLastLayout.setVisibility(View.GONE);
				break;
			case R.id.tv_plant_baoyang:
				//选择保养类型
				category = 2;
				baoyangTypeText.setBackground(getResources().getDrawable(R.drawable.edt_bg_operation_solid_red_nor));
				baoyangTypeText.setTextColor(getResources().getColor(R.color.app_bg));
				fixedTypeText.setTextColor(getResources().getColor(R.color.text_gray_light));
				fixedTypeText.setBackground(getResources().getDrawable(R.drawable.edt_bg_operation_gray_nor));
				fixedLayout.setVisibility(View.GONE);
				fixedNextLayout.setVisibility(View.GONE);
				baoyangQuestionLayout.setVisibility(View.VISIBLE);
				baoyangLastLayout.setVisibility(View.VISIBLE);
				break;
			// Each option case flips between 0 and that option's code, writes the new value into
			// its map, then flips the look. Example: two clicks on nbq give 1, then 0.
			case R.id.tv_plant_nbq:
				if(nbqType == 0){
					nbqType = 1;
				}else{
					nbqType = 0;
				}
				
				fixedTypeParams.put("nbq_type", String.valueOf(nbqType));
				toggleTypeStyle(nbqText);
				
				break;
			case R.id.tv_plant_zj:
				if(zjType == 0){
					zjType = 2;
				}else{
					zjType = 0;
				}
				
				fixedTypeParams.put("zj_type", String.valueOf(zjType));
				toggleTypeStyle(zjText);
				break;
			case R.id.tv_plant_hlx:
				if(hlxType == 0){
					hlxType = 3;
				}else{
					hlxType = 0;
				}
				
				fixedTypeParams.put("hlx_type", String.valueOf(hlxType));
				toggleTypeStyle(hlxText);
				break;
			case R.id.tv_plant_db:
				if(dbType == 0){
					dbType = 4;
				}else{
					dbType = 0;
				}
				
				fixedTypeParams.put("db_type", String.valueOf(dbType));
				toggleTypeStyle(dbText);
				break;
			case R.id.tv_plant_xl:
				if(xlType == 0){
					xlType = 5;
				}else{
					xlType = 0;
				}
				
				fixedTypeParams.put("xl_type", String.valueOf(xlType));
				toggleTypeStyle(xlText);
				break;
			case R.id.tv_plant_qt:
				if(qtType == 0){
					qtType = 6;
				}else{
					qtType = 0;
				}
				
				fixedTypeParams.put("qt_type", String.valueOf(qtType));
				toggleTypeStyle(qtText);
				break;
			case R.id.tv_plant_by_clean:
				if(byCleanType == 0){
					byCleanType = 1;
				}else{
					byCleanType = 0;
				}
				
				byTypeParams.put("by_clean_type", String.valueOf(byCleanType));
				toggleTypeStyle(byCleanText);
				break;
			case R.id.tv_plant_by_zd:
				if(byZdType == 0){
					byZdType = 2;
				}else{
					byZdType = 0;
				}
				
				byTypeParams.put("by_zd_type", String.valueOf(byZdType));
				toggleTypeStyle(byZdText);
				break;
			case R.id.tv_plant_by_xj:
				if(byXjType == 0){
					byXjType = 3;
				}else{
					byXjType = 0;
				}
				
				byTypeParams.put("by_xj_type", String.valueOf(byXjType));
				toggleTypeStyle(byXjText);
				break;
			case R.id.tv_plant_by_qt:
				if(byQtType == 0){
					byQtType = 4;
				}else{
					byQtType = 0;
				}
				
				byTypeParams.put("by_qt_type", String.valueOf(byQtType));
				toggleTypeStyle(byQtText);
				break;
			// The checks run in order and stop at the first empty field, so a tap shows at most
			// one missing-field toast.
			case R.id.btn_submit_operation:
				if (TextUtils.isEmpty(plantNameInput.getText().toString()))
				{
					ToastUtils.showToast(this, "电站名称不能为空");
					return;
				}
				else if (TextUtils.isEmpty(plantAddressInput.getText().toString()))
				{
					ToastUtils.showToast(this, "电站地址不能为空");
					return;
				}
				else if (TextUtils.isEmpty(plantUserInput.getText().toString())){
					ToastUtils.showToast(this, "联系人不能为空");
					return;
				}
				else if (TextUtils.isEmpty(plantTelInput.getText().toString())){
					ToastUtils.showToast(this, "联系电话不能为空");
					return;
				}
				else if (TextUtils.isEmpty(questionDescInput.getText().toString())){
					ToastUtils.showToast(this, "问题描述不能为空");
					return;
				}
				else if (category == 0){
					ToastUtils.showToast(this, "请选择运维种类");
					return;
				}
				else if (category == 1){ //维修
					fixedRepairTypes.clear();
					if(fixedTypeParams != null){
						for (Map.Entry<String, String> entry : fixedTypeParams.entrySet()) {
							if(!entry.getValue().equals("0")){
								fixedRepairTypes.add(entry.getValue());
							}
						}
					}
					
					if (isValidTypes(fixedRepairTypes)) {
						for(int i = 0; i < fixedRepairTypes.size(); i ++){
						    LogUtils.logTagged("fix>>>>>>" + i, fixedRepairTypes.get(i) + "");
						}
						
						submitReport();
					}else{
						ToastUtils.showToast(this, "请选择问题类型");
					}
				}else if(category == 2){ //保养
					// getMaintenanceTypes refills maintenanceTypes as a side effect. submitReport
					// reads that field, so the call must happen here before submitting.
					if (isValidTypes(getMaintenanceTypes())) {
						for(int i = 0; i < maintenanceTypes.size(); i ++){
						    LogUtils.logTagged("byList>>>>>>", maintenanceTypes.get(i) + "");
						}
						
						submitReport();
					}else{
						ToastUtils.showToast(this, "请选择问题类型");
					}
				}
				break;
		}
	}
	
	/**
	 * Clears and refills the shared maintenanceTypes list from byTypeParams, then returns that
	 * same list instance rather than a copy.
	 */
	private List<String> getMaintenanceTypes(){

		maintenanceTypes.clear();	
		if(byTypeParams != null){
			for (Map.Entry<String, String> entry : byTypeParams.entrySet()) {
				if(!entry.getValue().equals("0")){
					maintenanceTypes.add(entry.getValue());
				}
			}
		}
	
		return maintenanceTypes;
	}
	
	/**
	 * Returns true for any non-empty list. For an empty list it shows the prompt itself and
	 * returns false.
	 */
	private boolean isValidTypes(List<String> list){
		if(list.size() > 0){
			Set<String> set = new HashSet<>(list);
			if(set.size() < 1){
				return false;
			}else{
				return true;
			}
		}else{
			ToastUtils.showToast(this, "请选择问题类型");
			return false;
		}
	}
	
	/**
	 * Builds the request on top of the common params. plantId comes from the intent extra and is
	 * null when that extra was absent.
	 */
	private void submitReport() {
		RequestParams params = HttpUtils.buildCommonParams(this);
		LogUtils.logTagged("post>>>>>>>>", "kkkkkk");
		params.put("plantid", plantId);
		params.put("address", plantAddressInput.getText().toString());
		params.put("linkman", plantUserInput.getText().toString());
		params.put("tel", plantTelInput.getText().toString());
		params.put("category", category + "");
		
		// Only the code list for the chosen category is sent, and the field name differs by
		// category.
		if(category == 1){ //维修
			params.put("repair_type", joinWithComma(fixedRepairTypes));
		}else if(category == 2){ // 保养
			params.put("maintenance_type", joinWithComma(maintenanceTypes));
		}
		
		params.put("desc", questionDescInput.getText().toString());
		// Files are numbered from 1, so three paths become pic1, pic2 and pic3. If any file is
		// missing, the method returns before posting, so a request with only some of the photos
		// attached is never sent.
		if (photoPaths.size() > 0) {
			for (int i = 0; i < photoPaths.size(); i++) {
				File imgFile = new File(photoPaths.get(i));
			    try {
					params.put("pic" + (i + 1), imgFile);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					// 图片已不存在时不提交，提示用户重新选择
					ToastUtils.showToast(this, "图片不存在，请重新选择");
					return;
				}
			}
		}

		HttpUtils.postWithParams(this, "https://app.example/index.php/Tasks/submit.html",
				params, new SubmitResponseHandler(this));
	}
	
	/**
	 * Example: ["1","5"] gives "1,5", and an empty list gives an empty string. A separator is
	 * added only after the builder already holds text.
	 */
	private static String joinWithComma(List<String> param) {
	    final StringBuilder sb = new StringBuilder();
	    for (int i = 0; i < param.size(); i++) {
	        if (sb.length() > 0) {
	            sb.append(",");
	        }
	        sb.append(param.get(i));
	    }
	    return sb.toString();
	}
	
	/**
	 * Picks the new look from the current text colour, not from the option field. The look and the
	 * field therefore stay in step only while every click updates both.
	 */
	private void toggleTypeStyle(TextView view){
		if(view.getCurrentTextColor() == getResources().getColor(R.color.text_gray_light))
		{
			view.setTextColor(getResources().getColor(R.color.red));
			view.setBackground(getResources().getDrawable(R.drawable.edt_bg_operation_red_nor));
		}else{
			view.setTextColor(getResources().getColor(R.color.text_gray_light));
			view.setBackground(getResources().getDrawable(R.drawable.edt_bg_operation_gray_nor));
		}
	}

	@Override
	public final void onBackClick() {
		this.finish();
	}

	@Override
	public final void onImageClick(int position) {
		if (albumFiles == null || albumFiles.size() == 0) {
			Toast.makeText(this, "暂无选择", Toast.LENGTH_LONG).show();
			return;
		}
		
		// Opens the gallery preview at the tapped position, with the current selection checkable.
		new GalleryAlbumWrapper(this)
				.checkable(true)
				.checkedList(albumFiles)
				.currentPosition(position)
				.onResult(new AlbumPathsCallback(this))
				.start();
	}

	@Override
	public final void onDeleteClick(int position) {
		// Removes the same position from both lists, so they must hold matching entries in the
		// same order.
		photoPaths.remove(position);
		albumFiles.remove(position);
		photoAdapter.notifyDataSetChanged();
	}

	@Override
	public final void onAddClick() {
		// Opens the picker with up to 9 images, camera allowed and the current selection
		// pre-checked. The chosen result goes to AlbumPathsRefreshCallback.
		new ImageChoice(this)
				.multipleChoice()
				.camera(true)
				.columnCount(3)
				.selectCount(9)
				.checkedList(albumFiles)
				.onResult(new AlbumPathsRefreshCallback(this))
				.onCancel(new AlbumCancelCallback(this))
				.start();
	}

	// Fills in the address of the current plant from the plant list response
	static void handlePlantList(SubmitOperationActivity activity, String response) {
		// Only a response whose error code is 200 is parsed. It is read twice, once as a
		// JSONObject to check the code and once by fastjson into PlantData. The loop stops at the
		// first plant whose id equals plantId; if none matches, the field is set to whatever
		// plantAddress already held.
		try {
			if (JsonUtils.getErrorCode(new JSONObject(response)) == 200) {
				PlantData plantData = JSON.parseObject(response, PlantData.class);
				if (plantData != null) {
					List<Plant> plantList = plantData.getData();
					for (int i = 0; i < plantList.size(); i++) {
						if (plantList.get(i).getPlant_id().equals(activity.plantId)) {
							activity.plantAddress = plantList.get(i).getAddress();
							break;
						}
					}
					activity.plantAddressInput.setText(activity.plantAddress);
					// The full list is kept in plants whether or not a match was found.
					activity.plants.addAll(plantList);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * On code 200 it shows a toast and posts SubmitFinishRunnable on a Handler to run 1500 ms
	 * later. Any other code, or JSON that fails to parse, gives no feedback here.
	 */
	static void handleSubmitResult(SubmitOperationActivity activity, String response) {
		try {
			if (JsonUtils.getErrorCode(new JSONObject(response)) == 200) {
				ToastUtils.showToast(activity, "已提交");
				new Handler().postDelayed(new SubmitFinishRunnable(activity), 1500L);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
