/*
 * Shows the shopping cart passed in by another screen and lets the user tick, count, delete and
 * settle items. initView folds the incoming map into one row per product in cartList, hands the
 * list to ShoppingCartAdapter and registers this class for its row callbacks. initData then wires
 * the header, the select-all box and the settle button. Every handler edits cartList, refreshes
 * the adapter and calls updateTotal, which recomputes the totalPrice and selectedCount that the
 * settle button reads.
 */
package com.qt.solarapk.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.qt.solarapk.R;
import com.qt.solarapk.adapter.ShoppingCartAdapter;
import com.qt.solarapk.bean.ProductCountData;
import com.qt.solarapk.manager.ToastUtils;
import com.qt.solarapk.utils.LogUtils;
import com.qt.solarapk.view.HeaderLayoutCart;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CartLIstActivity extends BaseActivity
        implements ShoppingCartAdapter.OnItemCheckedListener,
        ShoppingCartAdapter.OnCartActionListener,
        HeaderLayoutCart.OnCartActionListener{
    /**
     * Maps a product id to its list of entries, and the list's size becomes that row's count; it
     * is replaced by the "cart_map" extra.
     */
    private HashMap<String, ArrayList> cartMap= new HashMap<String, ArrayList>();
    private List<ProductCountData> cartList = new ArrayList<ProductCountData>();
    private HeaderLayoutCart headerLayout;
    private ListView listView;
    private ShoppingCartAdapter adapter;
    private boolean editMode = true;
    private CheckBox selectAllBox;
    private TextView priceText ;
    private TextView settleText;
    /**
     * Sum of price times count over the ticked rows, and the number of ticked rows; only
     * updateTotal sets them.
     */
    private double totalPrice =0.0;
    private int selectedCount=0;


    @Override
    public final void initView() {
        setContentView(R.layout.activity_cart_list);
        headerLayout =  findViewById(R.id.head_cart_list);
        headerLayout.setTitle("购物车");
        headerLayout.showBack();
        headerLayout.hideEdit();
        listView = findViewById(R.id.lv_cart_list);
        priceText = findViewById(R.id.tv_show_price);
        Intent intent =getIntent();
        if(intent!=null){
            cartMap = (HashMap<String, ArrayList>) intent.getExtras().get("cart_map");
        }
        //遍历,key为产品的id
        for(String key:cartMap.keySet()){
        	LogUtils.logTagged("key>>>>>", key);
        	ArrayList list = cartMap.get(key);
        	LogUtils.logTagged("listsize>>>>",list.size()+"");
        	ProductCountData productCountData = new ProductCountData();
        	productCountData.setCount(list.size());
        	productCountData.setTitle(((ProductCountData)list.get(0)).getTitle());
        	productCountData.setPrice(((ProductCountData)list.get(0)).getPrice());
        	productCountData.setProduct_id(key);
        	productCountData.setContent(((ProductCountData)list.get(0)).getContent());
        	productCountData.setCover_pic(((ProductCountData)list.get(0)).getCover_pic());
        	cartList.add(productCountData);
        }
        for(ProductCountData  cd:cartList){
        	LogUtils.logTagged("product_id===", cd.getProduct_id());
        	LogUtils.logTagged("product_title===", cd.getTitle());
        	LogUtils.logTagged("product_count===", cd.getCount()+"");
        }

        headerLayout.setEditText("编辑");
       
        selectAllBox = (CheckBox) findViewById(R.id.ck_all);
        settleText = (TextView) findViewById(R.id.tv_settlement);

        adapter = new ShoppingCartAdapter(this,cartList);
        adapter.setOnItemCheckedListener(this);
        adapter.setOnCartActionListener(this);
        listView.setAdapter(adapter);
        adapter.updateData(cartList);
        updateTotal();
    }



    @Override
    public final void initData() {
    	headerLayout.setListener(this);
    	selectAllBox.setOnClickListener(this);
    	settleText.setOnClickListener(this);
    }

    @Override
    public final void handleClick(View v) {
        switch (v.getId()){
            case R.id.ck_all:
                // With an empty cart the loop is skipped, but updateTotal still runs and shows
                // zero.
                if(cartList.size()!=0){
                    if (selectAllBox.isChecked()) {
                        for (int i = 0; i < cartList.size(); i++) {
                            cartList.get(i).setChoosed(true);
                        }
                        adapter.notifyDataSetChanged();
                    }else {
                        for (int i = 0; i < cartList.size(); i++) {
                            cartList.get(i).setChoosed(false);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
                updateTotal();
                break;
            case R.id.tv_settlement:
                // selectedCount is current because updateTotal runs after every change. Only the
                // ticked rows and the total already computed are passed to SubmitOrderActivity.
                if(selectedCount>0){
                    Intent intent = new Intent(this,SubmitOrderActivity.class);
                    Bundle bundle = new Bundle();
                    List<ProductCountData> productCountDataList = new ArrayList<>();
                    for(ProductCountData productCountData:cartList){
                        if(productCountData.isChoosed()){
                            productCountDataList.add(productCountData);
                        }
                    }
                    bundle.putSerializable("cartList", (Serializable) productCountDataList);
                    intent.putExtras(bundle);
                    intent.putExtra("totalPrice",totalPrice);
                    startActivity(intent);
                }else{
                	ToastUtils.showToast(this, "请您先勾选某个商品");
                }
                break;

            default:
                break;
        }
    }



    /**
     * Recomputes both values from scratch on every call. With one ticked row of price 2.5 and
     * count 3 plus one unticked row, the total is 7.5 and the button reads 结算(1), because it
     * counts rows, not units.
     */
    private void updateTotal() {
        totalPrice = 0.00;
        selectedCount = 0;
        for (int i = 0; i < cartList.size(); i++) {
            ProductCountData productCountData = cartList.get(i);
            if (productCountData.isChoosed()) {
            	selectedCount ++;
                totalPrice += productCountData.getPrice() * productCountData.getCount();
            }
        }
        priceText.setText("合计:¥" + totalPrice);
        settleText.setText("结算(" + selectedCount + ")");
    }

    @Override
    public final void onBackClick() {
        finish();
        cartList.clear();
    }

    @Override
    public final void onEditClick() {
        // Only the switch back to true relabels the header and calls exitEditMode.
        editMode = !editMode;
        if(editMode){
            headerLayout.setEditText("完成");
            adapter.exitEditMode();
        }
    }


    @Override
    public final void onItemChecked(int position, boolean isChecked) {
        cartList.get(position).setChoosed(isChecked);
        // The select-all box ends up ticked exactly when every row is ticked, so unticking any row
        // clears it.
        boolean isAllChecked = true;

        for (ProductCountData product : cartList) {
            if (!product.isChoosed()) {
                isAllChecked = false;
                break;
            }
        }
        if (isAllChecked) {
            selectAllBox.setChecked(true);
        }else {
            selectAllBox.setChecked(false);
        }
        adapter.notifyDataSetChanged();
        updateTotal();
    }

    @Override
    public final void onIncrease(int position, View countTextView) {
        ProductCountData productCountData = cartList.get(position);
        int count = productCountData.getCount();
        count ++;
        productCountData.setCount(count);
        ((TextView) countTextView).setText(String.valueOf(count));
        adapter.notifyDataSetChanged();
        updateTotal();

    }

    @Override
    public final void onDecrease(int position, View countTextView) {
        ProductCountData productCountData = cartList.get(position);
        int count = productCountData.getCount();
        // A count never goes below 1: decreasing at 1 returns without change, and removing a row
        // is left to onDelete.
        if (count == 1) {
            return;
        }
        count --;
        productCountData.setCount(count);
        ((TextView) countTextView).setText(String.valueOf(count));
        adapter.notifyDataSetChanged();
        updateTotal();

    }

    @Override
    public final void onDelete(int position) {
        // Rows after the removed one move up one position.
        cartList.remove(position);
        adapter.notifyDataSetChanged();
        updateTotal();
    }




}
