/*
 * Shows the cart passed in by the launching intent with its total, and places one order request
 * per cart item when the settlement text is tapped. Token, user id and plant id come from
 * preferences and are read once in initView. isSubmitting blocks repeat taps. submitStates is
 * sized to the cart on first use and lets a pass skip any item whose entry is true. Each request's
 * handler receives that item's index.
 */
package com.qt.solarapk.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.qt.solarapk.R;
import com.qt.solarapk.adapter.SubmitProductAdapter;
import com.qt.solarapk.bean.ProductCountData;
import com.qt.solarapk.manager.DialogUtil;
import com.qt.solarapk.manager.PrefsUtils;
import com.qt.solarapk.utils.HttpUtils;
import com.qt.solarapk.utils.LogUtils;
import com.qt.solarapk.view.HeaderLayout;

import java.util.ArrayList;
import java.util.List;

public class SubmitOrderActivity extends BaseActivity implements HeaderLayout.OnBackClickListener {

	private HeaderLayout headerLayout;
	private ListView cartListView;
	private SubmitProductAdapter cartAdapter;
	private TextView totalPriceText, settlementText;
	List<ProductCountData> cartItems;
	Dialog loadingDialog;
	private double totalPrice;
	private String token = "", plantId = "", userId = "";

	@Override
	public final void initView() {
		setContentView(R.layout.activity_submit_order);

		headerLayout = (HeaderLayout) findViewById(R.id.head_submit_order);
		headerLayout.setTitle("提交订单");
		headerLayout.setLeftVisibility(View.VISIBLE);
		headerLayout.hideRightImage();

		cartItems = new ArrayList<>();
		loadingDialog = DialogUtil.createLoadingDialog(this, "加载中...");
		
		Intent intent = getIntent();
		if (intent != null) {
			// The serialized cart extra replaces the empty list created above, and totalPrice
			// falls back to 0 when its extra is absent.
			cartItems = (List<ProductCountData>) intent.getExtras().get("cartList");
			totalPrice = intent.getDoubleExtra("totalPrice", 0);
		}
		
		LogUtils.logTagged("dataList>>>>", cartItems.size() + "");
		LogUtils.logTagged("totalPrice>>>>", totalPrice + "");
		
		cartListView = (ListView) findViewById(R.id.lv_submit_order);
		totalPriceText = (TextView) findViewById(R.id.tv_submit_total);
		settlementText = (TextView) findViewById(R.id.tv_submit_settlement);
		totalPriceText.setText("合计:¥" + totalPrice);
		
		cartAdapter = new SubmitProductAdapter(this, cartItems);
		cartListView.setAdapter(cartAdapter);
		
		plantId = PrefsUtils.getString(this, "plant_id");
		token = PrefsUtils.getString(this, "token");
		userId = PrefsUtils.getString(this, "user_id");
	}

	@Override
	public final void initData() {
		headerLayout.setListener(this);
		settlementText.setOnClickListener(this);
	}
	
	/**
	 * Set true on the first tap and not cleared anywhere in this class, so further taps here do
	 * nothing.
	 */
	boolean isSubmitting = false;
	boolean[] submitStates;

	@Override
	public final void handleClick(View view){
		switch (view.getId()) {
			case R.id.tv_submit_settlement:
				// 提交中或已提交时不再重复下单
				if(cartItems.size() > 0 && !isSubmitting){
					isSubmitting = true;
					// Allocated only once, and later passes reuse it, so its indexes must line up
					// with cartItems.
					if (submitStates == null) {
						submitStates = new boolean[cartItems.size()];
					}
					for(int i = 0; i < cartItems.size(); i ++){
						// 已下单成功的商品重试时跳过
						if (submitStates[i]) {
							continue;
						}
						String productId = cartItems.get(i).getProduct_id();
						int count = cartItems.get(i).getCount();
						
						RequestParams params = new RequestParams();
						params.put("token", token);
						params.put("userid", userId);
						params.put("plantid", plantId);
						params.put("productid", productId);
						// Each item goes out as its own request, and the count is sent as a
						// decimal string: a count of 3 becomes "3".
						params.put("quantity", String.valueOf(count));
						
						HttpUtils.postWithParams(this, "https://app.example/index.php/Op/submitOrder.html", 
								params, new SubmitOrderResponseHandler(this, i));
					}
				} 
				break;
			default:
				break;
		}
	}
	
	
	@Override
	public final void onBackClick() {
		this.finish();
	}
}
