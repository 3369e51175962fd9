/*
 * Lists maintenance products and keeps an in-memory cart of the ones the user adds. initView binds
 * an empty products list to the adapter and requests the catalogue, and onProductListResponse
 * appends the parsed items and refreshes the adapter. The adapter's add-to-cart callback flies the
 * product image to the cart icon and files a count-one entry under the product id in cartMap,
 * whose key count drives the badge. Tapping the cart icon passes cartMap to CartLIstActivity, and
 * tapping a row opens ProductInfoActivity for that product.
 */
package com.qt.solarapk.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.qt.solarapk.R;
import com.qt.solarapk.adapter.ProductAdapter;
import com.qt.solarapk.bean.ProductCountData;
import com.qt.solarapk.bean.ProductData;
import com.qt.solarapk.bean.ProductDataObj;
import com.qt.solarapk.manager.DialogUtil;
import com.qt.solarapk.manager.FlyAnimationHelper;
import com.qt.solarapk.manager.PrefsUtils;
import com.qt.solarapk.manager.JsonUtils;
import com.qt.solarapk.manager.ToastUtils;
import com.qt.solarapk.utils.HttpUtils;
import com.qt.solarapk.utils.LogUtils;
import com.qt.solarapk.utils.AppUtils;
import com.qt.solarapk.view.HeaderLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductListActivity extends BaseActivity implements OnItemClickListener, ProductAdapter.OnAddToCartListener, HeaderLayout.OnBackClickListener {

    private HeaderLayout header;
    private ListView productListView;

    private FlyAnimationHelper flyAnimation;

    private ImageView cartIcon;
    private TextView cartCount;
    private int cartItemCount =0;
    Dialog loadingDialog;
    ProductAdapter adapter;
    List<ProductData> products;
    /**
     * Holds the entry just built in onAddToCart and is cleared at the end of every call, so each
     * call files exactly one item.
     */
    private List<ProductCountData> pendingItems;
    private List<ProductCountData> tempItems;
    /**
     * Maps a product id to one ProductCountData per add tap, each with count 1. Adding the same
     * product twice gives one key with a two-item list.
     */
    private HashMap<String,ArrayList> cartMap = new HashMap<>();
    @Override
    public void initView() {
        setContentView(R.layout.activity_product_list);
        header = (HeaderLayout)findViewById(R.id.head_product_list);
        header.setTitle("运维产品");
        header.setLeftVisibility(View.VISIBLE);
        header.hideRightImage();
        productListView = (ListView)findViewById(R.id.lv_product_list);
        cartIcon = (ImageView)findViewById(R.id.im_cart_enter);
        cartCount = (TextView)findViewById(R.id.tv_cart_count);
        loadingDialog = DialogUtil.createLoadingDialog(this, "加载中...");
        products = new ArrayList<>();
        pendingItems = new ArrayList<>();
        tempItems = new ArrayList<>();
        adapter = new ProductAdapter(this,products);
        productListView.setAdapter(adapter);
        adapter.setOnAddToCartListener(this);
        RequestParams
        pms = HttpUtils.buildCommonParams(this);
        // The catalogue is requested once, on creation. Nothing here clears products, so each
        // successful response adds to what is already there.
        HttpUtils.getWithParams(this, "https://mb.example/index.php/Op/products.html?",pms,new ProductListResponseHandler(this));
    }



    @Override
    public void initData() {
        header.setListener(this);
        cartIcon.setOnClickListener(this);
        productListView.setOnItemClickListener(this);
    }

    @Override
    public void handleClick(View v) {
        switch (v.getId()){
            case R.id.im_cart_enter:
                // An empty cart never opens the cart page. Otherwise the whole map goes along as a
                // Serializable extra under cart_map.
                if(cartMap.keySet().size()>0){
                    Intent intent = new Intent(this,CartLIstActivity.class);
                    Bundle mapData = new Bundle();
                    mapData.putSerializable("cart_map", cartMap);
                    intent.putExtras(mapData);
                    startActivity(intent);
                }else {
                    ToastUtils.showToast(this,"请先加入运维套餐到购物车");
                }

                break;
        }
    }



    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void onAddToCart(int position, ImageView img_addcart) {
        // The fly animation starts from the tapped row's image view, ends at the cart icon, and
        // loads the product's cover picture for the moving image.
        flyAnimation = new FlyAnimationHelper.Builder().setContext(this).setStartView
                (img_addcart).setEndView(cartIcon).setImageUrl(products.get(position).getCover_pic()).build();
        flyAnimation.start();
        // 添加到待加入购物车的集合
        ProductCountData countData = new ProductCountData();
        countData.setCount(1);
        countData.setProduct_id(products.get(position).getProduct_id());
        countData.setContent(products.get(position).getContent());
        countData.setCover_pic(products.get(position).getCover_pic());
        countData.setPrice(products.get(position).getPrice());
        countData.setTitle(products.get(position).getTitle());
        pendingItems.add(countData);
        // 按产品 id 归入购物车
        for (int i = 0; i < pendingItems.size(); i++) {
            ProductCountData item = pendingItems.get(i);
            if(cartMap.containsKey(item.getProduct_id())){
                cartMap.get(item.getProduct_id()).add(item);
            }else {
                ArrayList arrayList = new ArrayList();
                arrayList.add(item);
                cartMap.put(pendingItems.get(i).getProduct_id(),arrayList);
            }
        }
        pendingItems.clear();
        // The badge counts distinct product ids, not taps: three taps on product A and one on
        // product B show 2.
        Set<String> set = cartMap.keySet();
        if(set.size()>0){
            cartCount.setVisibility(View.VISIBLE);
            cartCount.setText(set.size()+"");
        }else {
            cartCount.setVisibility(View.GONE);
        }

        for(String key:set){
            LogUtils.logTagged("key>>>>>",key);
            LogUtils.logTagged("listsize>>>>",cartMap.get(key).size()+"");
        }


    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The id is passed under productid, the key ProductInfoActivity reads to build its page
        // address.
        String productId = products.get(i).getProduct_id();
        Intent intent = new Intent(this,ProductInfoActivity.class);
        intent.putExtra("productid",productId);
        startActivity(intent);
    }

    /**
     * 处理产品列表的返回结果
     */
    static void onProductListResponse(ProductListActivity activity, String response) {
        try {
            JSONObject object = new JSONObject(response);
            // 200 fills the list and 406 logs the user out. For any other code, the stored isLogin
            // flag decides between sending the user to LoginActivity and showing a plain server
            // error toast.
            if (JsonUtils.getErrorCode(object) == 200) {
                ProductDataObj dataObj = JSON.parseObject(response, ProductDataObj.class);
                // A null parse result leaves the list unchanged.
                if (dataObj != null) {
                    // Items are appended to the list the adapter was built with, then the adapter
                    // is told to redraw.
                    activity.products.addAll(dataObj.getData());
                    LogUtils.logTagged("list>>>>>", activity.products.size() + "");
                    activity.adapter.notifyDataSetChanged();
                }
                return;
            }
            if (JsonUtils.getErrorCode(object) == 406) {
                AppUtils.logout(activity);
                return;
            }
            // When isLogin is false, the user is sent to log in and this page closes instead of
            // showing the error toast.
            if (!PrefsUtils.getBoolean(activity, "isLogin")) {
                ToastUtils.showToast(activity, "请重新登录");
                activity.startActivity(new Intent(activity, LoginActivity.class));
                activity.finish();
                return;
            }
            ToastUtils.showToast(activity, "服务器异常");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
