/*
 * Shows a grid of products loaded from the server, followed by a placeholder item. initView builds
 * the header and grid and starts the request, passing this activity to a
 * MoreProductResponseHandler. handleProductsResponse takes the product list, appends a placeholder
 * with id "0", and creates the adapter on the first load. Tapping a real product opens its share
 * URL in HomeWebDetailActivity, while tapping the placeholder only shows a toast.
 */
package com.qt.solarapk.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.qt.solarapk.R;
import com.qt.solarapk.adapter.ProductMenuAdapter;
import com.qt.solarapk.bean.HomeProductInfo;
import com.qt.solarapk.bean.HomeProductObj;
import com.qt.solarapk.manager.DialogUtil;
import com.qt.solarapk.manager.JsonUtils;
import com.qt.solarapk.manager.ToastUtils;
import com.qt.solarapk.utils.HttpUtils;
import com.qt.solarapk.view.HeaderLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MoreProductActivity extends BaseActivity implements AdapterView.OnItemClickListener, HeaderLayout.OnBackClickListener {
    private HeaderLayout headerLayout;
    GridView gridView;
    ProductMenuAdapter adapter;
    /**
     * The grid position passed to onItemClick indexes this list, which includes the trailing
     * placeholder.
     */
    List<HomeProductInfo> products = new ArrayList<>();
    Dialog loadingDialog;


    @Override
    public final void initView() {
        setContentView(R.layout.activity_more_product);

        headerLayout = findViewById(R.id.head_more_product);
        headerLayout.setTitle("更多产品");
        headerLayout.setLeftVisibility(View.VISIBLE);
        headerLayout.hideRightImage();

        loadingDialog = DialogUtil.createLoadingDialog(this, "加载中...");
        gridView = findViewById(R.id.grid_more_product);

        HttpUtils.getRequest(this, "http://api.example/index.php/Tourist/getMoreProducts.html",
                new MoreProductResponseHandler(this));
    }

    @Override
    public final void initData() {
        gridView.setOnItemClickListener(this);
        headerLayout.setListener(this);
    }

    @Override
    public final void onBackClick() {
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 如果点击的是"敬请期待"占位项，提示
        // 点击的是其他的，则打开详情h5
        HomeProductInfo product = products.get(position);

        // Id "0" marks the placeholder that handleProductsResponse appends at the end.
        if (product.getId().equals("0")) {
            ToastUtils.showToast(this, "敬请期待更多新的产品");
        } else {
            // 打开详情
            String url = product.getShare_url();

            Intent intent = new Intent(this, HomeWebDetailActivity.class);
            intent.putExtra("web_url", url);
            intent.putExtra("partner_type", 1);
            this.startActivity(intent);
        }
    }

    /**
     * 解析产品列表，并在末尾追加一个"敬请期待"的占位项
     */
    void handleProductsResponse(String response) {
        try {
            // Only code 200 is handled. Other codes leave the grid as it is with no message, while
            // malformed JSON shows the server error toast.
            if (JsonUtils.getErrorCode(new JSONObject(response)) == 200) {
                HomeProductObj productObj = com.alibaba.fastjson.JSON.parseObject(response, HomeProductObj.class);
                if (productObj != null) {
                    products = productObj.getData().getProducts();

                    HomeProductInfo placeholder = new HomeProductInfo();
                    placeholder.setId("0");
                    placeholder.setTitle("敬请期待");
                    placeholder.setPic("");
                    placeholder.setShare_url("");
                    placeholder.setTime("");
                    // The placeholder always goes last, so after any successful load the grid has
                    // at least one item.
                    products.add(placeholder);

                    // On the first load the adapter is built around this list and attached to the
                    // grid; later loads only notify the existing adapter.
                    if (adapter == null) {
                        adapter = new ProductMenuAdapter(this, products);
                        gridView.setAdapter(adapter);
                        return;
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtils.showServerErrorToast(this);
        }
    }

    @Override
    public final void handleClick(View v) {

    }
}
