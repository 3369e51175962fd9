/*
 * Shows one maintenance product's detail page in a WebView with JavaScript enabled. The page's
 * query string carries the product id from the launching intent plus the stored user id and token,
 * and the header's back arrow finishes the activity.
 */
package com.qt.solarapk.ui;

import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.qt.solarapk.R;
import com.qt.solarapk.manager.PrefsUtils;
import com.qt.solarapk.view.HeaderLayout;

public class ProductInfoActivity extends BaseActivity implements HeaderLayout.OnBackClickListener{

    private HeaderLayout header;
    private WebView webView;

    /**
     * Stays 0 only when getIntent returns null. Otherwise it takes the productid extra that
     * ProductListActivity.onItemClick puts.
     */
    private String productId = "0";
    @Override
    public void initView() {
        setContentView(R.layout.activity_product_info);
        header = (HeaderLayout)findViewById(R.id.head_product_info);
        header.setTitle("运维详情");
        header.setLeftVisibility(View.VISIBLE);
        header.hideRightImage();
        webView = (WebView)findViewById(R.id.web_product_info);
        WebSettings set = webView.getSettings();
        // A wide viewport combined with overview mode scales the loaded page to fit the screen
        // width.
        set.setUseWideViewPort(true);
        set.setJavaScriptEnabled(true);
        set.setLoadWithOverviewMode(true);
        Intent intent = getIntent();
        if (null!=intent){
            productId=intent.getStringExtra("productid");
        }

        String token = PrefsUtils.getString(ProductInfoActivity.this,"token","");
        String userId = PrefsUtils.getString(ProductInfoActivity.this,"user_id","");

        String url = "https://mb.example/index.php/Op/productDetail.html?productid="+productId+"&userid="+userId+"&token="+token;
        webView.loadUrl(url);
    }

    @Override
    public void initData() {
        header.setListener(this);
    }


    @Override
    public void handleClick(View v) {

    }



    @Override
    public void onBackClick() {
        finish();
    }
}
